/*
 * Wires the account-deletion layout into a binding whose CheckableButtonBinding superclass
 * receives the deletion button and the consent checkbox. The public constructor has
 * ViewDataBinding.mapBindings fill a seven-slot array from viewIds. The private constructor then
 * casts every slot, tags the root and calls invalidateAll. dirtyFlags, guarded by the instance
 * lock, links the remaining methods: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile.ProfileViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class AccountDeletionBinding extends CheckableButtonBinding {

    /**
     * Gives each view id its slot in the mapBindings array, here 1 to 6; slot 0 has no entry.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layoutWarning, 1);
        viewIds.put(R.id.textViewAccountDeletionWarningMessage, 2);
        viewIds.put(R.id.textViewAboutAccountDeletionInfo, 3);
        viewIds.put(R.id.layoutDeleteConsent, 4);
        viewIds.put(R.id.checkBoxAgreeAccountDeletion, 5);
        viewIds.put(R.id.buttonAccountDeletion, 6);
    }

    /**
     * Starts nonzero (-1) so hasPendingBindings is true before the first invalidateAll or
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public AccountDeletionBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 is one more than the largest slot in viewIds, 6, so every listed view fits
        // in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private AccountDeletionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 goes first and slot 5 second, matching the superclass parameter order rather than
        // slot order.
        super(bindingComponent, root, (Button) bindings[6], (CheckBox) bindings[5]);
        // The remaining mapped views are only type-checked.
        ConstraintLayout consentLayout = (ConstraintLayout) bindings[4];
        ConstraintLayout warningLayout = (ConstraintLayout) bindings[1];
        TextView infoText = (TextView) bindings[3];
        TextView warningMessageText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only id 4 is accepted; a value that is not a ProfileViewModel throws ClassCastException,
        // and any other id returns false.
        if (4 == variableId) {
            ProfileViewModel variable = (ProfileViewModel) value;
            return true;
        }
        return false;
    }

    @Override
    public final void bindVariables() {}
}

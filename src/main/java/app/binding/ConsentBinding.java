/*
 * Wires the consent layout into a binding whose ConsentDialogBinding superclass receives the agree
 * card, the confirm-later and next buttons and the agree checkbox. The public constructor fills a
 * six-slot array through ViewDataBinding.mapBindings and viewIds. The private constructor casts
 * each slot, tags the root with this binding and calls invalidateAll. Under the instance lock,
 * invalidateAll sets dirtyFlags, hasPendingBindings tests it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm.DcmVehicleProgressionViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class ConsentBinding extends ConsentDialogBinding {

    /**
     * Assigns the five view ids to slots 1 to 5; slot 0 is not listed here.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvDescription, 1);
        viewIds.put(R.id.cbAgree, 2);
        viewIds.put(R.id.agree_cv, 3);
        viewIds.put(R.id.btnNext, 4);
        viewIds.put(R.id.btnConfirmLater, 5);
    }

    public long dirtyFlags = -1L;

    public ConsentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the largest slot, 5, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass parameter order, not slot order: slot 3, then 5, 4 and 2.
        super(bindingComponent, root, (CardView) bindings[3], (Button) bindings[5], (Button) bindings[4], (CheckBox) bindings[2]);
        // The description view is only type-checked.
        TextView descriptionText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Accepts only id 4, casting the value to DcmVehicleProgressionViewModel; any other id
        // returns false.
        if (4 == variableId) {
            DcmVehicleProgressionViewModel variable = (DcmVehicleProgressionViewModel) value;
            return true;
        }
        return false;
    }

    @Override
    public final void bindVariables() {}
}

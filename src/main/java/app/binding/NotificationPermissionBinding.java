/*
 * Binds an eight-slot layout: mapBindings fills slots 1 to 7 by view id and slot 0, a
 * ConstraintLayout, from its tag. The private constructor gives only slot 5 to SingleButtonBinding
 * and casts the six other views just to check their types. Dirty tracking matches the other
 * bindings: invalidateAll sets 2 and schedules a rebind, executeBindings resets the flags to 0,
 * and setVariable recognises id 4 alone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.notificationpermission.NotificationPermissionViewModel;

public final class NotificationPermissionBinding extends SingleButtonBinding {

    /**
     * btn_next, at slot 5, is the one view the base class receives; the other six ids are used
     * only for type checks.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    /**
     * Any nonzero value reports pending bindings; the constructor's invalidateAll turns the
     * initial -1 into 2.
     */
    public long mDirtyFlags = -1;

    static {
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.about_tv, 1);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.about_iv, 2);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.otp_info_tv, 3);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.next_cv, 4);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.btn_next, 5);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.back_start_guideline, 6);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.main_end_guideline, 7);
    }

    public NotificationPermissionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndices));
    }

    private NotificationPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 has to be a Button, or this cast throws ClassCastException before any other view
        // is checked.
        super(bindingComponent, root, (Button) bindings[5]);
        // views without a field are only type-checked
        AppCompatImageView aboutImage = (AppCompatImageView) bindings[2];
        TextView aboutText = (TextView) bindings[1];
        Guideline backStartGuideline = (Guideline) bindings[6];
        Guideline mainEndGuideline = (Guideline) bindings[7];
        CardView nextCard = (CardView) bindings[4];
        TextView otpInfoText = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Registers this instance under the dataBinding key on root, where a lookup of the
        // existing binding for that view reads it.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        // Null and NotificationPermissionViewModel instances pass the cast and return true; values
        // of other types throw.
        if (4 == variableId) {
            NotificationPermissionViewModel viewmodel = (NotificationPermissionViewModel) data;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void bindViewModel() {}
}

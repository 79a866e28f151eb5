/*
 * Binds an eight-slot layout: mapBindings gathers the views by id, and the private constructor
 * passes slots 7, 3 and 2 to CardButtonBinding, only type-checks the rest, then tags the root and
 * schedules a first pass. mDirtyFlags is guarded by a lock on this object; invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm.DcmVehicleProgressionViewModel;

public final class DcmVehicleProgressionBinding extends CardButtonBinding {

    /**
     * Maps each view id to its slot index; slot 0 has no id entry, so mapBindings fills it from
     * the view's binding tag instead.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    /**
     * Nonzero means a bind pass is pending; -1 lasts only briefly, since the constructor's
     * invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1;

    static {
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.scrollView, 1);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.tvDescription, 2);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.call_support_cv, 3);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.llSupport, 4);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.btnSetUpRemotePin, 5);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.tvdesc, 6);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.btnConfirmLater, 7);
    }

    public DcmVehicleProgressionBinding(DataBindingComponent bindingComponent, View root) {
        // Eight is one more than the highest slot, 7, so every index in viewIdIndices fits in the
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndices));
    }

    private DcmVehicleProgressionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 must be a Button, slot 3 a CardView and slot 2 a TextView, or the cast throws
        // ClassCastException before the body runs.
        super(bindingComponent, root, (Button) bindings[7], (CardView) bindings[3], (TextView) bindings[2]);
        // views without a field are only type-checked
        TextView setUpRemotePinView = (TextView) bindings[5];
        LinearLayout supportLayout = (LinearLayout) bindings[4];
        ScrollView scrollView = (ScrollView) bindings[1];
        TextView descriptionView = (TextView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        // Only id 4 is accepted. The cast rejects a non-null value of another type with
        // ClassCastException, and null passes.
        if (4 == variableId) {
            DcmVehicleProgressionViewModel viewmodel = (DcmVehicleProgressionViewModel) data;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void bindViewModel() {}
}

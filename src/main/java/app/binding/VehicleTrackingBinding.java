/*
 * Binds a six-slot layout: slots 2 to 5 are found by id and slots 0 and 1 by tag. The private
 * constructor passes slots 4, 3, 1, 2 and 0 to ImageContainerBinding, leaving only the guideline
 * in slot 5 as a type check. It clears the tags on two base containers, tags root with itself, and
 * runs the shared dirty-flag cycle with the value 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.VehicleTrackingViewModel;

public final class VehicleTrackingBinding extends ImageContainerBinding {

    /**
     * Slots 0 and 1 have no id entry and are filled from binding tags; the highest id slot, 5,
     * sets the array size to 6.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.mapview, 2);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.include_toast, 3);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.imageCross, 4);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.map_bottom_guideline, 5);
    }

    public VehicleTrackingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndices));
    }

    private VehicleTrackingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // include_toast in slot 3 and mapview in slot 2 are passed as plain Views, so any view
        // type fits; imageCross must be an ImageView.
        super(bindingComponent, root, (ImageView) bindings[4], (View) bindings[3], (ConstraintLayout) bindings[1], (View) bindings[2], (ConstraintLayout) bindings[0]);
        // views without a field are only type-checked
        View mapBottomGuideline = (View) bindings[5];
        this.firstContainer.setTag((Object) null);
        this.lastContainer.setTag((Object) null);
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
        // Only id 4 returns true; the cast throws for a non-null value of another type.
        if (4 == variableId) {
            VehicleTrackingViewModel viewmodel = (VehicleTrackingViewModel) data;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void bindViewModel() {}
}

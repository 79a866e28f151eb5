/*
 * Binds a vehicle row holding a radio button and name and number texts. mapBindings fills four
 * slots, and slots 1, 0, 2 and 3 go to the base class as the radio button, container layout and
 * two texts; the inherited container's tag is then cleared and the binding registers itself on the
 * root. setVariable accepts id 1 for a vehicle, only checking its type, and id 2 for a selection
 * listener, which it stores in the inherited viewModel field. executeBindings only resets the
 * dirty flag.
 */
package app.binding;

import android.view.View;

import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle;

public final class VehicleItemBinding3 extends RadioOptionBaseBinding {

    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicle_checkIcon, 1);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicle_name, 2);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicle_Number, 3);
    }

    public long mDirtyFlags = -1L;


    public VehicleItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private VehicleItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.RadioButton) bindings[1]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            ,(android.widget.TextView) bindings[2]
            ,(android.widget.TextView) bindings[3]
    );
        this.container.setTag(null);

        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Sets bit 4, which is nonzero, so a rebind stays pending until executeBindings runs.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id,  Object viewModel) {
        boolean variableSet = true;
        if (1 == id) {
            // the value is only type-checked
            Vehicle vehicle = (Vehicle) (Object) viewModel;
        }
        else if (2 == id) {
            // A listener of the wrong type throws ClassCastException, while null is stored as is.
            this.viewModel = (app.ui.notification.VehicleFilterAdapter.OnVehicleSelectedListener) viewModel;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}

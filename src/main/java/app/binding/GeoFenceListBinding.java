/*
 * Binds a nine-slot layout: mapBindings places the six id-keyed views at slots 3 to 8 and fills
 * slots 0 to 2 from binding tags. The private constructor hands slots 4, 1, 5, 2 and 3 to
 * LayoutContainerBinding and only type-checks 6, 7 and 8. It then follows the same dirty-flag
 * cycle as the other bindings: invalidateAll sets 2 and requests a rebind, executeBindings clears
 * the flags to 0, and hasPendingBindings reports whether they are nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceListViewModel;

public final class GeoFenceListBinding extends LayoutContainerBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.map_layout_geofence, 3);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutGeoFenceListView, 4);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutNoGeoFence, 5);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.message, 6);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.btnAddGeofence, 7);
        viewIdIndices.put(suzuki.app.A017.SzkCnnctJp.R.id.geofence_number, 8);
    }

    public GeoFenceListBinding(DataBindingComponent bindingComponent, View root) {
        // Nine is the highest slot, 8, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndices));
    }

    private GeoFenceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In this call, slots 4 and 3 go in as plain Views and slots 1, 5 and 2 as
        // ConstraintLayouts; a view of the wrong type fails its cast here.
        super(bindingComponent, root, (View) bindings[4], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[2], (View) bindings[3]);
        // views without a field are only type-checked
        Button addGeofenceButton = (Button) bindings[7];
        TextView geofenceNumberView = (TextView) bindings[8];
        TextView messageView = (TextView) bindings[6];
        // Clears the tags that mapBindings read, first on two of the base's containers and then on
        // slot 0.
        this.firstContainer.setTag((Object) null);
        this.thirdContainer.setTag((Object) null);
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
            // The flag is set before requestRebind, so both the scheduled pass and
            // hasPendingBindings see that work is pending.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        if (4 == variableId) {
            GeoFenceListViewModel viewmodel = (GeoFenceListViewModel) data;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void bindViewModel() {}
}

/*
 * Binds the geofence detail layout through a five-slot array. The ScrollView root is at slot 0,
 * two containers are at slots 1 and 2 without viewIds entries, and two id-mapped views are at
 * slots 3 and 4. The cast views go into GeoFenceBaseBinding's fields. The flags only mark a
 * pending pass, and setVariable checks the view model's type and then drops it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceDetailViewModel;


public final class GeoFenceDetailBinding extends GeoFenceBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Only slots 3 and 4 are listed by id. Slots 1 and 2, cast to ConstraintLayout in the
        // constructor, have no entry here.
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.map_layout_geofence, 3);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutDetails, 4);
    }

    public GeoFenceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root at 0, the two containers at 1 and 2, and the id-mapped views at 3 and
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private GeoFenceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: cvInfoScreen from slot 2,
        // incDetailsScreen from slot 4, layMain from slot 1, nsvDetails from slot 0 (the root),
        // and viewMap from slot 3.
        super(bindingComponent, root, (ConstraintLayout) bindings[2]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ScrollView) bindings[0]
            , (View) bindings[3]
            );
        this.dirtyFlags = -1L;
        // The tags cleared here belong to the three views without viewIds entries, one of which is
        // the root.
        this.cvInfoScreen.setTag(null);
        this.layMain.setTag(null);
        this.nsvDetails.setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's flag bit; it is set under the lock before the rebind is
                // requested.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 4 is the id of the view model variable; the cast checks its type
            if (4 == variableId) {
                GeoFenceDetailViewModel viewModel = (GeoFenceDetailViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void bindViewModel() {}
}

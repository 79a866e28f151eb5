/*
 * Binds a vehicle list screen through a two-slot array: the ScrollView root at slot 0 and the
 * RecyclerView at slot 1, which is passed to RecyclerViewBindingBase. Nothing is written to the
 * views; a pending pass is marked by the flag word, which is held under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.VehicleListViewModel;


public final class VehicleListBinding extends RecyclerViewBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The list's id maps to slot 1, the slot the constructor casts to RecyclerView.
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicList_RecycleView, 1);
    }

    public VehicleListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 plus the one id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private VehicleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[1]
            );
        // All bits start set; invalidateAll below narrows them to 0x2 and schedules a pass.
        this.dirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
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
                // 0x2 is this binding's flag bit.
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
                VehicleListViewModel viewModel = (VehicleListViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void onBindingsReady() {}
}

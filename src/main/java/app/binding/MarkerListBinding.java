/*
 * Binds a marker list screen: three views are mapped by id, the root ConstraintLayout goes to the
 * superclass, and the recycler view and direction image are cast only to check their types. Dirty
 * flags under the instance lock record whether a rebind is pending; invalidateAll sets them to 1
 * and executeBindings clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;


public final class MarkerListBinding
        extends ConstraintBaseBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The two ids take slots 1 and 2; slot 0 is the root.
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.rvMarkerList, 1);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.imageDirection, 2);
    }

    public MarkerListBinding(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // Three slots: the root plus two mapped ids.
        this(component, root, mapBindings(component, root, 3, null, viewIdMap));
    }

    private MarkerListBinding(DataBindingComponent component,
            View root, Object[] bindings) {
        super(component, root, 
                (ConstraintLayout) bindings[0]
        );
        // Checks the types of the views that this binding does not keep.
        ImageView directionImage = (ImageView) bindings[2];
        RecyclerView markerList = (RecyclerView) bindings[1];
        // Clears the tag of constraintLayout2 after mapping.
        constraintLayout2.setTag(null);
        // Stores this binding on the root view for later lookup.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind schedules a pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel
        ) {
        // Accepts any id without reading the value.
        boolean result = true;
        return result;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}

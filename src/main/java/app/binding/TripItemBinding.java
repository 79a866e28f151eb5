/*
 * Binds a trip group row: five views are mapped by id, the date text, the nested recycler view and
 * the root layout go to the superclass, and two guidelines are cast only to check their types.
 * Dirty flags under the instance lock mark whether a rebind is pending: invalidateAll sets them to
 * 1 and executeBindings clears them, while setVariable reports every id as handled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;


public final class TripItemBinding
        extends RecyclerListBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.tripDate, 1);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.tripsRV, 2);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.guide_start_25dp, 3);
        // Guidelines carry ids, so they take slots 3 and 4 as well.
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.guide_start_16dp, 4);
    }

    public TripItemBinding(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // Five slots: the root plus four mapped ids.
        this(component, root, mapBindings(component, root, 5, null, viewIdMap));
    }

    private TripItemBinding(DataBindingComponent component,
            View root, Object[] bindings) {
        // Order must match the superclass constructor: the tripDate text from slot 1, tripsRV from
        // slot 2 and the root from slot 0.
        super(component, root, 
                (TextView) bindings[1]
                , (RecyclerView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        // Checks the types of the views that this binding does not keep.
        Guideline guideStart16dp = (Guideline) bindings[4];
        Guideline guideStart25dp = (Guideline) bindings[3];
        // Clears the tag on constraintLayout once mapping is done.
        constraintLayout.setTag(null);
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
        // Every id is reported as handled; the value is not read.
        boolean result = true;
        return result;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}

/*
 * Wires a map layout into a binding whose EmptyStateBinding superclass receives a cross image, the
 * map view, a ConstraintLayout and a show-all button. The public constructor fills a five-slot
 * array via ViewDataBinding.mapBindings and viewIds. The private constructor casts all five slots,
 * clears containerLayout's tag, tags the root and calls invalidateAll. dirtyFlags is guarded by
 * the instance lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.obrivo.BehaviourMarkerMapper;

import suzuki.app.A017.SzkCnnctJp.R;

public final class MapBinding extends EmptyStateBinding {

    /**
     * Slots 1 to 4 come from these ids; slot 0, which has no entry, is handed to the superclass as
     * a ConstraintLayout.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mapView, 1);
        viewIds.put(R.id.showAll, 2);
        viewIds.put(R.id.imageCross, 3);
        viewIds.put(R.id.map_bottom_guideline, 4);
    }

    public long dirtyFlags = -1L;

    public MapBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 is one more than the largest slot, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private MapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slots 3, 1, 0 and 2.
        super(bindingComponent, root, (ImageView) bindings[3], (View) bindings[1], (ConstraintLayout) bindings[0], (Button) bindings[2]);
        // The guideline is only type-checked.
        Guideline bottomGuideline = (Guideline) bindings[4];
        containerLayout.setTag(null);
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
        // Only id 4 is accepted, and its value must be a BehaviourMarkerMapper or the cast throws
        // ClassCastException.
        if (4 == variableId) {
            BehaviourMarkerMapper variable = (BehaviourMarkerMapper) value;
            return true;
        }
        return false;
    }

    @Override
    public final void bindVariables() {}
}

/*
 * Binds a counter layout with three mapped views in a 4-slot array. The counter text and its
 * constraint layout go to SimpleItemBinding, and the card is only type-checked. invalidateAll sets
 * dirtyFlags to 1 rather than 2. setVariable returns true for any id without reading the value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class MarkerCounterBinding extends SimpleItemBinding {
    public static final SparseIntArray VIEW_INDICES;
    public long dirtyFlags;

    static {
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.card, 1);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintMarkerCounter, 2);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.btnCounter, 3);
    }

    public MarkerCounterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDICES));
    }

    private MarkerCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (btnCounter) is cast to TextView and passed first, then slot 2, so that view must
        // be a TextView or one of its subclasses.
        super(bindingComponent, root, (TextView) bindings[3], (ConstraintLayout) bindings[2]);
        // Views without a field are still cast to check the layout.
        CardView card = (CardView) bindings[1];
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings sets 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object var) {
        return true;
    }

}

/*
 * Binds a two-slot layout: the root ConstraintLayout is at index 0 and the sub-header TextView,
 * found by id, is at index 1. The base class gets only the root view. Binding only moves
 * dirtyFlags between nonzero and zero, so no view ever receives a value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import suzuki.app.A017.SzkCnnctJp.R;

public final class FaqSubHeaderBinding extends SimpleBindingBase {
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;

    public FaqSubHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are no includes, so null is passed; the 2 is the slot count, covering indices 0
        // and 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    private FaqSubHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view);
        // View without its own field; cast to check the layout's type.
        TextView subHeaderText = (TextView) views[1];
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
            // Any nonzero value makes hasPendingBindings report pending work until executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object viewModel) {
        // Returns true for any id and value without reading either.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // The text view carries no binding tag, so mapBindings finds it by this id and puts it in
        // slot 1.
        sparseIntArray.put(R.id.faqSubHeaderTextView, 1);
    }
}

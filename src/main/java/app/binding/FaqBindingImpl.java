/*
 * Binds a FAQ screen whose only mapped view is a header text view, which is never written to.
 * Construction maps a 2-slot array, clears the root layout's tag, tags the root with this binding
 * and requests a rebind; executeBindings then just clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


import suzuki.app.A017.SzkCnnctJp.R;

public final class FaqBindingImpl extends SimpleBindingBase {

    public static final SparseIntArray viewIdIndex;

    static {
        // Slot 1 is the header; slot 0 is the root ConstraintLayout read in the constructor.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.faqHeaderTextView, 1);
    }

    public long mDirtyFlags;

    public FaqBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }

    private FaqBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root);
        // -1 marks every bit dirty until invalidateAll, called at the end of this constructor,
        // narrows it to 0x1.
        mDirtyFlags = -1L;

        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // setVariable checks no id here, and 0x1 is the only dirty bit used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(final int localFieldId, Object viewModel) {
        final boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clears the dirty bit only; no view is updated.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}

/*
 * Binds a distance seek screen whose views are looked up by id but never written to. The
 * constructor maps the view tree into an array, clears the root layout's tag, registers itself on
 * the root view and marks itself dirty. executeBindings only clears the dirty flag, so a rebind
 * changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


import suzuki.app.A017.SzkCnnctJp.R;

public final class DistanceSeekBindingImpl extends BaseDataBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        // Maps each layout view id to its slot in the array built by mapBindings; slot 0 is left
        // for the root ConstraintLayout read in the constructor.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.seekBar, 1);
        viewIdIndex.put(R.id.textView4, 2);
        viewIdIndex.put(R.id.textView5, 3);
        viewIdIndex.put(R.id.textView6, 4);
        viewIdIndex.put(R.id.textView7, 5);
        viewIdIndex.put(R.id.textView8, 6);
        viewIdIndex.put(R.id.textView9, 7);
        viewIdIndex.put(R.id.textKm, 8);
        viewIdIndex.put(R.id.minusArea, 9);
        viewIdIndex.put(R.id.plusArea, 10);
    }

    /**
     * Dirty bits: any nonzero value means a rebind is pending; -1 marks everything dirty until
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags;

    public DistanceSeekBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 11 slots cover slot 0 plus the ten mapped indices 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdIndex));
    }

    private DistanceSeekBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                    final Object[] bindings) {
        super(bindingComponent, root);
        mDirtyFlags = -1L;

        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // The root layout's tag is cleared, then the root view is tagged with this binding under
        // R.id.dataBinding so the binding can be found from the view.
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(final int localFieldId, Object viewModel) {
        // Every id is reported as set and the value is not stored.
        final boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clears the dirty bits without touching any view, so a pending rebind completes as a no-op.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}

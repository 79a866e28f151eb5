/*
 * Binds an info dialog layout with a title, a scrollable description and a close button. Only the
 * button reaches the base class, while the title, scroll view and description are read from the
 * mapped array into locals. setVariable reports every property id as handled. Pending state
 * follows the lock-guarded dirtyFlags pattern, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import suzuki.app.A017.SzkCnnctJp.R;

public final class InfoDialogBinding extends ActionBaseBinding  {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public InfoDialogBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer) {
        // Five slots: index 0 for the ConstraintLayout, and 1 to 4 from viewIds, so the close
        // button lands at index 4.
        this(bindingComponent, rootContainer, ViewDataBinding.mapBindings(bindingComponent, rootContainer, 5, null, viewIds));
    }

    // Receives the layout's views, mapped once, at the indexes given in viewIds
    private InfoDialogBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer, final Object[] bindings) {
        super(bindingComponent, rootContainer, (Button) bindings[4]);

        final TextView minfoDescription = (TextView) bindings[3];
        final TextView minfoTitle = (TextView) bindings[1];
        final ScrollView mscrollView = (ScrollView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view.
        rootContainer.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int propertyId, Object viewModel) {
        boolean hasProperty = true;

        return hasProperty;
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This binding only ever sets the value 1. hasPendingBindings reports work pending for any nonzero
            // value until executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.info_title, 1);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.scrollView, 2);
        viewIds.put(R.id.info_description, 3);
        viewIds.put(R.id.info_close_btn, 4);
    }
}

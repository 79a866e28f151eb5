/*
 * Binds a layout with a description text and a confirm-later button. The public constructor maps
 * the tagged views into an array; the private one passes the button and text to the base class,
 * links the root view to this binding and invalidates. Dirty state lives in dirtyFlags under this
 * object's lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. setVariable accepts only property id 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm.DcmVehicleProgressionViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class ConfirmLaterBinding extends ButtonTextBaseBinding  {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts nonzero, so pending bindings are reported even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public ConfirmLaterBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer) {
        // The array has 3 slots: index 0 for the ConstraintLayout cast below, and indexes 1 and 2
        // from viewIds.
        this(bindingComponent, rootContainer, ViewDataBinding.mapBindings(bindingComponent, rootContainer, 3, null, viewIds));
    }

    // Receives the layout's views, mapped once, at the indexes given in viewIds
    private ConfirmLaterBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer, final Object[] bindings) {
        super(bindingComponent, rootContainer, (Button) bindings[2], (TextView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root view with this binding lets it be found from that view later.
        rootContainer.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewmodel() {
    }

    @Override
    public final boolean setVariable(int propertyId, Object viewModel) {
        boolean hasProperty = true;
        if (4 == propertyId) {
            final DcmVehicleProgressionViewModel model = (DcmVehicleProgressionViewModel) viewModel;
        } else {
            hasProperty = false;
        }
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
            // Sets 2. hasPendingBindings stays true until executeBindings resets it to 0.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.text_description, 1);
        viewIds.put(R.id.btnConfirmLater, 2);
    }
}

/*
 * Binds a layout holding one RecyclerView of geofence types. The public constructor maps the
 * tagged views; the private one passes the list to the base class, links the root view to this
 * binding and invalidates. setVariable accepts only property id 4, whose value must be a
 * GeoFenceFormState. dirtyFlags, guarded by this object's lock, is set by invalidateAll and
 * cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.geofence2.GeoFenceFormState;

import suzuki.app.A017.SzkCnnctJp.R;

public final class GeofenceTypeBinding extends RecyclerBaseBinding2  {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The initial -1 is nonzero, so work is reported pending from construction onward.
     */
    public long dirtyFlags = -1L;

    public GeofenceTypeBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer) {
        // Two slots: index 0 for the ConstraintLayout cast below and index 1 for rvGeofenceType.
        this(bindingComponent, rootContainer, ViewDataBinding.mapBindings(bindingComponent, rootContainer, 2, null, viewIds));
    }

    // Receives the layout's views, mapped once, at the indexes given in viewIds
    private GeofenceTypeBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer, final Object[] bindings) {
        super(bindingComponent, rootContainer, (RecyclerView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // A value of any other type throws ClassCastException here, before true is returned.
            final GeoFenceFormState state = (GeoFenceFormState) viewModel;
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
            // Sets 2, so hasPendingBindings reports work pending until executeBindings clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.rvGeofenceType, 1);
    }
}

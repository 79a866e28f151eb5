/*
 * Concrete binding for the map overlay. The public constructor has mapBindings scan the root into
 * seven slots using the id table, and the private one casts slots 3, 2, 6, 5 and 0 into the
 * base-class fields, then tags the root and marks everything dirty. executeBindings only clears
 * the dirty flag and setVariable stores nothing, so the binding supplies view references but
 * pushes no data into them.
 */
package app.binding;

import android.view.View;


public final class LocationMapBindingImpl extends LocationMapBinding  {

    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 4 are located by mapBindings but are not passed to the base class, so they
        // have no field.
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textDeviceLoc, 1);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.gps_location_view, 2);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.gps_location, 3);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textCarLoc, 4);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.recenter_main_view, 5);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.recenter, 6);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;


    public LocationMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LocationMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.ImageView) bindings[3]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            ,(android.widget.ImageView) bindings[6]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
        this.recenterMainView.setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id,  Object viewModel) {
        boolean variableSet = true;
        // Accepts every id and returns true without keeping the value.
        return variableSet;
    }

}

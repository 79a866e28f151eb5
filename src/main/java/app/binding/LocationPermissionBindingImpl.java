/*
 * Binds the location permission screen's button, dialog image and title into ImageButtonBinding. A
 * 6-slot array is filled from the view tree by id, slots 5, 2 and 3 go to the base constructor,
 * and the root layout is untagged and the root tagged with this binding before invalidateAll
 * requests a rebind. setVariable accepts only id 4 without keeping the view model, and
 * executeBindings clears the dirty flag without touching views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.locationpermission.LocationPermissionViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class LocationPermissionBindingImpl extends ImageButtonBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        // Slots 1 and 4 are mapped but not passed on; slot 0 is the root ConstraintLayout.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.tvAllowLocationInfo, 1);
        viewIdIndex.put(R.id.ivPermissionDialogView, 2);
        viewIdIndex.put(R.id.tvIntoTitle, 3);
        viewIdIndex.put(R.id.cv_next, 4);
        viewIdIndex.put(R.id.btnAlert, 5);
    }

    public long mDirtyFlags;

    public LocationPermissionBindingImpl(final DataBindingComponent bindingComponent,
                                         final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdIndex));
    }

    private LocationPermissionBindingImpl(final DataBindingComponent bindingComponent,
                                          final View root, final Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[5],
                (ImageView) bindings[2],
                (TextView) bindings[3]);
        // All bits start dirty; invalidateAll replaces this with 0x2 before the constructor
        // returns.
        mDirtyFlags = -1L;

        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        // Tagging the root under R.id.dataBinding lets the binding be found from the view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        final boolean variableSet = true;
        // Only variable id 4, the view model, is accepted; its value is not bound
        if (4 == localFieldId) {
            final LocationPermissionViewModel locationPermissionViewModel = (LocationPermissionViewModel) viewModel;
        } else {
            // Other ids return false, meaning this binding has no such variable.
            return false;
        }
        return variableSet;
    }

    /**
     * Empty body, so binding the view model here does nothing.
     */
    @Override
    public void bindViewModel() {
    }

    /**
     * Resets the dirty bits to 0 so hasPendingBindings reports false; no view changes.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}

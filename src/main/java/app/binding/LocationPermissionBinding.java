/*
 * Binds a location-permission screen: the constructor maps five views by id, casts the four child
 * views and the root to check their types without keeping them, tags the root with this binding
 * and marks it dirty. setVariable accepts only variable id 4, which must hold a
 * LocationPermissionViewModel. The dirty flags follow the same set, test and clear cycle under the
 * instance lock as the other bindings, with invalidateAll writing 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.locationpermission.LocationPermissionViewModel;

public final class LocationPermissionBinding
        extends BaseBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The four ids take slots 1 to 4; slot 0 is the root layout.
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.tvAllowLocationInfo, 1);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.ivPermissionDialogView, 2);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.tvIntoTitle, 3);
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.btnAlert, 4);
    }

    public LocationPermissionBinding(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // Five slots: the root at 0 and the mapped ids at 1 to 4.
        this(component, root, mapBindings(component, root, 5, null, viewIdMap));
    }

    private LocationPermissionBinding(DataBindingComponent component,
            View root, Object[] bindings) {
        super(component, root, 0
        );
        // Checks the types of the views that this binding does not keep.
        Button alertButton = (Button) bindings[4];
        ImageView permissionDialogImage = (ImageView) bindings[2];
        TextView allowLocationInfoText = (TextView) bindings[1];
        TextView introTitleText = (TextView) bindings[3];
        // Slot 0 must be a ConstraintLayout, or construction throws ClassCastException.
        ConstraintLayout cl = (ConstraintLayout) bindings[0];
        cl.setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Sets the flags to 2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than 1; only zero versus nonzero is tested, so both mean pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel
        ) {
        // Starts false, so any id other than 4 reports that this binding has no such variable.
        boolean result = false;
        switch (localFieldId) {
        // 4 is the id of the view model variable.
        case 4 :
            // A value of another type throws ClassCastException here; null passes the cast.
            LocationPermissionViewModel model = (LocationPermissionViewModel) viewModel;
            result = true;
            break;
        }
        return result;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flags under the same lock that invalidateAll sets them under.
            dirtyFlags = 0;
        }
    }
}

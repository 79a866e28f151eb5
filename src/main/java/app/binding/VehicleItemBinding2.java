/*
 * Binds one vehicle list row: vehicle name, licence number and user status texts, a next-button
 * container with its icon, and a divider. The public constructor maps the tagged views into an
 * eight-slot array; the private one hands five of them to the base class, tags the root with this
 * binding and invalidates. setVariable takes a Vehicle at id 1 and a
 * VehicleListAdapter.VehicleSelectListener at id 2, storing the id 2 value in mListItemState.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inject.menu.VehicleListAdapter;

import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle;

import suzuki.app.A017.SzkCnnctJp.R;

public final class VehicleItemBinding2 extends ListItemBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public VehicleItemBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer) {
        this(bindingComponent, rootContainer, ViewDataBinding.mapBindings(bindingComponent, rootContainer, 8, null, viewIds));
    }

    // Receives the layout's views, mapped once, at the indexes given in viewIds
    private VehicleItemBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer, final Object[] bindings) {
        // Unlike the other bindings here, the root comes first and the binding component last.
        // Views go in index order 5, 3, 4, 2, 1 (nextBtnContainer, licenseNo, userStatus,
        // vehicleName, mainContainer).
        super(rootContainer, (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[1], bindingComponent);

        final View mdivider = (View) bindings[7];
        final ImageView mnextBtn = (ImageView) bindings[6];

        ((ConstraintLayout) bindings[0]).setTag(null);
        rootContainer.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int propertyId, Object viewModel) {
        switch (propertyId) {
            // The double cast through Object still checks against Vehicle, so a value of the wrong
            // type throws ClassCastException.
            case 1: final Vehicle vehicle = (Vehicle) (Object) viewModel;
            return true;
            case 2: mListItemState = (VehicleListAdapter.VehicleSelectListener) viewModel;
            return true;
        }
        // Any id other than 1 or 2 is reported as not handled.
        return false;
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
            // Sets 4 rather than the 1 or 2 used elsewhere. hasPendingBindings only checks for nonzero.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.mainContainer, 1);
        viewIds.put(R.id.vehicleName, 2);
        viewIds.put(R.id.licenseNo, 3);
        viewIds.put(R.id.userStatus, 4);
        viewIds.put(R.id.nextBtnContainer, 5);
        viewIds.put(R.id.nextBtn, 6);
        viewIds.put(R.id.divider, 7);
    }
}

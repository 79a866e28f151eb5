/*
 * Binds one vehicle row, with the root ConstraintLayout serving as container. dirtyFlags goes from
 * -1 to 4 in the constructor and back to 0 when executeBindings runs, without writing to any view.
 * setVariable stores the click listener in the inherited vehicleModel field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard3.VehicleListAdapter;
import suzuki.app.A017.SzkCnnctJp.R;

import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle;

public final class VehicleItemBinding extends AbstractVehicleItemBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slot 0 is the root, which the constructor passes as container; ids fill slots 1 to 4, so
        // mapBindings is asked for 5.
        sparseIntArray.put(R.id.pbCarView, 1);
        sparseIntArray.put(R.id.ivVehicle, 2);
        sparseIntArray.put(R.id.vehicle_name, 3);
        sparseIntArray.put(R.id.vehicle_Number, 4);
    }

    public VehicleItemBinding(
            DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEWS_WITH_IDS));
    }

    private VehicleItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ImageView) objArr[2], (ProgressBar) objArr[1], (ConstraintLayout) objArr[0], (TextView) objArr[3], (TextView) objArr[4]);
        this.dirtyFlags = -1;
        // container is the root view, so this clears the root's tag before the binding is
        // registered under R.id.dataBinding.
        this.container.setTag((Object) null);
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        boolean z = true;
        // Id 1 is cast to Vehicle and dropped, id 2 becomes the row's click listener, and any
        // other id returns false; a wrong type throws ClassCastException.
        if (1 == i) {
            Vehicle vehicle = (Vehicle) (Object) weakRefViewModel;
        } else if (2 == i) {
            this.vehicleModel = (VehicleListAdapter.OnVehicleClickListener) weakRefViewModel;
        } else {
            z = false;
        }
        return z;
    }

}

/*
 * Base binding for one vehicle list row: image, progress bar, container and two text views, plus a
 * mutable click-listener field that a subclass fills when the matching variable is set. inflate
 * creates a row from the item layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard3.VehicleListAdapter;

public abstract class AbstractVehicleItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Not final, unlike the view fields. It starts null, and VehicleItemBinding assigns it in
     * setVariable.
     */
    public VehicleListAdapter.OnVehicleClickListener vehicleModel;
    public final ImageView vehicleImage;
    public final ProgressBar progressBar;
    public final ConstraintLayout container;
    public final TextView vehicleName;
    public final TextView vehicleNumber;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractVehicleItemBinding(Object obj, View view, ImageView ivVehicle, ProgressBar pbCarView, ConstraintLayout container, TextView vehicleName, TextView vehicleNumber) {
        super(obj, view, 0);
        this.vehicleImage = ivVehicle;
        this.progressBar = pbCarView;
        this.container = container;
        this.vehicleName = vehicleName;
        this.vehicleNumber = vehicleNumber;
    }

    public static AbstractVehicleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal builds whichever binding class belongs to item_multiple_vehicle_layout,
        // so that layout must map to a subclass of this type; otherwise the implicit cast fails
        // with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.item_multiple_vehicle_layout, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

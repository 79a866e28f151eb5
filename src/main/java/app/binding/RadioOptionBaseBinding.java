/*
 * Base type for an item binding that holds a radio button, its container and two text views. An
 * inflate helper builds it from the item layout using the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.notification.VehicleFilterAdapter;

public abstract class RadioOptionBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final ConstraintLayout container;
    public final RadioButton radioButton;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Non-final and never assigned in this class, so it stays null until code elsewhere sets it.
     */
    public VehicleFilterAdapter.OnVehicleSelectedListener viewModel;

    public RadioOptionBaseBinding(Object obj, View view, RadioButton radioButton, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.radioButton = radioButton;
        this.container = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static RadioOptionBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic inflateInternal call returns the binding made for this layout, typed as this
        // class.
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.item_filter_vehicle_layout, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

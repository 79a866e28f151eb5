/*
 * Holds the six views of a list row (icon, title, subtitle, value text, divider and container)
 * plus a listener field. A static inflate builds the binding from the item_secondary_user layout
 * with the default component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.notification.VehicleFilterAdapter;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final View divider;
    public final ImageView iconView;
    public final ConstraintLayout rootContainer;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Not final and not set by the constructor; callers assign it after creation.
     */
    public VehicleFilterAdapter.OnVehicleSelectedListener mListener;
    /**
     * Unlike the other bases here, the root comes first and the binding component last. The
     * superclass call puts them back in ViewDataBinding's order.
     */
    public ItemBaseBinding(View _root
        , View divider
        , ImageView iconView
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        , ConstraintLayout rootContainer
        , Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.iconView = iconView;
        this.rootContainer = rootContainer;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public static ItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding cast to this type.
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.item_secondary_user, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

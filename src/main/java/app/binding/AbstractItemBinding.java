/*
 * Abstract data-binding base for an item layout with an icon, title, description, time and
 * separator; it keeps the views that a subclass passes to its constructor. The static inflate
 * builds a binding from the item_secondary_user_edit layout through the data binding library.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.notification.VehicleFilterAdapter;

public abstract class AbstractItemBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0x0;

  public final TextView descriptionText;

  public final ImageView iconView;

  public final View separator;

  public final TextView timeText;

  public final TextView titleText;

  /**
   * Public and mutable; nothing in this class sets or reads it.
   */
  public VehicleFilterAdapter.OnVehicleSelectedListener item;

  public AbstractItemBinding(Object _bindingComponent, View _root,
      ImageView iconView, View separator, TextView descriptionText, TextView timeText,
      TextView titleText) {
    // A third argument of 0 tells ViewDataBinding there are no observable fields, so no change
    // listeners are registered for this binding.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.separator = separator;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

    public static AbstractItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns its binding; passing attachToRoot true
        // adds the inflated view to root.
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.item_secondary_user_edit, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the abstract binding for one notification item. It holds six views as final fields,
 * plus two mutable variables: a NotificationModel and a click listener, whose setters a subclass
 * supplies. The static inflate builds an instance from item_notification using the default binding
 * component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel;

import app.ui.notification.NotificationAdapter;

public abstract class NotificationItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Mutable, unlike the view fields, and read by no code in this class.
   */
  public NotificationModel notification;

  public NotificationAdapter.OnNotificationClickListener viewState;

  public final ImageView arrowView;

  public final TextView descriptionView;

  public final ImageView iconView;

  public final ConstraintLayout rootLayout;

  public final TextView timeView;

  public final TextView titleView;

  public NotificationItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView titleView, TextView timeView,
      ImageView iconView, TextView descriptionView,
      ImageView arrowView) {
    // The 0 means no observable fields are tracked, so no change listeners are allocated for the
    // variables.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.timeView = timeView;
    this.iconView = iconView;
    this.descriptionView = descriptionView;
    this.arrowView = arrowView;
  }

  public abstract void setNotification(NotificationModel notification);

  public abstract void setViewState(NotificationAdapter.OnNotificationClickListener viewState);

    public static NotificationItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to
        // root. The binding type comes from the layout, so a mismatch throws ClassCastException at
        // this return.
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.item_notification, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Abstract binding that exposes the views of a user-details screen: name, email and status texts,
 * a permission icon, cancel and resend buttons, and eight SwitchCompat toggles. The constructor
 * stores what a subclass passes. bindViewModel is left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SecondaryUserDetailsBindingBase extends ViewDataBinding {
  public final Button cancelEditButton;

  public final TextView emailValueText;

  public final ImageView permissionIcon;

  public final TextView nameValueText;

  public final TextView remoteAirConditionerTitle;

  public final Button resendInvitationButton;

  public final TextView statusValueText;

  public final SwitchCompat allFunctionsSwitch;

  public final SwitchCompat doorLockSwitch;

  /**
   * Filled from whichever switch the subclass passes in tenth position; the field name need not
   * match that view's layout id.
   */
  public final SwitchCompat aldeNexSwitch;

  public final SwitchCompat engineOnSwitch;

  public final SwitchCompat hazardLightSwitch;

  public final SwitchCompat maintenanceSwitch;

  public final SwitchCompat parkedCarLocatorSwitch;

  public final SwitchCompat remoteAirConditionerSwitch;

  /**
   * The parameter order is the contract with subclasses. Each of the eight switch parameters has
   * the same type, so two swapped switch arguments compile but bind to the wrong fields.
   */
  public SecondaryUserDetailsBindingBase(Object _bindingComponent, View _root,
      Button cancelEditButton, TextView emailValueText, ImageView permissionIcon,
      TextView nameValueText, TextView remoteAirConditionerTitle, Button resendInvitationButton,
      TextView statusValueText, SwitchCompat allFunctionsSwitch, SwitchCompat doorLockSwitch,
      SwitchCompat aldeNexSwitch, SwitchCompat engineOnSwitch,
      SwitchCompat hazardLightSwitch, SwitchCompat maintenanceSwitch,
      SwitchCompat parkedCarLocatorSwitch, SwitchCompat remoteAirConditionerSwitch) {
    // 0 declares that no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.cancelEditButton = cancelEditButton;
    this.emailValueText = emailValueText;
    this.permissionIcon = permissionIcon;
    this.nameValueText = nameValueText;
    this.remoteAirConditionerTitle = remoteAirConditionerTitle;
    this.resendInvitationButton = resendInvitationButton;
    this.statusValueText = statusValueText;
    this.allFunctionsSwitch = allFunctionsSwitch;
    this.doorLockSwitch = doorLockSwitch;
    this.aldeNexSwitch = aldeNexSwitch;
    this.engineOnSwitch = engineOnSwitch;
    this.hazardLightSwitch = hazardLightSwitch;
    this.maintenanceSwitch = maintenanceSwitch;
    this.parkedCarLocatorSwitch = parkedCarLocatorSwitch;
    this.remoteAirConditionerSwitch = remoteAirConditionerSwitch;
  }

  /**
   * Subclasses provide the body; the constructor does not call it.
   */
  public abstract void bindViewModel();
}

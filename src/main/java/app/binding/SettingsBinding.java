/*
 * Declares an abstract binding that exposes the views of a settings form as public final fields.
 * These include a time input, a geofence button, a text input with its layout, and four switches.
 * The constructor only stores each argument in the field of the same name and tells the superclass
 * there are no observable fields. A subclass supplies onBindingsReady.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnefen.suzukiconnect.global.jp.ui.customview.GeoFenceButton;
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView;

public abstract class SettingsBinding extends ViewDataBinding {

  public final TimeInputView timeInput;

  public final SwitchCompat alertSwitch;

  public final TextView titleView;

  public final GeoFenceButton geoFenceButton;

  public final View dividerTop;

  public final View dividerBottom;

  /**
   * A ConstraintLayout Group applies visibility to every view it references together, so changing
   * it affects that whole set.
   */
  public final Group settingsGroup;

  public final ImageView iconStart;

  public final ImageView iconEnd;

  /**
   * One of five ConstraintLayout fields. Each is bound by argument position, not by id.
   */
  public final ConstraintLayout rowLayout;

  public final ConstraintLayout timeLayout;

  public final TextInputEditText valueInput;

  public final TextInputLayout valueLayout;

  public final TextView summaryView;

  public final ConstraintLayout sectionLayout;

  public final TextView sectionTitle;

  public final ConstraintLayout toggleLayout;

  public final TextView toggleLabel;

  public final ConstraintLayout footerLayout;

  public final TextView footerText;

  public final TextView footerHint;

  public final SwitchCompat firstSwitch;

  public final SwitchCompat secondSwitch;

  public final SwitchCompat thirdSwitch;

  /**
   * Arguments go by position, and many share a type: six TextViews, five ConstraintLayouts, and
   * three SwitchCompat in a row at the end. A call that swaps two of them still compiles but wires
   * the wrong view to the field.
   */
  public SettingsBinding(Object _bindingComponent, View _root, TimeInputView timeInput,
      SwitchCompat alertSwitch, TextView titleView,
      GeoFenceButton geoFenceButton,
      View dividerTop, View dividerBottom, Group settingsGroup,
      ImageView iconStart, ImageView iconEnd,
      ConstraintLayout rowLayout, ConstraintLayout timeLayout,
      TextInputEditText valueInput, TextInputLayout valueLayout,
      TextView summaryView, ConstraintLayout sectionLayout,
      TextView sectionTitle, ConstraintLayout toggleLayout,
      TextView toggleLabel, ConstraintLayout footerLayout,
      TextView footerText, TextView footerHint,
      SwitchCompat firstSwitch, SwitchCompat secondSwitch,
      SwitchCompat thirdSwitch) {
    // 0 observable fields, so the superclass allocates no listener slots and nothing here is
    // watched for changes.
    super(_bindingComponent, _root, 0);
    // Each field is final and set exactly once here. Null arguments are stored as they are,
    // without any check.
    this.timeInput = timeInput;
    this.alertSwitch = alertSwitch;
    this.titleView = titleView;
    this.geoFenceButton = geoFenceButton;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.settingsGroup = settingsGroup;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.rowLayout = rowLayout;
    this.timeLayout = timeLayout;
    this.valueInput = valueInput;
    this.valueLayout = valueLayout;
    this.summaryView = summaryView;
    this.sectionLayout = sectionLayout;
    this.sectionTitle = sectionTitle;
    this.toggleLayout = toggleLayout;
    this.toggleLabel = toggleLabel;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.footerHint = footerHint;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
  }

  /**
   * A subclass defines what this does; nothing in this class calls it.
   */
  public abstract void onBindingsReady();
}

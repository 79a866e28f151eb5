/*
 * Abstract binding that keeps final references to a settings form's views: buttons, panels,
 * labels, a card, eight SwitchCompat toggles, and email and password input fields with their
 * TextInputLayout wrappers. A subclass passes every view to the single constructor, which stores
 * each in a public field and registers no observable fields with ViewDataBinding. The subclass
 * must also implement bindInviteViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SettingsFormBaseBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final ConstraintLayout topPanel;
    public final ConstraintLayout middlePanel;
    public final TextView titleText;
    public final ConstraintLayout sectionOne;
    public final ConstraintLayout sectionTwo;
    public final ImageView iconImage;
    public final ConstraintLayout sectionThree;
    public final TextView subtitleText;
    public final ConstraintLayout sectionFour;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final ConstraintLayout sectionFive;
    public final Button secondaryButton;
    public final CardView summaryCard;
    public final TextView summaryText;
    public final SwitchCompat enableSwitch;
    public final SwitchCompat notifySwitch;
    public final SwitchCompat soundSwitch;
    public final SwitchCompat vibrateSwitch;
    public final SwitchCompat locationSwitch;
    public final SwitchCompat cameraSwitch;
    public final SwitchCompat bluetoothSwitch;
    public final SwitchCompat wifiSwitch;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final ConstraintLayout passwordPanel;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final LinearLayout formRoot;

    /**
     * Parameters follow a different order from the field declarations: the LinearLayout container
     * comes first yet is stored in formRoot, the last field, so subclasses must follow this
     * signature, not the field list.
     */
    public SettingsFormBaseBinding(final Object dataBindingComponent, final View rootView, final LinearLayout container,
                                      final Button publishButton, final ConstraintLayout buttonPanel, final ConstraintLayout mainPanel,
                                      final TextView messageView, final ConstraintLayout toggleGroup, final ConstraintLayout settingsGroup,
                                      final ImageView messageIcon, final ConstraintLayout infoGroup, final TextView timestampView,
                                      final ConstraintLayout permissionGroup, final TextView primaryLabel, final TextView secondaryLabel,
                                      final ConstraintLayout levelGroup, final Button messageButton, final CardView messageCard,
                                      final TextView messageLabel, final SwitchCompat enableSwitch, final SwitchCompat notifySwitch,
                                      final SwitchCompat soundSwitch, final SwitchCompat vibrateSwitch, final SwitchCompat locationSwitch,
                                      final SwitchCompat cameraSwitch, final SwitchCompat bluetoothSwitch, final SwitchCompat wifiSwitch,
                                      final TextInputEditText emailField, final TextInputLayout emailWrapper,
                                      final ConstraintLayout passwordContainer, final TextInputEditText passwordField,
                                      final TextInputLayout passwordWrapper) {
        // The base class tracks 0 observable local fields.
        super(dataBindingComponent, rootView, 0);
        this.formRoot = container;
        // Several names change here: publishButton becomes primaryButton, buttonPanel becomes
        // topPanel, mainPanel becomes middlePanel and messageView becomes titleText.
        this.primaryButton = publishButton;
        this.topPanel = buttonPanel;
        this.middlePanel = mainPanel;
        this.titleText = messageView;
        this.sectionOne = toggleGroup;
        this.sectionTwo = settingsGroup;
        this.iconImage = messageIcon;
        this.sectionThree = infoGroup;
        // timestampView is stored as subtitleText and permissionGroup as sectionFour. Matching is
        // by position, so two TextViews or ConstraintLayouts passed in swapped order still compile
        // but land in the wrong fields.
        this.subtitleText = timestampView;
        this.sectionFour = permissionGroup;
        this.labelOne = primaryLabel;
        this.labelTwo = secondaryLabel;
        this.sectionFive = levelGroup;
        // messageButton, messageCard and messageLabel become secondaryButton, summaryCard and
        // summaryText.
        this.secondaryButton = messageButton;
        this.summaryCard = messageCard;
        this.summaryText = messageLabel;
        // The switch parameters share their field names, so "this." is needed to assign the field
        // rather than the parameter to itself.
        this.enableSwitch = enableSwitch;
        this.notifySwitch = notifySwitch;
        this.soundSwitch = soundSwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.locationSwitch = locationSwitch;
        this.cameraSwitch = cameraSwitch;
        this.bluetoothSwitch = bluetoothSwitch;
        this.wifiSwitch = wifiSwitch;
        // Each input field and its wrapper are stored separately, so a subclass can reach the edit
        // text and its TextInputLayout independently.
        this.emailInput = emailField;
        this.emailLayout = emailWrapper;
        this.passwordPanel = passwordContainer;
        this.passwordInput = passwordField;
        this.passwordLayout = passwordWrapper;
    }

    public abstract void bindInviteViewModel();
}

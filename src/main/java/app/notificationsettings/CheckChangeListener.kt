/*
 * Reacts to a checked-state change and picks its work by kind: 0 and 1 write svt or svtIG on the
 * notification fragment's alertSettings and republish them, and any other kind sets a confirmation
 * button's enabled state from z. The target must be the fragment type that its kind expects, or
 * the cast throws.
 */
package app.notificationsettings

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton
import app.base.BaseBindingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.AccountDeletionConfirmationFragment

class CheckChangeListener(private val kind: Int, private val target: BaseBindingFragment<*, *>) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, z: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as NotificationSettingsFragment
                if (z) {
                    val alertSettings = fragment.alertSettings
                    // Checked maps to 1 and unchecked to 0; alertSettings must already be loaded,
                    // because the !! throws otherwise.
                    alertSettings!!.svt = 1
                } else {
                    val alertSettings = fragment.alertSettings
                    alertSettings!!.svt = 0
                }
                // Setting the same edited object again notifies alertSettingsLiveData observers of
                // the change.
                fragment.viewModel.alertSettingsLiveData.setValue(fragment.alertSettings)
            }
            1 -> {
                val fragment = target as NotificationSettingsFragment
                if (z) {
                    val alertSettings = fragment.alertSettings
                    alertSettings!!.svtIG = 1
                    // The divider view holds the time inputs and all-day switch that the timer
                    // listeners look up, and it is shown here only for a primary vehicle;
                    // vehicleDetails must be non-null on this path.
                    if (fragment.vehicleDetails!!.isPrimary) {
                        fragment.mFragmentNotificationSettingsBinding.dividerView.visibility = VISIBLE
                    }
                    if (fragment.isSecondaryVehicle) {
                        fragment.showIgOnDescription()
                    }
                } else {
                    // Turning the switch off resets the description, hides the divider whether or
                    // not the vehicle is primary, and drops input focus.
                    fragment.resetIgOnDescription()
                    val alertSettings2 = fragment.alertSettings
                    alertSettings2!!.svtIG = 0
                    fragment.mFragmentNotificationSettingsBinding.dividerView.visibility = GONE
                    fragment.clearInputFocus()
                }
                fragment.viewModel.alertSettingsLiveData.setValue(fragment.alertSettings)
            }
            else -> {
                val fragment = target as AccountDeletionConfirmationFragment
                fragment.binding.button.isEnabled = z
            }
        }
    }
}

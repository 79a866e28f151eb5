/*
 * Handles check changes on two permission switches of SecondUsrInviteFragment. switchId 0 drives
 * guestSettings.CARLOCK, and any other id drives TRIP, with 1 when checked and 999 when unchecked.
 * The master binding.enableSwitch follows: it goes on only when hasAllPermissions() returns 1
 * after a check, and always goes off when a switch is cleared.
 */
package app.secondaryuser

import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment

class SecurityToggleListener(
    val fragment: SecondUsrInviteFragment,
    val switchId: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val localNumericSettingONLY = 1
        val localNumericSettingOFFONLY = 999

        // Only 0 is matched, so any switchId other than 0 updates TRIP.
        when (switchId) {
            0 -> {
                if (isChecked) {
                    // Enable CarLock setting
                    fragment.guestSettings.CARLOCK = localNumericSettingONLY

                    // If all permissions are enabled, also turn the enableSwitch on
                    if (fragment.hasAllPermissions() == 1) {
                        fragment.binding.enableSwitch.isChecked = true
                    }
                } else {
                    // Disable CarLock setting
                    fragment.guestSettings.CARLOCK = localNumericSettingOFFONLY
                    fragment.binding.enableSwitch.isChecked = false
                }
            }

            else -> {
                if (isChecked) {
                    // Enable TRIP setting
                    fragment.guestSettings.TRIP = localNumericSettingONLY

                    // If all permissions are enabled, also turn the enableSwitch on
                    if (fragment.hasAllPermissions() == 1) {
                        fragment.binding.enableSwitch.isChecked = true
                    }
                } else {
                    // Disable TRIP setting
                    fragment.guestSettings.TRIP = localNumericSettingOFFONLY
                    fragment.binding.enableSwitch.isChecked = false
                }
            }
        }
    }
}

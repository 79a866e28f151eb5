/*
 * Handles check changes on two permission switches of SecondUsrInviteFragment. switchId 0 drives
 * guestSettings.HAZARDLIGHT, and every other id drives SVTIG. A checked switch writes 1 and an
 * unchecked one writes 999. Unchecking always clears binding.enableSwitch, while checking turns it
 * on only when fragment.hasAllPermissions() returns 1.
 */
package app.secondaryuser

import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment

class AlertToggleListener(
    val fragment: SecondUsrInviteFragment,
    val switchId: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val localNumericSettingONLY = 1
        val localNumericSettingOFFONLY = 999

        // Only 0 is matched, so any other switchId, not just 1, falls to the SVTIG branch.
        when (switchId) {
            0 -> {
                if (isChecked) {
                    // Enable Hazard Light setting
                    fragment.guestSettings.HAZARDLIGHT = localNumericSettingONLY
                    if (fragment.hasAllPermissions() == 1) {
                        fragment.binding.enableSwitch.isChecked = true
                    }
                } else {
                    // Disable Hazard Light setting
                    fragment.guestSettings.HAZARDLIGHT = localNumericSettingOFFONLY
                    fragment.binding.enableSwitch.isChecked = false
                }
            }

            else -> {
                if (isChecked) {
                    // Enable SVTIG setting
                    fragment.guestSettings.SVTIG = localNumericSettingONLY
                    if (fragment.hasAllPermissions() == 1) {
                        fragment.binding.enableSwitch.isChecked = true
                    }
                } else {
                    // Disable SVTIG setting
                    fragment.guestSettings.SVTIG = localNumericSettingOFFONLY
                    fragment.binding.enableSwitch.isChecked = false
                }
            }
        }
    }
}

/*
 * Handles check changes on three permission switches of SecondUsrInviteFragment. switchId 0 drives
 * guestSettings.BRAVORIX, 1 drives VEHICLELOCATION, and any other id drives both
 * PERIODICINSPECTION and RECALL. Each setting gets 1 when checked and 999 when unchecked. After a
 * check, binding.enableSwitch turns on only if hasAllPermissions() returns 1. After an uncheck it
 * always turns off.
 */
package app.secondaryuser

import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment

class ServiceToggleListener(
    val fragment: SecondUsrInviteFragment,
    val switchId: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val localNumericSettingONLY = 1
        val localNumericSettingOFFONLY = 999

        // switchId 0 and 1 are matched explicitly. Every other value, not just 2, reaches the
        // combined inspection/recall branch.
        when (switchId) {
            0 -> {
                if (isChecked) {
                    // Enable REMOTE AC setting
                    fragment.guestSettings.BRAVORIX = localNumericSettingONLY
                    if (fragment.hasAllPermissions() == 1) {
                        fragment.binding.enableSwitch.isChecked = true
                    }
                } else {
                    // Disable REMOTE AC setting
                    fragment.guestSettings.BRAVORIX = localNumericSettingOFFONLY
                    fragment.binding.enableSwitch.isChecked = false
                }
            }

            1 -> {
                if (isChecked) {
                    // Enable Vehicle Location setting
                    fragment.guestSettings.VEHICLELOCATION = localNumericSettingONLY
                    if (fragment.hasAllPermissions() == 1) {
                        fragment.binding.enableSwitch.isChecked = true
                    }
                } else {
                    // Disable Vehicle Location setting
                    fragment.guestSettings.VEHICLELOCATION = localNumericSettingOFFONLY
                    fragment.binding.enableSwitch.isChecked = false
                }
            }

            else -> {
                // One switch owns two settings, so both are always written with the same value.
                // Checking sets both to 1 and unchecking sets both to 999, and this listener never
                // lets them differ.
                if (isChecked) {
                    // Enable Periodic Inspection and Recall settings
                    fragment.guestSettings.PERIODICINSPECTION = localNumericSettingONLY
                    fragment.guestSettings.RECALL = localNumericSettingONLY
                    if (fragment.hasAllPermissions() == 1) {
                        fragment.binding.enableSwitch.isChecked = true
                    }
                } else {
                    // Disable Periodic Inspection and Recall settings
                    fragment.guestSettings.PERIODICINSPECTION = localNumericSettingOFFONLY
                    fragment.guestSettings.RECALL = localNumericSettingOFFONLY
                    fragment.binding.enableSwitch.isChecked = false
                }
            }
        }
    }
}

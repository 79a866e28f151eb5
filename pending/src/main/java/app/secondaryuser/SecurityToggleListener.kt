package app.secondaryuser

import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment

/**
 * switchId 0 controls car lock. Any other value controls trip.
 */
class SecurityToggleListener(
    val fragment: SecondUsrInviteFragment,
    val switchId: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val localNumericSettingONLY = 1
        val localNumericSettingOFFONLY = 999

        when (switchId) {
            0 -> {
                if (isChecked) {
                    // Enable CarLock setting
                    fragment.guestSettings.setCARLOCK(localNumericSettingONLY)

                    // If all permissions are enabled, also turn the enableSwitch on
                    if (fragment.hasAllPermissions() == 1) {
                        fragment.mFragmentSeondaryUserSettingBinding.enableSwitch.isChecked = true
                    }
                } else {
                    // Disable CarLock setting
                    fragment.guestSettings.setCARLOCK(localNumericSettingOFFONLY)
                    // Turning off either permission always unchecks the master enableSwitch.
                    fragment.mFragmentSeondaryUserSettingBinding.enableSwitch.isChecked = false
                }
            }

            else -> {
                if (isChecked) {
                    // Enable TRIP setting
                    fragment.guestSettings.setTRIP(localNumericSettingONLY)

                    // If all permissions are enabled, also turn the enableSwitch on
                    if (fragment.hasAllPermissions() == 1) {
                        fragment.mFragmentSeondaryUserSettingBinding.enableSwitch.isChecked = true
                    }
                } else {
                    // Disable TRIP setting
                    fragment.guestSettings.setTRIP(localNumericSettingOFFONLY)
                    fragment.mFragmentSeondaryUserSettingBinding.enableSwitch.isChecked = false
                }
            }
        }
    }
}

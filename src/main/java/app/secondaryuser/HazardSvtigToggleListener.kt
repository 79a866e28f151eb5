/*
 * Handles two guest permission switches on the secondary-user edit screen: mode 0 drives
 * HAZARDLIGHT, and any other mode drives SVTIG. A toggle writes 1 for on or 999 for off into the
 * fragment's modifiedSettings, posts the checked state to enableSaveLiveData and updates
 * allFunctionsSwitch. It then disables the resend-invitation button when the edited settings match
 * the stored GUESTSETTINGS.
 */
package app.secondaryuser

import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment

class HazardSvtigToggleListener(
    private val fragment: SecondaryUserDetailsEditFragment,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Mode value that selects the HAZARDLIGHT branch; every other mode falls through to SVTIG.
     */
    private val defaultCode = 0
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            defaultCode -> {
                val HAZARDLIGHT_VALUE = 1
                val HAZARDLIGHT_DISABLED = 999
                fragment.enableSaveLiveData.postValue(isChecked)
                if (isChecked) {
                    fragment.modifiedSettings.HAZARDLIGHT = HAZARDLIGHT_VALUE
                } else {
                    fragment.modifiedSettings.HAZARDLIGHT = HAZARDLIGHT_DISABLED
                    // Unchecking any one permission clears the master switch before the
                    // all-enabled check can set it again.
                    fragment.mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = false
                }
                // This runs after the write; if isAllPermissionsEnabled then returns true, the
                // master switch is set back on.
                if (fragment.isAllPermissionsEnabled())
                    fragment.mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = true
                val originalSettings =
                    fragment.secondaryUserDetailsEditViewModel.guestUserDetail?.GUESTSETTINGS!!
                val settingsUnchanged =
                    SecondaryUserDetailsEditFragment.isSettingsUnchanged(
                        originalSettings,
                        fragment.modifiedSettings
                    )
                // Example: HAZARDLIGHT is stored as 1, and the user unchecks it (999) then checks
                // it again (1). If the second comparison reports a match, the button is disabled.
                if (settingsUnchanged) {
                    fragment.mFragmentSecondaryUserDetailsEditBinding.resendInvitationButton.isEnabled = false
                }
            }

            else -> {
                val SVTIG_VALUE = 1
                val SVTIG_DISABLED = 999
                // Same steps as the HAZARDLIGHT branch, applied to SVTIG.
                fragment.enableSaveLiveData.postValue(isChecked)
                if (isChecked) {
                    fragment.modifiedSettings.SVTIG = SVTIG_VALUE
                } else {
                    fragment.modifiedSettings.SVTIG = SVTIG_DISABLED
                    fragment.mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = false
                }
                if (fragment.isAllPermissionsEnabled())
                    fragment.mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = true
                val originalSettings =
                    fragment.secondaryUserDetailsEditViewModel.guestUserDetail?.GUESTSETTINGS!!
                val settingsUnchanged =
                    SecondaryUserDetailsEditFragment.isSettingsUnchanged(
                        originalSettings,
                        fragment.modifiedSettings
                    )
                if (settingsUnchanged) {
                    fragment.mFragmentSecondaryUserDetailsEditBinding.resendInvitationButton.isEnabled = false
                }
            }
        }

    }
}

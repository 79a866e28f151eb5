/*
 * Handles guest permission switches on the secondary-user edit screen by writing 1 for on and 999
 * for off into the fragment's modifiedSettings. Every branch runs the same steps in the same
 * order. It posts the checked state to enableSaveLiveData, writes the field and clears
 * allFunctionsSwitch on uncheck. It then re-checks the master switch if isAllPermissionsEnabled
 * returns true, and last compares modifiedSettings with the stored GUESTSETTINGS to disable the
 * resend-invitation button when they match. The fragment owns both the settings object and the
 * views, so this listener only changes state it is handed.
 */
package app.secondaryuser

import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment

/**
 * Handles one permission switch, and mode picks the field: 0 edits BRAVORIX, 1 edits
 * VEHICLELOCATION, and any other value edits PERIODICINSPECTION and RECALL together.
 */
class GuestPermissionToggleListener(
    private val fragment: SecondaryUserDetailsEditFragment,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Mode value that selects the BRAVORIX branch; the next branch matches 1 as a literal.
     */
    private val defaultCode = 0
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            defaultCode -> {
                val BRAVORIX_VALUE = 1
                val BRAVORIX_DISABLED = 999
                // This is posted before the field is written, but postValue delivers on the main
                // thread later, so observers see it only after this handler finishes.
                fragment.enableSaveLiveData.postValue(isChecked)
                if (isChecked) {
                    fragment.modifiedSettings.BRAVORIX = BRAVORIX_VALUE
                } else {
                    fragment.modifiedSettings.BRAVORIX = BRAVORIX_DISABLED
                    // A switch going off means the permissions are no longer all on, so the master
                    // switch is cleared first.
                    fragment.mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = false
                }
                // This is evaluated after the field write so it sees the new value; if it returns
                // true, the master switch is set back on.
                if (fragment.isAllPermissionsEnabled())
                    fragment.mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = true
                val originalSettings =
                    fragment.secondaryUserDetailsEditViewModel.guestUserDetail?.GUESTSETTINGS!!
                val settingsUnchanged =
                    SecondaryUserDetailsEditFragment.isSettingsUnchanged(
                        originalSettings,
                        fragment.modifiedSettings
                    )
                // This only ever disables the button; while a difference remains, its enabled
                // state is left as it was.
                if (settingsUnchanged) {
                    fragment.mFragmentSecondaryUserDetailsEditBinding.resendInvitationButton.isEnabled = false
                }
            }

            1 -> {
                val VEHICLELOCATION_VALUE = 1
                val VEHICLELOCATION_DISABLED = 999
                // Same steps as the BRAVORIX branch, applied to VEHICLELOCATION.
                fragment.enableSaveLiveData.postValue(isChecked)
                if (isChecked) {
                    fragment.modifiedSettings.VEHICLELOCATION = VEHICLELOCATION_VALUE
                } else {
                    fragment.modifiedSettings.VEHICLELOCATION = VEHICLELOCATION_DISABLED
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

            else -> {
                val PERIODICINSPECTION_VALUE = 1
                val RECALL_VALUE = 1
                // One off value serves both fields, so unchecking sets PERIODICINSPECTION and
                // RECALL to 999 together.
                val PERIODIC_INSPECTIONANDRECALL_DISABLED = 999
                fragment.enableSaveLiveData.postValue(isChecked)
                if (isChecked) {
                    // Checking sets both fields to 1 in one step, so through this switch the two
                    // are never left with only one of them on.
                    fragment.modifiedSettings.PERIODICINSPECTION = PERIODICINSPECTION_VALUE
                    fragment.modifiedSettings.RECALL = RECALL_VALUE
                } else {
                    fragment.modifiedSettings.PERIODICINSPECTION =
                        PERIODIC_INSPECTIONANDRECALL_DISABLED
                    fragment.modifiedSettings.RECALL = PERIODIC_INSPECTIONANDRECALL_DISABLED
                    fragment.mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = false
                }
                // Because both fields were written above, this check sees the pair already
                // updated.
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

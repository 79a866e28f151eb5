/*
 * Handles two guest permission switches on the secondary-user edit screen: mode 0 drives CARLOCK,
 * and any other mode drives TRIP. Each toggle writes 1 for on or 999 for off into the fragment's
 * shared modifiedSettings and posts the checked state to enableSaveLiveData. It then keeps
 * allFunctionsSwitch in step with the single switches. Last, it compares modifiedSettings with the
 * guest's stored GUESTSETTINGS and turns the resend-invitation button off when isSettingsUnchanged
 * reports a match.
 */
package app.secondaryuser

import android.widget.CompoundButton
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment

class CarLockTripToggleListener(
    private val fragment: SecondaryUserDetailsEditFragment,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Mode value that selects the CARLOCK branch, because the when tests mode against it first.
     */
    private val defaultCode = 0
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            defaultCode -> {
                val CARLOCK_VALUE = 1
                val CARLOCK_DISABLED = 999
                // postValue delivers on the main thread later, so observers of enableSaveLiveData
                // run only after this handler returns and after the button check below.
                fragment.enableSaveLiveData.postValue(isChecked)
                if (isChecked) {
                    fragment.modifiedSettings.CARLOCK = CARLOCK_VALUE
                } else {
                    fragment.modifiedSettings.CARLOCK = CARLOCK_DISABLED
                    // Turning any single permission off clears the master switch before the
                    // all-enabled check below can set it again.
                    fragment.mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = false
                }
                // This runs after the field write so the check sees the new value; if
                // isAllPermissionsEnabled now returns true, the master switch is turned back on.
                if (fragment.isAllPermissionsEnabled())
                    fragment.mFragmentSecondaryUserDetailsEditBinding.allFunctionsSwitch.isChecked = true
                val originalSettings =
                    fragment.secondaryUserDetailsEditViewModel.guestUserDetail?.GUESTSETTINGS!!
                val settingsUnchanged =
                    SecondaryUserDetailsEditFragment.isSettingsUnchanged(
                        originalSettings,
                        fragment.modifiedSettings
                    )
                // This only ever disables the button, and when a difference remains the button
                // keeps its current state. For example, with CARLOCK stored as 1, unchecking
                // writes 999 and rechecking writes 1, so the second call can turn the button off
                // again.
                if (settingsUnchanged) {
                    fragment.mFragmentSecondaryUserDetailsEditBinding.resendInvitationButton.isEnabled = false
                }
            }

            else -> {
                // Same order of steps as the CARLOCK branch, applied to TRIP for every mode other
                // than 0.
                val TRIP_VALUE = 1
                val TRIP_DISABLED = 999
                fragment.enableSaveLiveData.postValue(isChecked)
                if (isChecked) {
                    fragment.modifiedSettings.TRIP = TRIP_VALUE
                } else {
                    fragment.modifiedSettings.TRIP = TRIP_DISABLED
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

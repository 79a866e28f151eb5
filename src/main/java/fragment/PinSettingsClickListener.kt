/*
 * Reacts to clicks on the PIN settings screen, where action 0 handles the biometric switch and any
 * other action closes the fragment's dialog. With the switch on, a blank PIN sends the user to PIN
 * verification, and an existing PIN goes straight to the prompt.
 */
package fragment

import android.view.View
import androidx.constraintlayout.widget.i_2
import androidx.navigation.fragment.findNavController
import com.jalnefen.suzukiconnect.global.jp.ui.menu.pin.MPinSettingsFragment
import suzuki.app.A017.SzkCnnctJp.R

class PinSettingsClickListener(
    val fragment: MPinSettingsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {

                if (fragment.binding.switchView.isChecked) {
                    if (fragment.dashboardSharedViewModel.mPin.value.isNullOrBlank()) {
                        // The flag is stored in the shared view model, so it is still there after
                        // the navigation below leaves this fragment.
                        fragment.dashboardSharedViewModel.enableBiometricAfterVerify = true
                        val navigationID = R.id.action_MPinSettingsFragment_to_fragment_verify_mpin
                        fragment.findNavController().navigate(navigationID, null, null)
                    } else
                        // Shows the biometric prompt; the fragment is passed as host and as callback
                        i_2.B(
                            fragment.activity?.resources?.getString(R.string.biometric_Auth_title)!!,
                            fragment.activity?.resources?.getString(R.string.biometric_Auth_Desc)!!,
                            fragment.activity?.resources?.getString(R.string.cancel)!!,
                            fragment,
                            fragment
                        )
                } else {
                    // Turning the switch off only stores false under this key, with no prompt and
                    // no navigation.
                    fragment.requirePreferenceManager().putBoolean("is_fingerprint_authenticated", false)
                }

            }
            else -> {
                fragment.dialog?.dismiss()
                // The dialog is cleared after dismissing, so a later click's ?. call skips the
                // dismissal.
                fragment.dialog = null
            }
        }

    }

}

/*
 * Reacts to the outcome of a biometric prompt on the location sharing screen. A success calls
 * calbeZo on the fragment's calbeZoViewModel. A lockout stores an empty value under "r_key" and
 * opens a dialog. Every other error and each failed attempt is ignored.
 */
package app.tracking

import android.app.Dialog
import androidx.biometric.BiometricPrompt
import app.biometric.BiometricAuthCallback
import app.dashboard.ActionClickListener
import app.notificationsettings.DialogDismissListener
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import kotlin.jvm.internal.Ref
import suzuki.app.A017.SzkCnnctJp.R

class LocationSharingBiometricCallback(val fragment: LocationSharingFragment) : BiometricAuthCallback {

    override fun onAuthenticationError(errorCode: Int, errString: String) {
        when (errorCode) {
            // Both the temporary and the permanent lockout codes take this branch; any other error
            // code falls through the when with no effect.
            BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                fragment.getPrefsStore().putString2("r_key", "")
                if (fragment.activity != null) {
                    // The activity was checked for null just above, and no dialog is built while
                    // the activity is finishing.
                    if (!fragment.activity?.isFinishing!!) {
                        // Offer the PIN as a fallback once biometrics are locked out
                        val dialogRef = Ref.ObjectRef<Any?>()
                        val dialog = androidx.activity.m_2.showResetPinDialog(
                            fragment.activity,
                            fragment.getString(R.string.biometric_failed),
                            fragment.getString(R.string.use_pin_desc),
                            fragment.getString(R.string.use_pin),
                            ActionClickListener(12, dialogRef, fragment),
                            fragment.getString(R.string.cancel),
                            DialogDismissListener(1, dialogRef)
                        )!!
                        dialogRef.element = dialog
                        dialog.show()
                    }
                }
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.calbeZoViewModel.calbeZo()
    }

    override fun onAuthenticationFailed() {

    }
}

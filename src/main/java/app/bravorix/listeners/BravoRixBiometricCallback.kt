/*
 * Handles the result of a biometric check for BravoRixFragment. A lockout error writes an empty
 * string to the "r_key" preference. If the activity is still running, it then shows a reset-PIN
 * dialog whose two buttons act through listeners bound to the fragment. Any other error returns
 * the screen to its idle state. Success continues through calbeZoViewModel.calbeZo(), and a failed
 * attempt is ignored.
 */
package app.bravorix.listeners

import android.app.Dialog
import androidx.activity.m_2
import androidx.biometric.BiometricPrompt
import app.dashboard3.MultiActionClickListener
import app.dashboard.ActionClickListener
import app.biometric.BiometricAuthCallback
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import kotlin.jvm.internal.Ref
import suzuki.app.A017.SzkCnnctJp.R

class BravoRixBiometricCallback(
    private val fragment: BravoRixFragment
) : BiometricAuthCallback {

    override fun onAuthenticationError(errorCode: Int, errString: String) {

        "Biometric onBiometricAuthenticationError ---> : $errString , $errorCode"

        // Temporary and permanent lockout both take this branch, so either one leads to the
        // reset-PIN dialog.
        if (
            BiometricPrompt.ERROR_LOCKOUT == errorCode ||
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT == errorCode
        ) {

            fragment.dashboardSharedViewModel

            fragment.preferenceManager.putString(
                "r_key",
                ""
            )

            // No dialog is shown when the fragment has no activity or the activity is finishing,
            // but the preference is written either way.
            fragment.activity?.let { activity ->

                if (!activity.isFinishing) {

                    // The listeners are built before the dialog exists, so they receive this
                    // holder. It is filled once the dialog is created; without that assignment
                    // they would find it empty.
                    val dialogRef =
                        Ref.ObjectRef<Dialog>()
                    // The !! throws a NullPointerException if showResetPinDialog returns null.
                    val resetDialog =
                        m_2.showResetPinDialog(

                            activity,

                            fragment.getString(
                                R.string.biometric_failed
                            ),

                            fragment.getString(
                                R.string.use_pin_desc
                            ),

                            fragment.getString(
                                R.string.use_pin
                            ),

                            ActionClickListener(
                                10,
                                dialogRef,
                                fragment
                            ),

                            fragment.getString(
                                R.string.cancel
                            ),

                            MultiActionClickListener(
                                6,
                                dialogRef,
                                fragment
                            )

                        )!!

                    dialogRef.element =
                        resetDialog

                    resetDialog.show()
                }
            }

        } else {

            // Any other error code ends the pending request: loading is hidden and the request
            // button becomes usable again.
            fragment.hideLoading()

            fragment.setRequestButtonEnabled(
                true,
                false
            )
        }
    }

    override fun onAuthenticationSucceeded(
        result: BiometricPrompt.AuthenticationResult
    ) {

        fragment.dashboardSharedViewModel

        fragment.calbeZoViewModel.calbeZo()
    }

    /**
     * Left empty, so a rejected attempt changes nothing here.
     */
    override fun onAuthenticationFailed() {
    }
}

package app.biometric

import androidx.biometric.BiometricPrompt

/** Receives the outcome of the biometric prompt that i_2.B shows. */
interface BiometricAuthCallback {
    fun onAuthenticationError(errorCode: Int, errString: String)
    fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult)
    /** A single failed match; the prompt stays open for another try. */
    fun onAuthenticationFailed() {}
}

package biometric

/**
 * Receives the outcome of a BiometricPromptDialog.
 */
interface BiometricCallback {
    /** The prompt could not be shown on this device. */
    fun onBiometricAuthenticationError(error: BiometricError)
    fun onAuthenticationHelp(helpString: CharSequence?)
    fun onAuthenticationError(errCode: Int, errString: CharSequence?)
    /** The user declined with the negative button. */
    fun onAuthenticationOptInCancelled()
    /** The user cancelled the prompt. */
    fun onPinAuthenticationCancelled()
    fun onAuthenticationSucceeded()
}

/*
 * Wraps the androidx BiometricPrompt. Callers fill a Builder, then call
 * onBiometricDialogActionCallback, which runs device checks in a fixed order and either reports
 * one BiometricError or shows the prompt. Once shown, the system's authentication callbacks are
 * translated into BiometricCallback methods, with negative-button and user-cancel errors split out
 * from the rest.
 */
package biometric

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Shows the system biometric prompt built from [builder] and reports to a BiometricCallback.
 */
class BiometricPromptDialog(private val builder: Builder) {

    /**
     * Every setter returns this Builder, so calls chain. Texts default to empty strings.
     */
    class Builder(val activity: FragmentActivity) {
        var title: String = ""
        var subtitle: String = ""
        var description: String = ""
        var negativeButtonText: String = ""
        var layoutId: Int = 0

        fun title(title: String) = apply { this.title = title }
        fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }
        fun description(description: String) = apply { this.description = description }
        fun negativeButtonText(text: String) = apply { this.negativeButtonText = text }
        fun layoutId(layoutId: Int) = apply { this.layoutId = layoutId }
    }

    /** Checks the device, then shows the prompt; the outcome goes to [callback]. */
    fun onBiometricDialogActionCallback(callback: BiometricCallback) {
        val activity = builder.activity
        when {
            // The checks run top to bottom and only the first true one reports. For example, on
            // API 22 only the SDK error is sent and no permission or hardware check runs.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M ->
                callback.onBiometricAuthenticationError(BiometricError.BIOMETRIC_ERROR_SDK_NOT_SUPPORTED)
            // This check fails only when both USE_BIOMETRIC and USE_FINGERPRINT are denied. Either
            // one granted passes it.
            ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_BIOMETRIC) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED ->
                callback.onBiometricAuthenticationError(BiometricError.BIOMETRIC_ERROR_PERMISSION_NOT_GRANTED)
            // Missing hardware gets its own error. Any other non-success result from
            // canAuthenticate, such as nothing enrolled, reaches the next branch and becomes
            // FINGERPRINT_NOT_AVAILABLE.
            BiometricManager.from(activity).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                callback.onBiometricAuthenticationError(BiometricError.BIOMETRIC_ERROR_HARDWARE_NOT_SUPPORTED)
            BiometricManager.from(activity).canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS ->
                callback.onBiometricAuthenticationError(BiometricError.BIOMETRIC_ERROR_FINGERPRINT_NOT_AVAILABLE)
            else -> show(activity, callback)
        }
    }

    private fun show(activity: FragmentActivity, callback: BiometricCallback) {
        // Callbacks run on the activity's main executor, so every BiometricCallback method is
        // called on the main thread.
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // The negative button maps to onAuthenticationOptInCancelled and a user cancel
                    // maps to onPinAuthenticationCancelled. Any other code passes through
                    // unchanged with its text.
                    when (errorCode) {
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> callback.onAuthenticationOptInCancelled()
                        BiometricPrompt.ERROR_USER_CANCELED -> callback.onPinAuthenticationCancelled()
                        else -> callback.onAuthenticationError(errorCode, errString)
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                    callback.onAuthenticationSucceeded()
            })
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(builder.title)
            .setDescription(builder.description)
            .setNegativeButtonText(builder.negativeButtonText)
        // The subtitle is set only when non-empty. Title, description and negative text are always
        // passed as they stand.
        if (builder.subtitle.isNotEmpty()) info.setSubtitle(builder.subtitle)
        prompt.authenticate(info.build())
    }
}

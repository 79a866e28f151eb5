/*
 * Carries two string navigation arguments, emailID and pass, each defaulting to empty, and
 * rebuilds them from a Bundle.
 */
package app.resetpassword2

import android.os.Bundle

import androidx.navigation.NavArgs

data class ResetPasswordCompleteFragmentArgs(
    val emailID: String = "",
    val pass: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordCompleteFragmentArgs {
            // Points the bundle at this class's loader before values are read from it.
            bundle.classLoader = ResetPasswordCompleteFragmentArgs::class.java.classLoader
            return ResetPasswordCompleteFragmentArgs(
                if (bundle.containsKey("emailID")) {
                    // An absent key falls back to the empty default. A key that is present but
                    // holds null throws IllegalArgumentException.
                    bundle.getString("emailID")
                        ?: throw IllegalArgumentException("Argument \"emailID\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                if (bundle.containsKey("pass")) {
                    // Follows the same absent-versus-null rule as emailID.
                    bundle.getString("pass")
                        ?: throw IllegalArgumentException("Argument \"pass\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                }
            )
        }
    }
}

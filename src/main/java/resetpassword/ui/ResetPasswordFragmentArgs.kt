/*
 * Holds the email, key and pass navigation arguments for the reset password screen and rebuilds
 * them from a Bundle.
 */
package resetpassword.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Data class for all the arguments need to be sent with the graph.
 */

data class ResetPasswordFragmentArgs(
    val emailID: String = "",
    val key: String = "",
    val pass: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ResetPasswordFragmentArgs::class.java.classLoader
            // A missing key becomes "", but a key that is present with a null value throws
            // IllegalArgumentException. So {"key": null} fails, while a bundle with no "key" entry
            // gives key = "".
            return ResetPasswordFragmentArgs(
                if (bundle.containsKey("emailID")) bundle.getString("emailID")
                    ?: throw IllegalArgumentException("Argument \"emailID\" is marked as non-null but was passed a null value.") else "",
                if (bundle.containsKey("key")) bundle.getString("key")
                    ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.") else "",
                if (bundle.containsKey("pass")) bundle.getString("pass")
                    ?: throw IllegalArgumentException("Argument \"pass\" is marked as non-null but was passed a null value.") else "",
            )
        }
    }
}

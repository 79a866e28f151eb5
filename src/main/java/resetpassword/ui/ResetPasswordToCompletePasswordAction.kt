/*
 * Describes the navigation from the reset screen to the completion screen, carrying the email and
 * password as arguments.
 */
package resetpassword.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Data class for all the arguments need to be sent with the graph.
 */

data class ResetPasswordToCompletePasswordAction(
    val emailID: String = "",
    val pass:String=""
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_fragmentResetPassword_to_fragment_reset_complete_password

    /**
     * Each read builds a new Bundle with both string keys, and an empty string is written when a
     * value was not supplied.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("emailID", emailID)
            putString("pass", pass)
        }

    override fun toString(): String =
        "ActionFragmentResetPasswordToFragmentResetCompletePassword(emailID=$emailID, pass=$pass)"
}

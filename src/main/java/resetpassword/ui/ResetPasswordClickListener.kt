/*
 * Handles clicks on the reset screen. Action 0 dismisses the fragment's dialog and clears the
 * reference to it. Any other action navigates up.
 */
package resetpassword.ui

import android.view.View
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment

class ResetPasswordClickListener(private val fragment: ResetPasswordFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
            else -> {
                // The view is checked first because requireView throws when the fragment has no
                // view.
                if (fragment.view != null) {
                    Navigation.findNavController(fragment.requireView()).navigateUp()
                }
            }
        }
    }
}

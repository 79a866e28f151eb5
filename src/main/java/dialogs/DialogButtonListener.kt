package dialogs

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment

/** A dialog button's click for the screen [target]; [kind] selects which screen it is. */
class DialogButtonListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // ForgotPasswordFragment's no-connection dialog: closing it lets the next error open
            // a new one.
            4 -> {
                val fragment = target as ForgotPasswordFragment
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}

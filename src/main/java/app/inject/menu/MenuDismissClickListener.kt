/*
 * Closes MenuFragment dialogs on click, with actionId choosing which: 0 opens call details, 1
 * dismisses the logout dialog, and any other value dismisses the error dialog. Each dismissed
 * dialog field is set to null so a later click skips it.
 */
package app.inject.menu

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment

// actionId selects which menu action this listener performs.
class MenuDismissClickListener(
    val fragment: MenuFragment,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                fragment.navigateToCallDetails()
            }
            1 -> {
                fragment.logoutDialog?.dismiss()
                fragment.logoutDialog = null
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}

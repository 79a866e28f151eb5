/*
 * Click handler that closes one of the notification fragment's dialogs: kind 0 targets
 * errorDialog, and any other kind targets infoDialog.
 */
package app.notificationsettings

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment

class NotificationDialogDismissListener(
    private val kind: Int,
    private val fragment: NotificationSettingsFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The field is set to null even when it is already null, so the fragment's later
                // null checks treat the dialog as closed.
                if (fragment.errorDialog != null) {
                    fragment.errorDialog!!.dismiss()
                }
                fragment.errorDialog = null
            }
            else -> {
                if (fragment.infoDialog != null) {
                    fragment.infoDialog!!.dismiss()
                }
                fragment.infoDialog = null
            }
        }
    }
}

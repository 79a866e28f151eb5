/*
 * Routes a click by actionId. 0 hides the keyboard. 1 closes the fragment's contact permission
 * dialog and opens this app's system details settings page. Any other id closes the invite dialog.
 * Each dialog field is set to null after dismiss, so a repeat click on the safe call does nothing.
 */
package app.secondaryuser

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.ui.KeyboardVisibilityListener
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment

class SecondUsrDialogClickListener(
    val fragment: SecondUsrInviteFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Hide keyboard
                KeyboardVisibilityListener.hideKeyboard(view)
            }

            1 -> {
                // Dismiss contact permission dialog
                fragment.contactPermissionDialog?.dismiss()
                fragment.contactPermissionDialog = null

                // Open app settings page
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package" scheme with the app's package name makes the settings screen open
                // on this app's own details page.
                val uri = Uri.fromParts("package", fragment.activity?.packageName, null)
                intent.data = uri
                // Request code 103 is the value the fragment's activity result handler receives
                // when the user returns from settings.
                fragment.startActivityForResult(intent, 103)
            }

            else -> {
                // Default: dismiss invite dialog
                fragment.inviteDialog?.dismiss()
                fragment.inviteDialog = null
            }
        }
    }
}

/*
 * Handles dialog button taps on the secondary user detail screen, chosen by type. Types 0 and 2
 * only close the active dialog. Type 1 closes the contact permission dialog and opens this app's
 * system settings page. Any other type, such as 3 from the resend confirmation's cancel button,
 * reopens the resend invite dialog.
 */
package app.secondaryuser

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment

class SecondaryUsrDialogClickListener(
    val fragment: SecondaryUsrDetailFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.activeDialog?.dismiss()
                fragment.activeDialog = null
            }
            // Open the app settings so the permission can be granted
            1 -> {
                fragment.contactPermissionDialog?.dismiss()
                fragment.contactPermissionDialog = null
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri =
                    Uri.fromParts("package", fragment.activity?.packageName, null)
                intent.data = uri
                // The settings screen's result comes back to the fragment's onActivityResult under
                // request code 103.
                fragment.startActivityForResult(intent, 103)
            }
            2 -> {
                fragment.activeDialog?.dismiss()
                fragment.activeDialog = null
            }
            else -> {
                fragment.activeDialog?.dismiss()
                fragment.activeDialog = null
                // Reuses the name and email stashed in firstName and lastName before the
                // confirmation was shown.
                fragment.showResendInviteDialog(
                    fragment.secondUserDetailViewModel.firstName,
                    fragment.secondUserDetailViewModel.lastName
                )
            }
        }
    }
}

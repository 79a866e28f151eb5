/*
 * Routes clicks by mode. Mode 0 runs the fragment's contact-permission check and contact opener, 1
 * dismisses and clears the contact-permission dialog, and any other value does the same for the
 * confirm dialog.
 */
package app.secondaryuser

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment

class SecondaryUsrDetailClickListener(
    private val fragment: SecondaryUsrDetailFragment,
    private val mode: Int
) : View.OnClickListener {
    private val defaultCode = 0
    override fun onClick(view: View?) {
        when (mode) {
            defaultCode -> fragment.checkContactPermissionAndOpenContact()

            1->{
                fragment.contactPermissionDialog?.dismiss()
                // Setting the field to null after dismiss makes a repeated click skip the dismiss
                // call.
                fragment.contactPermissionDialog = null
            }
            else ->{
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
            }
        }
    }
}

/*
 * Clears the fragment's loadingDialog reference when the dialog is dismissed, so a later dismiss
 * call finds null.
 */
package app.ui.notification

import android.content.DialogInterface
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment

class DialogDismissListener(val fragment: NotificationFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        fragment.loadingDialog = null
    }
}

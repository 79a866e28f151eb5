/*
 * Routes a click by its type: 0 navigates the fragment back, and any other value dismisses the
 * fragment's loading dialog if one is held.
 */
package app.ui.notification

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment

class NotificationClickListener(val fragment: NotificationFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                fragment.navigateBack()
            }
            else -> {
                fragment.loadingDialog?.dismiss()
            }
        }
    }
}

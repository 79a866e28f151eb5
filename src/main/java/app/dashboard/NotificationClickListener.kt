/*
 * Click listener for an in-app notification banner that opens the notification detail screen for
 * an FCM message. When a click arrives, the message must have a category, contract and date; it is
 * then converted by the activity into a model stored in a Bundle under "item". The listener
 * navigates to the detail fragment and hides the activity's alert and notification views. With
 * count 0, navigation is skipped for alertId 20 and otherwise replaces any detail entry already on
 * the back stack. Any other count always navigates without options.
 */
package app.dashboard

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import suzuki.app.A017.SzkCnnctJp.R

internal class NotificationClickListener(
    private val message: NotificationMessage,
    private val activity: DashboardActivity,
    private val count: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (count) {
            0 -> {
                // If any of the three fields is null, the click does nothing, and the views stay
                // visible.
                if (message.categoryId != null && message.contractId != null && message.messageDate != null) {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "item",
                        activity.toNotificationModel(message)
                    )
                    // alertId 20 skips navigation, but the views below are still hidden.
                    if (message.alertId != 20) {
                        // Setting inclusive to true also removes the existing detail entry itself,
                        // so repeated clicks leave one detail screen rather than a stack of them.
                        val options = NavOptions.Builder()
                            .setPopUpTo(
                                R.id.fragment_notification_detail,
                                true
                            ) // Pop up to the detail fragment if it exists
                            .build()
                        activity.navController.navigate(
                            R.id.fragment_notification_detail,
                            bundle,
                            options
                        )
                    }
                    activity.hideAlertViews()
                    activity.hideNotificationView()
                }
            }

            else -> {
                if (message.categoryId != null && message.contractId != null && message.messageDate != null) {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "item",
                        activity.toNotificationModel(message)
                    )
                    // Without NavOptions, each click pushes another detail entry on top of any
                    // detail entry already shown.
                    activity.navController.navigate(
                        R.id.fragment_notification_detail,
                        bundle,
                        null
                    )
                    activity.hideAlertViews()
                    activity.hideNotificationView()
                }
            }
        }
    }
}

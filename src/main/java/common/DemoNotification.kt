package common

import android.content.Context
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import suzuki.app.A017.SzkCnnctJp.R

/**
 * The message a demo remote operation shows when it completes: the app's name as title and the
 * operation's description as text, for the current vehicle.
 */
fun createNotificationMessage(context: Context, message: String?): NotificationMessage =
    NotificationMessage().apply {
        alertTitle = context.getString(R.string.app_name)
        alertMessage = message
    }

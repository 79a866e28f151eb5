/*
 * Turns incoming push messages into status-bar notifications and an in-app local broadcast, and
 * handles token refresh. onMessageReceived converts the message's data map to a
 * NotificationMessage. It calls sendNotification only when the app is not in the foreground and
 * the message is not silent, then hands the message to updateUI. updateUI broadcasts it under the
 * action "Notification" with the extra "notificationMessage". onNewToken records a timestamp in
 * the injected PrefsStore, then either stores the token under "fcm_token" or, when "is_login" is
 * true, posts work to the main thread instead.
 */
package com.jalnefen.suzukiconnect.global.jp.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper

import androidx.activity.m_2
import androidx.appcompat.app.x_2
import androidx.constraintlayout.widget.i_2
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.jalnefen.suzukiconnect.global.jp.SConnectApplication
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity

import app.session.PrefsStore

import messaging.BaseMessagingService

import javax.inject.Inject

import suzuki.app.A017.SzkCnnctJp.R

/**
 * Implements FirebaseMessagingService to handle push notification functionality
 */
class SConnectFirebaseService : BaseMessagingService() {
    /**
     * Must be injected before onNewToken runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferenceManager: PrefsStore

    companion object {
        /**
         * Id of the group summary notification, which is posted with no tag, so each new summary
         * replaces the one already shown.
         */
        const val flag = 0

        // Sends the notification message to notification bar
        fun sendNotification(pushNotificationMessage: NotificationMessage?, context: Context) {
            // Callers must pass a non-null message, because a null throws NullPointerException
            // here before anything is shown.
            val notificationMessage = pushNotificationMessage!!
            val channelId = context.resources.getString(R.string.default_notification_channel_id)
            val notificationIntent = Intent(context, DashboardActivity::class.java)
            notificationIntent.putExtra("Bundle_Notification", "Bundle_Notification")
            // The message goes under the same key that updateUI broadcasts, so the dashboard finds
            // it under "notificationMessage" from either path.
            notificationIntent.putExtra("notificationMessage", notificationMessage)
            // Back stack for the dashboard; the pending intent below targets the intent directly
            TaskStackBuilder.create(context).run {
                addParentStack(DashboardActivity::class.java)
                addNextIntentWithParentStack(notificationIntent)
                addNextIntent(notificationIntent)
            }
            //pending intent
            val resultPendingIntent: PendingIntent?
            resultPendingIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification: Notification
            val notificationBuilderLargeIcon: NotificationCompat.Builder
            val notificationBuilderNoLargeIcon: NotificationCompat.Builder
            // Create Notification Channel and assign Channel ID
            var notificationChannel = notificationManager.getNotificationChannel(channelId)
            // Id of the tagged notification
            m_2.counter = 12345
            // The settings below apply only when the channel is first created, and an existing
            // channel is reused as it is, so changing these values doesn't reach devices that
            // already have it. Importance 4 is NotificationManager.IMPORTANCE_HIGH.
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(channelId, "Notification Settings", 4)
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.enableVibration(true)
                // The first value is the delay before vibrating, and the rest alternate on and off
                // durations in milliseconds.
                notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationChannel.setShowBadge(false)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationChannel.setBypassDnd(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // create the notification builder for the message itself
            notificationBuilderLargeIcon = NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(R.drawable.ic_notification_icon)
                setPriority(NotificationCompat.PRIORITY_MAX)
                setContentTitle(notificationMessage.alertTitle)
                setContentText(notificationMessage.alertMessage)
                // Both notifications share this group key, so the second one, marked as summary,
                // bundles the messages together in the shade.
                setGroup("com.jalnefen.suzukiconnect.global.jp")
                // The pending intent uses the current time in milliseconds, truncated to an Int,
                // as its request code, so each notification gets its own PendingIntent, and
                // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one still on
                // screen.
                setContentIntent(resultPendingIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage.alertMessage))
                setOnlyAlertOnce(true)
                // Building inside apply assigns the val notification exactly once, before it is
                // posted below.
                notification = build()
            }

            // create the group summary notification builder
            notificationBuilderNoLargeIcon = NotificationCompat.Builder(context, channelId).apply {
                setPriority(NotificationCompat.PRIORITY_MAX)
                setContentTitle(notificationMessage.alertTitle)
                setContentText(notificationMessage.alertMessage)
                setSmallIcon(R.drawable.ic_notification_icon)
                setGroup("com.jalnefen.suzukiconnect.global.jp")
                // setOnlyAlertOnce lets a re-posted summary under the fixed id refresh silently
                // instead of sounding again for every message.
                setGroupSummary(true)
                setContentIntent(resultPendingIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage.alertMessage))
                setOnlyAlertOnce(true)
            }

            // show both notifications
            notificationManager.notify(
                System.currentTimeMillis().toString(),
                m_2.counter,
                notification
            )
            // The message notification was posted just above with the current time as tag and the
            // id held in m_2.counter (12345), so each message gets its own entry unless two arrive
            // in the same millisecond. The summary then goes out under flag (0).
            notificationManager.notify(flag, notificationBuilderNoLargeIcon.build())
        }
    }

    // Broadcasts the notification message locally so the UI can update
    private fun updateUI(messageModel: NotificationMessage?) {
        // Local receivers must register for the action "Notification" to get this message.
        val intent = Intent("Notification")
        //If Driver Authentication Completed
        if (messageModel!!.alertId != null && messageModel.alertId == 20) {
            val authMessage = NotificationMessage()
            authMessage.actionType = messageModel.actionType
            authMessage.alertId = messageModel.alertId
            authMessage.isSilentNotification = false
            authMessage.alertMessage = getString(R.string.you_can_use_main_functions_of_this_app)
            authMessage.alertTitle = getString(R.string.driver_authentication_complete)
            authMessage.categoryId = messageModel.categoryId
            authMessage.contractId = messageModel.contractId
            authMessage.eCallStatus = messageModel.eCallStatus
            authMessage.messageDate = messageModel.messageDate
            authMessage.messageID = messageModel.messageID
            authMessage.roleIdList = messageModel.roleIdList
            authMessage.vehicleModel = messageModel.vehicleModel
            authMessage.vrn = messageModel.vrn
            intent.putExtra("notificationMessage", authMessage)
        } else intent.putExtra("notificationMessage", messageModel)
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onCreate() {
        super.onCreate()
    }

    // Entry point for incoming push messages
    final override fun onMessageReceived(rMessage: RemoteMessage) {
        // Check if message contains data
        if (rMessage.data != null && rMessage.data.isNotEmpty()) {
            // Each data value is read as a JSON string, so spaces, commas and equals signs stay
            // in it; roleId carries a list, e.g. [1, 2], and is read as one.
            try {
                // Gson then maps this object onto NotificationMessage by key. A roleId value that
                // is not valid JSON throws here, and the catch below drops the whole message.
                val data = JsonObject().apply {
                    rMessage.data.forEach { (key, value) -> add(key, if (key == "roleId") JsonParser.parseString(value) else JsonPrimitive(value)) }
                }
                val messageModel = Gson().fromJson(data, NotificationMessage::class.java)
                //send notification if application is in background and silent notification false
                if (!SConnectApplication.inForeground && !messageModel.isSilentNotification) {
                    sendNotification(messageModel, this)
                }
                updateUI(messageModel)
            } catch (e: Exception) {
                // A failure in parsing, posting or broadcasting is only printed, and any step
                // after the failing one does not run.
                e.stackTrace.toString()
                e.printStackTrace()
            }
        }
    }

    final override fun onNewToken(fcmToken: String) {
        // Save the token received from onNewToken to preference manager for future use
        preferenceManager.putString("fcmTokenGeneratedTimeStamp", i_2.o())
        // Only the logged-out branch stores the token locally. When logged in, the token is passed
        // to the work posted on the main looper and is not saved under fcm_token here.
        if (preferenceManager.getBoolean("is_login", false) == false) { // not logged in
            preferenceManager.putString("fcm_token", fcmToken)
        } else {// Logged In
            Handler(Looper.getMainLooper()).post(x_2(4, this, fcmToken))
        }
    }
}

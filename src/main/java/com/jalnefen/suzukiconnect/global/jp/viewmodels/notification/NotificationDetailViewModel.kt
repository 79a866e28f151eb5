package com.jalnefen.suzukiconnect.global.jp.viewmodels.notification

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.callback.ResultCallback
import app.notification.markReadCoroutine
import app.notification2.NotificationRepository
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import kotlinx.coroutines.launch

/**
 * Holds a notification repository and is typed on ResultCallback; marks the notification shown
 * as read.
 */
class NotificationDetailViewModel(repo: NotificationRepository) : WeakRefViewModel<ResultCallback>() {
    /**
     * Public, so callers reach the repository directly.
     */
    val repository = repo

    /** Sends [request]; the outcome reaches the callback. */
    fun markRead(request: MarkReadRequest) {
        viewModelScope.launch { markReadCoroutine(this@NotificationDetailViewModel, request) }
    }

    /** Marks [model] read, as the screen does for an unread notification when it is shown. */
    fun markNofication(model: NotificationModel?) {
        if (model == null) return
        val request = MarkReadRequest()
        request.alertId = model.id
        request.contractID = model.contractId
        request.messageDate = model.utcTime
        request.messageID = model.messageId.toInt()
        markRead(request)
    }
}

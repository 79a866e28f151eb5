/*
 * Keeps the operation-history screen's data: a LiveData list of nullable notifications and the
 * last history response, both public and written by nothing in this class. getAlertHistory hands
 * the whole view model, not single fields, to opHistoryCoroutine inside viewModelScope, so a load
 * still running when the view model is cleared is cancelled with it.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.notification.opHistoryCoroutine
import app.notification2.NotificationRepository
import app.session.DemoModePrefs
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import kotlinx.coroutines.launch
import ui.notification.ophistory.OpHistoryView

class NotificationOpHistoryViewModel (
    val repository: NotificationRepository,
    prefHelper: DemoModePrefs
) : WeakRefViewModel<OpHistoryView>() {
    val notificationList= MutableLiveData<List<NotificationModel?>>()
    var alertHistory: AlertHistoryResponse? = null

    /** Loads the operation history for [request]; the outcome reaches the view. */
    fun getAlertHistory(request: AlertHistoryRequest) {
        viewModelScope.launch { opHistoryCoroutine(this@NotificationOpHistoryViewModel, request) }
    }
}

/*
 * Keeps the Others category's data: a LiveData list of nullable notifications and the last history
 * response, both public and written by nothing in this class. getAlertHistory passes the whole
 * view model to othersAlertHistoryCoroutine inside viewModelScope, so a load still running when
 * the view model is cleared is cancelled. The demo-mode prefs are kept as a public property.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.notification.othersAlertHistoryCoroutine
import app.notification2.NotificationRepository
import app.session.DemoModePrefs
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import kotlinx.coroutines.launch
import ui.notification.others.NotificationCallback

class NotificationOthersViewModel(val repository: NotificationRepository,
                                  val prefHelper: DemoModePrefs
                                  ) : WeakRefViewModel<NotificationCallback>() {
    val othersNotifications= MutableLiveData<List<NotificationModel?>>()
    var alertHistory: AlertHistoryResponse?=null

    /** Loads the Others category's history for [request]; the outcome reaches the callback. */
    fun getAlertHistory(request: AlertHistoryRequest) {
        viewModelScope.launch { othersAlertHistoryCoroutine(this@NotificationOthersViewModel, request) }
    }
}

/*
 * Keeps the security category's data: a LiveData list of nullable notifications and the last
 * history response, both public and written by nothing here. loadAlertHistory gives the whole view
 * model to alertHistoryCoroutine inside viewModelScope, so a pending load ends when the view model
 * is cleared. The demo-mode prefs arrive only as a constructor parameter.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alerts.AlertHistoryCallback
import app.base.WeakRefViewModel
import app.notification.alertHistoryCoroutine
import app.notification2.NotificationRepository
import app.session.DemoModePrefs
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import kotlinx.coroutines.launch
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel

class NotificationSecurityViewModel(val repository: NotificationRepository, prefHelper: DemoModePrefs) :
    WeakRefViewModel<AlertHistoryCallback>() {

    val securityNotifications= MutableLiveData<List<NotificationModel?>>()
    var alertHistory: AlertHistoryResponse?=null

    /** Loads the security category's history for [request]; the outcome reaches the callback. */
    fun loadAlertHistory(request: AlertHistoryRequest) {
        viewModelScope.launch { alertHistoryCoroutine(this@NotificationSecurityViewModel, request) }
    }
}

package com.jalnefen.suzukiconnect.global.jp.viewmodels.notification

import androidx.lifecycle.MutableLiveData
import app.base.WeakRefViewModel
import app.notification2.NotificationRepository
import app.session.DemoModePrefs
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import ui.notification.others.NotificationCallback

/**
 * Backs the other-notifications screen and is typed on NotificationCallback. Unlike its siblings,
 * it exposes prefHelper publicly.
 */
class NotificationOthersViewModel(val repository: NotificationRepository,
                                  val prefHelper: DemoModePrefs
                                  ) : WeakRefViewModel<NotificationCallback>() {
    /**
     * Holds no value until a list is posted.
     */
    val othersNotifications= MutableLiveData<List<NotificationModel>>()
    /**
     * Stays null until an alert history response is assigned.
     */
    var alertHistory: AlertHistoryResponse?=null
}

package com.jalnefen.suzukiconnect.global.jp.viewmodels.notification

import app.base.WeakRefViewModel
import app.callback.ResultCallback
import app.notification2.NotificationRepository

/**
 * Holds a notification repository and is typed on ResultCallback. It adds no behaviour of its own.
 */
class NotificationDetailViewModel(repo: NotificationRepository) : WeakRefViewModel<ResultCallback>() {
    /**
     * Public, so callers reach the repository directly.
     */
    val repository = repo
}

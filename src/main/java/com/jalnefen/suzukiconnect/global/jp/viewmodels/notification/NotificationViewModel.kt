/*
 * Binds a notification repository to a ResultView target and implements LifecycleObserver under
 * the alias u, with no members.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.notification

import androidx.lifecycle.LifecycleObserver as u
import app.base.WeakRefViewModel
import app.notification2.NotificationRepository
import app.ui.notification.ResultView

class NotificationViewModel (
    val repository: NotificationRepository) :
    WeakRefViewModel<ResultView>(),  u{

}

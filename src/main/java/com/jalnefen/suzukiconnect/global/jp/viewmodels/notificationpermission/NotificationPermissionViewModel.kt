/*
 * Takes a login repository and a preference store as plain constructor parameters, not properties,
 * and declares no members.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.notificationpermission

import app.auth.LoginRepository
import app.base.WeakRefViewModel
import app.session.PrefsStore

class NotificationPermissionViewModel(loginRepository: LoginRepository, preferenceManager: PrefsStore) :
    WeakRefViewModel<Any>()

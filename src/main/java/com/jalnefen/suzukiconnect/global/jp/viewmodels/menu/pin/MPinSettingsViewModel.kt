package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.pin

import app.base.WeakRefViewModel
import app.session.PrefsStore
import fragment.SettingsCallback
import app.repository.PinRepository

/**
 * Both constructor values are public properties, so callers reach the repository and preferences
 * directly.
 */
class MPinSettingsViewModel(val repository: PinRepository, val preferenceManager: PrefsStore) :
    WeakRefViewModel<SettingsCallback>() {

}

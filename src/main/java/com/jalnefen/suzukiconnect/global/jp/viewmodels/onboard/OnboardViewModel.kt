/*
 * Takes a preference store without keeping it and declares no members.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.onboard

import app.base.WeakRefViewModel
import app.session.PrefsStore

class OnboardViewModel(preferenceManager: PrefsStore) :
    WeakRefViewModel<Any>()

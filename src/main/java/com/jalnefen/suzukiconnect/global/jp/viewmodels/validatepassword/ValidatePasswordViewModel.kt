/*
 * Declares a WeakRefViewModel typed to ValidatePasswordCallback that exposes a PasswordRepository;
 * its class body adds no behaviour.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.validatepassword

import app.base.WeakRefViewModel
import app.validatepassword.listeners.ValidatePasswordCallback
import app.session.PrefsStore
import app.validate.repo.PasswordRepository

class ValidatePasswordViewModel(
    val repository: PasswordRepository,
    preferenceManager: PrefsStore
) : WeakRefViewModel<ValidatePasswordCallback>()
{



}

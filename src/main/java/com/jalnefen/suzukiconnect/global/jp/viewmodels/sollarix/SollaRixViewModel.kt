package com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix

import app.base.WeakRefViewModel
import app.repository.PinRepository
import app.sollarix.SollaRixCallback
import app.session.PrefsStore

/**
 * Typed on SollaRixCallback. The repository is private, while preferenceManager is public.
 */
class SollaRixViewModel(private  val repository: PinRepository,
                         val preferenceManager: PrefsStore
) : WeakRefViewModel<SollaRixCallback>() {
    /**
     * Stays null until a PIN is assigned.
     */
    var mPin: String?= null


}

package com.jalnefen.suzukiconnect.global.jp.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies the activity's view model store on demand. */
internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * The store is read at each call, not captured once.
     */
    override fun invoke() = activity.viewModelStore
}

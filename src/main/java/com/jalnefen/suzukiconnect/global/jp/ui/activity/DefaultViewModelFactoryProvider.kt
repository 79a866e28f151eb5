package com.jalnefen.suzukiconnect.global.jp.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Supplies the activity's default view model factory on demand. */
internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * The factory is read at each call, never cached here.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}

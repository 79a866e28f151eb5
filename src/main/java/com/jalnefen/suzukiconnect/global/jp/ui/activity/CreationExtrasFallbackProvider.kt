package com.jalnefen.suzukiconnect.global.jp.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the activity's default view model creation extras on demand. */
internal class CreationExtrasFallbackProvider(
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The extras are read at each call, never cached here.
     */
    override fun invoke() =activity.defaultViewModelCreationExtras
}

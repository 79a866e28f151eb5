/*
 * Acts as a no-argument function that yields CreationExtras for ViewModel creation. The extras
 * come from a ViewModelStoreOwner held in a Lazy, which is read only when invoke runs.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.activity.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/** Supplies the owner's default creation extras, or empty extras when it has none. */
class CreationExtrasProvider(
    val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val viewModelStoreOwner = m_2.requireViewModelStore(this.owner)
        // A safe cast, so an owner without default extras gives null, and the method returns
        // CreationExtras.Empty instead of throwing.
        val hasDefaultViewModelProviderFactory = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        val defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

/*
 * Works as a no-argument function that returns the CreationExtras used to build a ViewModel. The
 * owner behind the Lazy is not touched until invoke is called.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.activity.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/** Supplies the owner's default creation extras, or empty extras when it has none. */
class CreationExtrasResolver(
    val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val viewModelStoreOwner = m_2.requireViewModelStore(this.owner)
        // If the owner does not implement HasDefaultViewModelProviderFactory, the cast gives null
        // and the chain falls through to CreationExtras.Empty.
        val hasDefaultViewModelProviderFactory = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        val defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

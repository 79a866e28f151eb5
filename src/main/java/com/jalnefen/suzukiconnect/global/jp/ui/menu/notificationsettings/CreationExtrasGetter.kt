/*
 * Supplies CreationExtras on demand as a no-argument function, taking the owner's default extras
 * when it has a default factory.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings

import androidx.activity.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * If the value obtained for owner is not a HasDefaultViewModelProviderFactory, the safe cast
     * gives null and Empty is returned.
     */
    override fun invoke(): CreationExtras {
        // m_2.requireViewModelStore resolves the lazily produced ViewModelStoreOwner
        return (m_2.requireViewModelStore(owner) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

/*
 * Supplies a ViewModelProvider.Factory on demand, preferring the default factory of the value
 * obtained for owner.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu

import androidx.activity.m_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryGetter(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The lookup runs on each call; without a default factory there, the fragment's own default
     * factory is returned, so a factory is always produced.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // m_2.requireViewModelStore resolves the lazily produced ViewModelStoreOwner
        return (m_2.requireViewModelStore(owner) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}

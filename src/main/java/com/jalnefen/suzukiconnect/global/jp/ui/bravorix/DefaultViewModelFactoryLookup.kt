/*
 * Acts as a no-argument function that yields the ViewModelProvider.Factory for creating a
 * ViewModel. The factory is read from a ViewModelStoreOwner held in a Lazy, and only when invoke
 * runs.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.activity.m_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Supplies the owner's default ViewModel factory, falling back to the fragment's own. */
class DefaultViewModelFactoryLookup(
    val fragment: Fragment,
    val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = m_2.requireViewModelStore(this.owner)
        // An owner lacking the interface makes this null, so the fragment's own default factory is
        // returned instead and a factory comes back either way.
        val hasDefaultViewModelProviderFactory = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: this.fragment.defaultViewModelProviderFactory
    }
}

/*
 * Works as a no-argument function that returns a ViewModelProvider.Factory. It reads the
 * ViewModelStoreOwner behind a Lazy only at invoke time.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.activity.m_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Supplies the owner's default ViewModel factory, falling back to the fragment's own. */
class DefaultViewModelFactoryResolver(
    val fragment: Fragment,
    val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = m_2.requireViewModelStore(this.owner)
        // A failed safe cast or a missing default makes the elvis below pick the fragment's
        // defaultViewModelProviderFactory.
        val hasDefaultViewModelProviderFactory = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: this.fragment.defaultViewModelProviderFactory
    }
}

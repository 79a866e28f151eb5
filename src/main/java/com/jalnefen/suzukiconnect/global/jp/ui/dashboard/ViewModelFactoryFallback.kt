/*
 * Zero-argument callback picking the view model factory for a lazily supplied owner, using the
 * fragment when the owner offers no default.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.activity.m_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import callbacks.ActionCallback
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

// Prefers the owner's default factory and falls back to the fragment's own.
class ViewModelFactoryFallback(
    @JvmField val fragment: Fragment,
    @JvmField val lazyOwner: Lazy<*>
) : Lambda<Factory>(0), ActionCallback {
    /**
     * For an owner implementing only ViewModelStoreOwner, the safe cast is null and the fragment's
     * default factory is returned; each invocation decides again.
     */
    override fun invoke(): Factory =
        (m_2.requireViewModelStore(lazyOwner) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}

/*
 * Zero-argument callback choosing a view model factory for a lazily supplied owner, keeping the
 * fragment's factory as the backup.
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
class OwnerOrFragmentFactoryProvider(
    @JvmField val fragment: Fragment,
    @JvmField val lazyOwner: Lazy<*>
) : Lambda<Factory>(0), ActionCallback {
    /**
     * The safe cast gives null for an owner that does not implement
     * HasDefaultViewModelProviderFactory, so the elvis takes the fragment's factory; the choice is
     * redone on every call.
     */
    override fun invoke(): Factory =
        (m_2.requireViewModelStore(lazyOwner) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}

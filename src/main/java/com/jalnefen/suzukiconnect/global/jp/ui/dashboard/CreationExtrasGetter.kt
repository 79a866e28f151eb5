package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.activity.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import callbacks.ActionCallback
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the owner's default creation extras, or the empty extras when it has none.
class CreationExtrasGetter(@JvmField val lazyOwner: Lazy<*>) : Lambda<CreationExtras>(0), ActionCallback {
    override fun invoke(): CreationExtras {
        // Kept in a local only for the type check; it is resolved anew on every invoke, never
        // cached.
        val owner = m_2.requireViewModelStore(lazyOwner)
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

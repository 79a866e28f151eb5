package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.activity.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import callbacks.ActionCallback
import kotlin.Lazy as e_2
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras as a_2

// Uses the owner's default creation extras, or the empty extras when it has none.
class CreationExtrasGetter(@JvmField val lazyOwner: e_2<*>) : Lambda<a_2>(0), ActionCallback {
    override fun invoke(): a_2 {
        // Kept in a local only for the type check; it is resolved anew on every invoke, never
        // cached.
        val owner = m_2.requireViewModelStore(lazyOwner)
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: a_2.Empty
    }
}

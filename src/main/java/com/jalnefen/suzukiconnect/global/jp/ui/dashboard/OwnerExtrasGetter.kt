package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.activity.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import callbacks.ActionCallback
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the owner's default creation extras, or the empty extras when it has none.
class OwnerExtrasGetter(@JvmField val lazyOwner: Lazy<*>) : Lambda<CreationExtras>(0), ActionCallback {
    override fun invoke(): CreationExtras {
        // Resolved once per invoke and used only for the type test; the fallback applies whenever
        // the owner lacks default extras.
        val owner = m_2.requireViewModelStore(lazyOwner)
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

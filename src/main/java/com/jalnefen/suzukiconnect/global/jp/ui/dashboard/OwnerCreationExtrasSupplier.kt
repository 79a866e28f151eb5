package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.activity.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import callbacks.ActionCallback
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the owner's default creation extras, or the empty extras when it has none.
class OwnerCreationExtrasSupplier(@JvmField val lazyOwner: Lazy<*>) : Lambda<CreationExtras>(0), ActionCallback {
    override fun invoke(): CreationExtras {
        val owner = m_2.requireViewModelStore(lazyOwner)
        // The owner is looked up on each call; owners without HasDefaultViewModelProviderFactory
        // take the fallback instead of throwing.
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.activity.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import callbacks.ActionCallback
import kotlin.Lazy as e_2
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras as a_2

// Uses the owner's default creation extras, or the empty extras when it has none.
class OwnerCreationExtrasSupplier(@JvmField val lazyOwner: e_2<*>) : Lambda<a_2>(0), ActionCallback {
    override fun invoke(): a_2 {
        val owner = m_2.requireViewModelStore(lazyOwner)
        // The owner is looked up on each call; owners without HasDefaultViewModelProviderFactory
        // take the fallback instead of throwing.
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: a_2.Empty
    }
}

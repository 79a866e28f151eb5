package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.lifecycle.ViewModelStoreOwner
import callbacks.ActionCallback
import kotlin.jvm.internal.Lambda

// Supplies the fragment as the view model store owner.
class OwnerCaster(getter: FragmentGetter) : Lambda<ViewModelStoreOwner>(0), ActionCallback {
    @JvmField val getter: ActionCallback = getter

    /**
     * getter is typed only as ActionCallback, so a non-owner result throws ClassCastException.
     */
    override fun invoke(): ViewModelStoreOwner = getter.invoke() as ViewModelStoreOwner
}

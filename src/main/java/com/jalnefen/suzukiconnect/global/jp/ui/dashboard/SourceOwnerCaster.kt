package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.lifecycle.ViewModelStoreOwner
import callbacks.ActionCallback
import kotlin.jvm.internal.Lambda

// Supplies the fragment as the view model store owner.
class SourceOwnerCaster(getter: FragmentSource) : Lambda<ViewModelStoreOwner>(0), ActionCallback {
    @JvmField val getter: ActionCallback = getter

    /**
     * A getter result that is not a ViewModelStoreOwner throws ClassCastException here, not at
     * construction.
     */
    override fun invoke(): ViewModelStoreOwner = getter.invoke() as ViewModelStoreOwner
}

package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.lifecycle.ViewModelStoreOwner
import callbacks.ActionCallback
import kotlin.jvm.internal.Lambda

// Supplies the fragment as the view model store owner.
class ProvidedOwnerCaster(getter: FragmentProvider) : Lambda<ViewModelStoreOwner>(0), ActionCallback {
    @JvmField val getter: ActionCallback = getter

    /**
     * Typed as ActionCallback, so the cast is checked only at runtime and throws on non-owners.
     */
    override fun invoke(): ViewModelStoreOwner = getter.invoke() as ViewModelStoreOwner
}

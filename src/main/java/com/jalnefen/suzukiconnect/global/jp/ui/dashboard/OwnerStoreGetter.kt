/*
 * Zero-argument callback yielding the view model store for a lazily supplied owner.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.lifecycle.ViewModelStore
import callbacks.ActionCallback
import util.StringFormatter
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class OwnerStoreGetter(@JvmField val lazyOwner: Lazy<*>) : Lambda<ViewModelStore>(0), ActionCallback {
    /**
     * Each call repeats the lookup, passing the lazy owner with the label "owner.viewModelStore";
     * nothing is cached here.
     */
    override fun invoke(): ViewModelStore = StringFormatter.requireViewModelStore(lazyOwner, "owner.viewModelStore")
}

package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Invokes the owner producer and returns its result as a ViewModelStoreOwner. */
class StoreOwnerCastProvider(
    ownerProducer: FragmentSupplier
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    /**
     * Fragment is a ViewModelStoreOwner, so the supplier is widened to this function type without
     * a cast.
     */
    val ownerProducer: () -> ViewModelStoreOwner = ownerProducer

    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer()
    }
}

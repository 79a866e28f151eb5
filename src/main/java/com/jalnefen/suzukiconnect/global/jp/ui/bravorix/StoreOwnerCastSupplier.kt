package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Invokes the owner producer and returns its result as a ViewModelStoreOwner. */
class StoreOwnerCastSupplier(
    ownerProducer: OwnerFragmentSupplier
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    /**
     * Fragment implements ViewModelStoreOwner, so the fragment supplier widens to this type with
     * no runtime cast.
     */
    val ownerProducer: () -> ViewModelStoreOwner = ownerProducer

    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer()
    }
}

/*
 * Acts as a no-argument function that yields a ViewModelStore. On each invoke it passes the Lazy
 * owner and the label "owner.viewModelStore" to StringFormatter.viewModelStoreOf.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import util.StringFormatter
import kotlin.jvm.internal.Lambda

/** Supplies the ViewModelStore of the lazily resolved owner. */
class ViewModelStoreProvider(
    val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return StringFormatter.viewModelStoreOf(this.owner, "owner.viewModelStore")
    }
}

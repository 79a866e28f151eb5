/*
 * Works as a no-argument function that returns a ViewModelStore. It gets the store from
 * StringFormatter.viewModelStoreOf, given the Lazy owner and the label "owner.viewModelStore",
 * each time invoke runs.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import util.StringFormatter
import kotlin.jvm.internal.Lambda

/** Supplies the ViewModelStore of the lazily resolved owner. */
class ViewModelStoreResolver(
    val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return StringFormatter.viewModelStoreOf(this.owner, "owner.viewModelStore")
    }
}

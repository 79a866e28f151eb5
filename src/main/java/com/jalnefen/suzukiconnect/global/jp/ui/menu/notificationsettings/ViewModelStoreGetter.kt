/*
 * Each invocation passes owner and a fixed label to ViewModelStores.viewModelStoreOf and returns
 * its nullable result unchanged.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings

import androidx.lifecycle.ViewModelStoreOwner

import util.StringFormatter as ViewModelStores

class ViewModelStoreGetter(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> Any? {
    override fun invoke(): Any? {
        return ViewModelStores.viewModelStoreOf(owner, "owner.viewModelStore")
    }
}

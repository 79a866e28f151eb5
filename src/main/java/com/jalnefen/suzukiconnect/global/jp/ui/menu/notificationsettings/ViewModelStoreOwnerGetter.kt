/*
 * Turns a FragmentGetter into a ViewModelStoreOwner supplier by casting its result.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(
    private val getter: FragmentGetter
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The cast holds because FragmentGetter returns its Fragment, which implements
        // ViewModelStoreOwner.
        return getter() as ViewModelStoreOwner
    }
}

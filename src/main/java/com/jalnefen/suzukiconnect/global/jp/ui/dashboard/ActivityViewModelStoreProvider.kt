/*
 * Zero-argument callback handing out the host activity's view model store, so view models held
 * there are scoped to that activity.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import callbacks.ActionCallback
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(@JvmField val fragment: Fragment) : Lambda<ViewModelStore>(0), ActionCallback {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

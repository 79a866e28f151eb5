/*
 * Exposes the hosting activity's ViewModelStore as a function, so view models resolved through it
 * are scoped to the activity.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/*
 * Exposes the hosting activity's default ViewModelProvider.Factory as a function, so
 * activity-scoped view models are built by the activity's factory.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

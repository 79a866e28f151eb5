/*
 * Exposes the hosting activity's default CreationExtras as a function, so activity-scoped view
 * models are created with the activity's extras.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}

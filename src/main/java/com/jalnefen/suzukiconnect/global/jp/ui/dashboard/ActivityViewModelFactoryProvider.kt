/*
 * Zero-argument callback returning the host activity's default view model factory, looked up anew
 * on each call, so it throws before attachment.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory
import callbacks.ActionCallback
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(@JvmField val fragment: Fragment) : Lambda<Factory>(0), ActionCallback {
    override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.fragment.app.Fragment
import callbacks.ActionCallback
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras as a_2

class ActivityCreationExtrasProvider(@JvmField val fragment: Fragment) : Lambda<a_2>(0), ActionCallback {
    /**
     * Read from the host activity on each call; throws if the fragment is detached.
     */
    override fun invoke(): a_2 = fragment.requireActivity().defaultViewModelCreationExtras
}

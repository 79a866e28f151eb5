/*
 * Zero-argument callback that reads the host activity's default view model creation extras on each
 * call; requireActivity throws while the fragment is detached.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.fragment.app.Fragment
import callbacks.ActionCallback
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(@JvmField val fragment: Fragment) : Lambda<CreationExtras>(0), ActionCallback {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}

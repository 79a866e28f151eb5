/*
 * Returns the constructor's fragment on every call; OwnerCaster wraps it to supply that fragment
 * as a view model store owner.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import androidx.fragment.app.Fragment
import callbacks.ActionCallback
import kotlin.jvm.internal.Lambda

class FragmentGetter(@JvmField val fragment: Fragment) : Lambda<Fragment>(0), ActionCallback {
    override fun invoke(): Fragment = fragment
}

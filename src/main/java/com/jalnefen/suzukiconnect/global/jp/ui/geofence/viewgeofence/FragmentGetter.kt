/*
 * Returns the wrapped fragment, typed as Any, on every invocation.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence

import androidx.fragment.app.Fragment

class FragmentGetter(
    private val fragment: Fragment
) : () -> Any {
    override fun invoke(): Any = fragment
}

package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/** Supplies the fragment itself as the ViewModel owner. */
class FragmentSupplier(
    val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment {
        // Always hands back the constructor's fragment; no new instance is made.
        return this.fragment
    }
}

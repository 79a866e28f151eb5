package com.jalnefen.suzukiconnect.global.jp.ui.bravorix

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/** Supplies the fragment itself as the ViewModel owner. */
class OwnerFragmentSupplier(
    val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment {
        // Returns the same fragment on every call; nothing is created here.
        return this.fragment
    }
}

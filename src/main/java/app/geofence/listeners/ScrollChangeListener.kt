/*
 * Reacts to scroll events for one of two fragments, chosen by mode. With mode 0 the target is
 * treated as the geofence details fragment, and its time inputs lose focus on every scroll.
 */
package app.geofence.listeners

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.PrivacyTermsWebFragment
import app.base.BaseBindingFragment

class ScrollChangeListener(
    private val target: BaseBindingFragment<*, *>,
    private val mode: Int
) : View.OnScrollChangeListener {

    override fun onScrollChange(p0: View, p1: Int, p2: Int, p3: Int, p4: Int) {
        when (mode) {
            // The cast throws ClassCastException if mode 0 is paired with any other fragment type.
            0 -> (target as CreateGeoFenceDetailsFragment).clearTimeInputFocus()
            else -> {
                // Any mode other than 0 casts the target to the terms web fragment, so passing
                // another fragment type throws.
                val fragment = target as PrivacyTermsWebFragment
                val diff = (fragment.binding.scrollView.getChildAt(fragment.binding.scrollView.childCount.minus(1)) as View).bottom - (fragment.binding.scrollView.height + fragment.binding.scrollView.scrollY)
            }
        }
    }
}

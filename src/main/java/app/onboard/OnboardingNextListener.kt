package app.onboard

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jalnefen.suzukiconnect.global.jp.ui.onboard.OnboardingFragment
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Class to handle the behavior of the onboarding next button
 */
class OnboardingNextListener(private val fragment: OnboardingFragment, private val action: Int) : View.OnClickListener {

    /**
     * Cases
     * | 0 -> request new slide
     * | else -> back to the previous slide
     */
    override fun onClick(v: View?) {

        if(0 == action) {
            val currItem = fragment.getTargetPage(1)

            // The pager advances only while the index is below the slide count. For example, index
            // 2 with 3 slides moves on, but index 3 does not.
            if (currItem < fragment.adapter!!.count) {
                fragment.view?.findViewById<ViewPager>(R.id.sViewPager)?.setCurrentItem(currItem)
            } else {
                // Beyond the last slide, the activity navigates up only when the index differs
                // from the slide count.
                if(fragment.adapter == null || currItem != fragment.adapter!!.count) fragment.activity?.onNavigateUp()
            }

        } else {

            fragment.goToPreviousSlide()
        }

    }
}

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
     * | else -> skip onboarding
     */
    override fun onClick(v: View?) {

        if(0 == action) {
            val currItem = fragment.getItem(1)

            // The pager advances only while the index is below the slide count. For example, index
            // 2 with 3 slides moves on, but index 3 does not.
            if (currItem < fragment.slideAdapter!!.count) {
                (fragment.findCachedViewById(R.id.sViewPager) as ViewPager?)?.setCurrentItem(currItem)
            } else {
                // Beyond the last slide, the activity navigates up only when the index differs
                // from the slide count.
                if(fragment.slideAdapter == null || currItem != fragment.slideAdapter!!.count) fragment.activity?.onNavigateUp()
            }

        } else {

            fragment.skipOnboarding()
        }

    }
}

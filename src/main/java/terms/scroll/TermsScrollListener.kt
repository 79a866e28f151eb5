package terms.scroll

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.termsandcondition.TermsAndConditionFragment

/**
 * Makes the terms checkbox visible on any scroll of the view.
 */
class TermsScrollListener(val fragment: TermsAndConditionFragment) : View.OnScrollChangeListener {

    /**
     * A getter, so each access reads the fragment's current binding.
     */
    private val binding get() = fragment.mTermsAndConditionsFragmentBinding

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The distance to the bottom is computed but the checkbox is shown on every scroll
        val diff: Int = (binding.scrollView.getChildAt(binding.scrollView.childCount - 1) as View).bottom - (binding.scrollView.height + binding.scrollView.scrollY)
        binding.checkBox.visibility = View.VISIBLE
    }

}

package terms.scroll

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.termsandcondition.TermsAndConditionFragment

/**
 * Makes the terms checkbox visible once the view is scrolled to the bottom.
 */
class TermsScrollListener(val fragment: TermsAndConditionFragment) : View.OnScrollChangeListener {

    /**
     * A getter, so each access reads the fragment's current binding.
     */
    private val binding get() = fragment.mTermsAndConditionsFragmentBinding

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The checkbox is shown only when the distance to the bottom reaches zero
        val diff: Int = (binding.scrollView.getChildAt(binding.scrollView.childCount - 1) as View).bottom - (binding.scrollView.height + binding.scrollView.scrollY)
        if (diff <= 0) binding.checkBox.visibility = View.VISIBLE
    }

}

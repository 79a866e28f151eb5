/*
 * Watches the LorlaLio PIN entry and clears its error display once the text is shorter than four
 * characters. It turns the error flag off, hides pinLayout and stops its animation. For example,
 * deleting one digit from a four-digit entry leaves length 3 and triggers the reset, while length
 * 4 or more leaves the display as it is.
 */
package lorlalio

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment

class LorlaLioTextWatcher(private val fragment: LorlaLioFragment) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is ignored, and the reset runs again on every edit while the length
        // stays below four.
        if (s != null && s.length < 4) {
            fragment.mFragmentSollaRixBinding.pinEntryEdit.setError(false)
            fragment.mFragmentSollaRixBinding.pinLayout.setVisibility(View.GONE)
            fragment.mFragmentSollaRixBinding.pinLayout.clearAnimation()
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/*
 * Text watcher for the PIN entry field that resets the error display whenever the text is shorter
 * than four characters.
 */
package app.sollarix

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.sollarix.SollaRixFragment

internal class SollaRixTextWatcher(private val fragment: SollaRixFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Unused: Actions won't be performed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Unused: Actions won't be performed
    }

    override fun afterTextChanged(s: Editable?) {
        // Null text or four or more characters leaves the error and layout as they are; deleting
        // from 4 digits to 3, for example, clears the error, hides the layout and stops its
        // animation.
        if (s != null && s.length < 4) {
            fragment.mFragmentSollaRixBinding.pinEntryEdit.setError(false)
            fragment.mFragmentSollaRixBinding.pinLayout.visibility = View.GONE
            fragment.mFragmentSollaRixBinding.pinLayout.clearAnimation()
        }
    }
}

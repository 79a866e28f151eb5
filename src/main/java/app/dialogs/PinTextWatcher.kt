/*
 * After each PIN edit that leaves fewer than four characters, calls showPinError(null, false) on
 * the fragment. For example, three digits trigger the call, and four or more do not.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment

class PinTextWatcher(val calbeZoFragment: CalbeZoFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length < 4) {
            calbeZoFragment.showPinError(null, false)
        }
    }

}

/*
 * Hides the view's plusOneView as soon as the watched text differs from committedHh, the hours
 * value last written by TimeInputFormatWatcher. Nothing happens while committedHh is null.
 */
package app.clicks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView

class TimeInputHourResetWatcher(
    private val view: TimeInputView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (view.committedHh != null && "$s" != view.committedHh) view.plusOneView.visibility =
            View.GONE
    }

    override fun afterTextChanged(s: Editable?) {
        // no-op
    }
}

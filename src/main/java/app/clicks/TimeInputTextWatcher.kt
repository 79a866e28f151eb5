/*
 * Keeps a TimeInputView's hour field below three characters. When a third character appears, it
 * keeps only that character if wasFocused is set and otherwise keeps the first two; it then stores
 * the text in committedHh and puts the cursor at the end.
 */
package app.clicks

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView

class TimeInputTextWatcher(val timeInputView: TimeInputView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Example: with wasFocused set, "125" becomes "5" through substring(2, 3); without it,
        // "125" becomes "12".
        if (timeInputView.wasFocused && timeInputView.hhEditText.getText()?.length == 3) {
            val str = timeInputView.hhEditText.getText().toString().substring(3 - 1, 3)
            // setText re-enters this watcher, but the new length is 1, so neither trim runs again.
            timeInputView.hhEditText.setText(str)
            timeInputView.committedHh = timeInputView.hhEditText.getText().toString()
            timeInputView.hhEditText.setSelection(timeInputView.hhEditText.getText().length)
            timeInputView.wasFocused = false
        } else {
            if (timeInputView.hhEditText.getText()?.length == 3) {
                val str = timeInputView.hhEditText.getText().toString().substring(0, 3 - 1)
                timeInputView.hhEditText.setText(str)
                timeInputView.committedHh = timeInputView.hhEditText.getText().toString()
                timeInputView.hhEditText.setSelection(timeInputView.hhEditText.getText().length)
            }
        }
        // Every edit clears the flag, so only the first edit after focus takes the
        // single-character path.
        timeInputView.wasFocused = false
    }
}

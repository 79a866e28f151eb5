package app.geofence.listeners

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment

class TrimTextWatcher(
    val fragment: CreateGeoFenceDetailsFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before the text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Remove a leading space, or a trailing space after a single character
        val enteredText = fragment.binding.valueInput.text.toString()
        // && binds tighter than ||: a leading space, or exactly two characters ending in a space,
        // e.g. "a " becomes "a".
        if (enteredText.startsWith(" ") || enteredText.length == 2 && enteredText.endsWith(
                " "
            )
        ) {
            val trimmedInput = enteredText.trim { it <= ' ' } // Trim spaces from both ends
            // setText fires this watcher again, but the trimmed text meets neither condition, so
            // the second pass changes nothing.
            fragment.binding.valueInput.setText(trimmedInput)
            fragment.binding.valueInput.text?.let {
                // setText replaces the text, so the cursor is put back at the end.
                fragment.binding.valueInput.setSelection(
                    it.length
                )
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // No action needed after the text changes
    }
}

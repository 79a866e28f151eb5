/*
 * Keeps leading and trailing whitespace out of fragment.binding.passwordInput. When the text
 * contains a space, it trims characters at or below ' ' from both ends and writes the result back.
 * Inner spaces are kept. After each edit it refreshes the submit state and clears the name error.
 */
package app.secondaryuser

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment

class SecondUsrSpaceTrimWatcher(val fragment: SecondUsrInviteFragment) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val nameText: String = fragment.binding.passwordInput.text.toString()
        if (nameText.contains(" ")) {
            val str = nameText
            val chars = str.toCharArray()
            var startIndex = 0
            var endIndex = chars.size - 1
            var firstFound = false

            // Strip leading and trailing characters up to and including the space
            while (startIndex <= endIndex) {
                val ch = if (!firstFound) chars[startIndex] else chars[endIndex]
                val isWhitespace = ch <= ' '

                if (!firstFound) {
                    if (!isWhitespace) {
                        firstFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!isWhitespace) break
                    endIndex--
                }
            }

            val trimmed = str.subSequence(startIndex, endIndex + 1).toString()
            // setText fires this watcher again. On re-entry the text has no edge whitespace, so
            // trimmed equals nameText and the write is skipped, which ends the cycle.
            if (trimmed != nameText) fragment.binding.passwordInput.setText(trimmed)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitState()
        fragment.clearNameError()
    }
}

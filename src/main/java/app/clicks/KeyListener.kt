/*
 * Handles key events for two inputs, picking the screen and the cast type of target from kind.
 */
package app.clicks

import android.view.KeyEvent
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment

// kind selects which screen's input this key listener serves
class KeyListener(val target: Any, val kind: Int): View.OnKeyListener {
    override fun onKey(v: View?, keyCode2: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val me = target as com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
                // Always returns false, so the key is never consumed and normal handling
                // continues.
                if (me.focusIndex != 1) me.focusIndex++
                return false
            }
            else -> {
                val me = target as CalbeZoFragment
                // While a PIN error is flagged, a key press on a 4-character entry clears both the
                // flag and the text.
                if (me.hasPinError) {
                    if (me.binding.pinEntryEditText.text?.length == 4) {
                        me.hasPinError = false
                        me.binding.pinEntryEditText.text?.clear()
                    }
                }
                return false
            }
        }
    }

}

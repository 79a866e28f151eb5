package fragmentbase

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/** A touch on the screen's background hides the keyboard; the touch is not consumed. */
class KeyboardTouchListener : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        return false
    }
}

package app.dashboard3

import android.view.MotionEvent
import android.view.View

// ─── Touch listener — consumes every touch event ──────────────────────────────

class ConsumeTouchListener : View.OnTouchListener {
    /**
     * Returning true consumes every touch, so the view and anything behind it receive no clicks or
     * gestures.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}

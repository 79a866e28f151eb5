package app.observer

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of the driving-history slide view: kind 0 keeps touches that land on the sheet
 * itself from reaching the map beneath it.
 */
class TouchListener(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return kind == 0
    }
}

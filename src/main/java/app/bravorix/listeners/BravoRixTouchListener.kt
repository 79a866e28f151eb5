/*
 * Sets the fragment's defrosterLayoutVisible flag on any touch, so BravoRixSeekBarListener starts
 * acting on progress changes; both modes do the same.
 */
package app.bravorix.listeners

import android.view.MotionEvent
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment

class BravoRixTouchListener(

    private val fragment: BravoRixFragment,
    private val mode: Int

) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        when (mode) {

            0 -> {

                fragment.defrosterLayoutVisible = true

            }

            else -> {

                fragment.defrosterLayoutVisible = true

            }
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false
    }
}

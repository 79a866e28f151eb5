/*
 * The touch handler returns false, so it never consumes an event and the view's own handling
 * continues.
 */
package app.dashboard3

import android.view.MotionEvent
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment

class DemoTouchBlocker(private val fragment: DashboardDemoFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
}

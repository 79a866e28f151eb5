/*
 * Stops nested scrolling in the list fragment's NestedScrollView and then smooth-scrolls it to an
 * absolute vertical position given as a Float.
 */
package app.geofence.list

import androidx.core.widget.NestedScrollView
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment
import suzuki.app.A017.SzkCnnctJp.R

class GeoFenceScrollRunnable(
    private val fragment: GeoFenceListFragment,
    private val scrollY: Float?
) : Runnable {
    
    override fun run() {
        fragment.fragmentBinding?.footerDivider?.findViewById<NestedScrollView>(R.id.svNested)?.stopNestedScroll(0)
        
        // A null target still stops the scroll but moves nothing.
        if (scrollY == null) return
        
        // Scroll by the difference between the requested and the current position
        val y = scrollY.toInt()
        fragment.fragmentBinding?.footerDivider?.findViewById<NestedScrollView>(R.id.svNested)?.let { nestedScrollView ->
            val scrollX = nestedScrollView.scrollX
            val currentScrollY = nestedScrollView.scrollY
            // toInt truncates, so a scrollY of 300.7f with a current y of 120 scrolls by 180. The
            // x delta moves the view back to x 0.
            nestedScrollView.smoothScrollBy(
                0 - scrollX,
                y - currentScrollY
            )
        }
    }
}

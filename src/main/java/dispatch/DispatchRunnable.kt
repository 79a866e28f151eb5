/*
 * Runs one deferred action picked by the integer type, casting target and argument to what that
 * action needs. Type 0 hands a retrieved font to a font callback, type 1 logs a fragment
 * strict-mode violation and throws it, and any other value moves a geofence map camera to frame a
 * circle. If the type does not match the kinds of objects passed in, run fails with a
 * ClassCastException.
 */
package dispatch

import android.app.job.JobParameters
import android.graphics.Typeface
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import app.ui.MapUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment
import com.bratetor.android.zms.maps.CameraUpdateFactory
import com.bratetor.android.zms.maps.model.Circle
import com.bratetor.android.zms.maps.model.LatLngBounds
import androidx.core.content.res.ResourcesCompat

class DispatchRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            }

            1 -> {
                val message = target as String
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                // The throw leaves run, so it propagates to whatever thread executes this
                // runnable.
                throw violation
            }

            // Type 2 was the transport runtime's job start that R8 merged in; it waits in DispatchRunnableLibrary.

            else -> {
                val geoFenceDetailFragment = target as GeoFenceDetailFragment
                // A null circle is allowed here, and then the zoom below is skipped.
                val newCircle = argument as Circle?

                val zoomMessage =
                    "setGeoFenceZoom, newGeoFence?.radius : ${newCircle?.radius}, center : ${newCircle?.center}"

                // Moves the centre outward by the radius in two opposite diagonal directions to
                // get two corners around the circle; with a null circle both calls get null
                // inputs.
                val southWest = MapUtils.computeDestination(
                    newCircle?.center,
                    newCircle?.radius,
                    225.toDouble()
                )
                val northEast = MapUtils.computeDestination(
                    newCircle?.center,
                    newCircle?.radius,
                    45.toDouble()
                )
                val cornersMessage =
                    "setGeoFenceZoom 2 : southWest : $southWest : northEast : $northEast, newGeoFence?.center : ${newCircle?.center}"

                // Zoom only when both corners and the circle are known
                if (southWest != null && northEast != null && newCircle != null) {
                    // The builder returns the smallest box holding the centre and both corners.
                    val bounds: LatLngBounds = LatLngBounds.builder()
                        .include(newCircle.center)
                        .include(southWest)
                        .include(northEast)
                        .build()

                    // The safe call inside this block is what skips the camera move when the
                    // fragment has no map.
                    geoFenceDetailFragment.zdcMap.let {
                        geoFenceDetailFragment.zdcMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 170))
                    }
                }
            }
        }
    }
}

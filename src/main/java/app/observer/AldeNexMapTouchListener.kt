/*
 * Resets the selected marker on the full driving-history map while the map is moved. The marker
 * gets back the icon that matches its title, then the fragment's action button is shown and the
 * embedded map fragment refreshes its locations. All state read and written lives on the fragment
 * passed in.
 */
package app.observer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View

import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistoryfullmap.AldeNexFullMapFragment
import com.bratetor.android.zms.maps.ZDCMap

import suzuki.app.A017.SzkCnnctJp.R

class AldeNexMapTouchListener(private val fragment: AldeNexFullMapFragment) : ZDCMap.OnMapTouchListener {
    override fun onMapTouch(event: MotionEvent) {
        // Only move events act, so a down or up event alone changes neither the marker nor the
        // button.
        if (event.action == MotionEvent.ACTION_MOVE) {
            // Branches are tried top to bottom against localized strings. If the activity is null,
            // each lookup yields null, so any non-null title falls to the end-point icon.
            when (val title = fragment.selectedMarker?.title) {
                null -> {
                    // With no selected marker or no title, the icon is set to null; the cast fixes
                    // the argument type to Bitmap?.
                    fragment.selectedMarker?.setIcon(null as Bitmap?)
                }
                fragment.activity?.getString(R.string.start_of_trip) -> {
                    fragment.selectedMarker?.setIcon(
                        BitmapFactory.decodeResource(
                            fragment.activity?.resources,
                            R.mipmap.start_point_map
                        )
                    )
                }
                fragment.activity?.getString(R.string.sharp_acceleration) -> {
                    fragment.selectedMarker?.setIcon(
                        BitmapFactory.decodeResource(
                            fragment.activity?.resources,
                            R.mipmap.sudden_start_map
                        )
                    )
                }
                fragment.activity?.getString(R.string.sharp_braking) -> {
                    fragment.selectedMarker?.setIcon(
                        BitmapFactory.decodeResource(
                            fragment.activity?.resources,
                            R.mipmap.sudden_break_map
                        )
                    )
                }
                else -> {
                    // Any title not matched above gets the end-point icon.
                    fragment.selectedMarker?.setIcon(
                        BitmapFactory.decodeResource(
                            fragment.activity?.resources,
                            R.mipmap.end_point_map
                        )
                    )
                }
            }
            fragment.binding.actionButton.visibility = View.VISIBLE
            fragment.aldeNexMapFragment?.refreshLocations()
        }
    }
}

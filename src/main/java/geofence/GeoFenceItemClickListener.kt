package geofence

import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment

/**
 * The list adapter's selection callback, run by the footer's create button: it opens the create
 * flow of the list screen.
 */
class GeoFenceItemClickListener(private val fragment: GeoFenceListFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCreateGeofence()
    }
}

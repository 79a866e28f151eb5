/*
 * A function object that, when invoked, sends the geofence list fragment to the create-geofence
 * screen.
 */
package app.geofence.list

import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment

class ReloadFragmentAction(
    val fragment: GeoFenceListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCreateGeofence()
    }
}

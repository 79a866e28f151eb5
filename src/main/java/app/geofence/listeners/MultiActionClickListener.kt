/*
 * Handles row clicks for several list adapters, using an action code to pick the adapter type and
 * what to do. Action 0 sends the GeofenceInfoAdapter row's item to onSelect. Action 1 updates a
 * geofence through the presenter. Action 2 selects a marker. Action 3 asks for a secondary user to
 * be deleted. Any other code selects a vehicle.
 */
package app.geofence.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.geofence.list.GeoFenceMarkerAdapter
import app.geofence.list.GeofenceListAdapter
import app.inject.menu.SecondaryUserAdapter
import app.ui.notification.VehicleFilterAdapter

class MultiActionClickListener : View.OnClickListener {
    val action: Int
    val position: Int
    val owner: RecyclerView.Adapter<*>

    /**
     * Fixes the action at 0 for GeofenceInfoAdapter rows.
     */
    constructor(position: Int, geofenceInfoAdapter: GeofenceInfoAdapter) {
        action = 0
        this.position = position
        owner = geofenceInfoAdapter
    }

    constructor(adapter: RecyclerView.Adapter<*>, position: Int, action: Int) {
        this.action = action
        owner = adapter
        this.position = position
    }

    /**
     * Each branch casts owner to one adapter type, so an owner that does not match its action code
     * throws ClassCastException on click.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> (owner as GeofenceInfoAdapter).apply {

                val message = "setInfoWindowAdapter copyThisArea onClick: mapPosition : $position : geofence ${items?.get(position)?.second?.details?.title}"
                onSelect?.invoke(items?.get(position)?.second)
            }

            3 -> (owner as SecondaryUserAdapter).apply {
                listener.showSecondaryUserDelete(guestUsers[position])
            }

            1 -> (owner as GeofenceListAdapter).apply {
                // Nothing happens when the geofence list is null.
                geofences?.get(position)?.also {
                    presenter.updateItem(it, position)
                }

            }
            2 -> (owner as GeoFenceMarkerAdapter).apply {
                // The whole list is redrawn so the previously selected row is drawn as deselected.
                selectedPosition = position
                notifyDataSetChanged()
                displayItems?.let {
                    listener.setMarkers(it[position])
                }
            }

            else -> (owner as VehicleFilterAdapter).apply {
                selectVehicle(position)
                notifyDataSetChanged()
                val vehicle = vehicles[position]
                listener?.onVehicleSelected(vehicle)
            }
        }
    }

}

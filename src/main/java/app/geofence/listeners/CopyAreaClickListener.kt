/*
 * Passes the clicked row's GeofenceItem, or null if the list or pair is absent, to the owning
 * adapter's onSelect callback.
 */
package app.geofence.listeners

import android.view.View

class CopyAreaClickListener(private val position: Int, private val adapter: GeofenceInfoAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.apply {

            val message = "setInfoWindowAdapter copyThisArea onClick: mapPosition : $position : geofence ${items?.get(position)?.second?.details?.title}"
            onSelect?.invoke(items?.get(position)?.second)
        }
    }

}

/*
 * Routes row clicks from several RecyclerView adapters through one View.OnClickListener: each
 * instance holds an adapter, the row position it was bound with, and a type code that picks the
 * concrete adapter to cast to and the action to run. A type that does not match the adapter's
 * class throws ClassCastException on click, and any type other than 0 to 4 is treated as a
 * VehicleFilterAdapter.
 */
package app.dashboard3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.geofence.list.GeofenceListAdapter
import app.geofence.listeners.GeofenceInfoAdapter
import app.inject.menu.SecondaryUserAdapter
import app.inject.menu.VehicleListSimpleAdapter
import app.ui.notification.VehicleFilterAdapter
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle

/**
 * Click listener shared by several adapters; [type] selects the adapter and its action
 */
class AdapterClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int
) : View.OnClickListener {


    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val vADapter = adapter as VehicleListAdapter
                // Single selection: every vehicle is cleared first, then only the clicked row is
                // marked, so exactly one entry ends selected; e.g. with rows 0 and 2 selected,
                // clicking row 1 leaves only row 1 selected.
                for (model: Vehicle in vADapter.vehicles) {
                    if (model.selected) {
                        model.selected = false
                    }
                }
                vADapter.vehicles[position].selected = true
                vADapter.notifyDataSetChanged()
                vADapter.notifyDataSetChanged()
                vADapter.listener.onVehicleSelected(vADapter.vehicles[position])

            }

            1 -> {
                val geofenceNameAdapter = adapter as GeofenceInfoAdapter
                // A null onAction invokes nothing, but a null items list still invokes the action,
                // with null as its argument.
                geofenceNameAdapter.onAction?.invoke(geofenceNameAdapter.items?.get(position)?.second)
            }

            2 -> {
                val geofenceListAdapter = adapter as GeofenceListAdapter
                geofenceListAdapter.presenter.removeItem(position)
            }

            3 -> {
                val vADapter = adapter as SecondaryUserAdapter
                vADapter.listener.onRemoveRequested(vADapter.guestUsers[position])
            }

            4 -> {
                val vADapter = adapter as VehicleListSimpleAdapter
                vADapter.listener.onVehicleSelected(vADapter.vehicles[position])
            }

            else -> {
                val vADapter = adapter as VehicleFilterAdapter
                // selectVehicle updates the adapter's own selection before the redraw; listener is
                // nullable here, so with no listener only the redraw happens.
                vADapter.selectVehicle(position)
                vADapter.notifyDataSetChanged()
                vADapter.listener?.onVehicleSelected(vADapter.vehicles[position])

            }
        }
    }
}

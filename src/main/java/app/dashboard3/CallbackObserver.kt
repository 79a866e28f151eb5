/*
 * Handles one LiveData update in one of several branches chosen by kind. Each branch casts owner,
 * argument and value to the types it expects, so a mismatched combination throws
 * ClassCastException when a value arrives. Kind 0 stores a vehicle list in a shared Ref and
 * refreshes an adapter. Kinds 1 to 4 treat an Int of 0 as success: they attach a map view to their
 * fragment and either reuse an already loaded map or request one asynchronously, and any other
 * status shows a map-loading toast. Any other kind fills a notification vehicle filter and
 * restores its selection from preferences.
 */
package app.dashboard3

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.PreferredDealerFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import app.ui.notification.VehicleFilterAdapter
import com.bratetor.android.zms.maps.MapView
import app.geofence.list.GeoFenceMapCallback
import java.math.BigInteger
import kotlin.jvm.internal.Ref
import suzuki.app.A017.SzkCnnctJp.R

/**
 * LiveData observer shared by several screens; [kind] selects which owner and argument it handles.
 */
class CallbackObserver(private val kind: Int, private val owner: Any, private val argument: Any?) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // These generic casts are unchecked, so a wrong element type only shows up later,
                // when the list is read.
                owner as Ref.ObjectRef<List<Vehicle>>
                argument as VehicleListAdapter?
                value as List<Vehicle>?
                if (value != null) {
                    // A null value is ignored, which keeps the previous list and the adapter's
                    // current contents.
                    owner.element = value
                    argument?.apply {
                        // The adapter gets the same list instance that the Ref holds. The cast
                        // assumes that the LiveData carries a mutable list.
                        vehicles = value as MutableList<Vehicle>
                        notifyDataSetChanged()
                    }
                }
            }

            1 -> {
                owner as PreferredDealerFragment
                argument as Bundle?
                value as Int?
                if (value == 0) {
                    owner.mapView =
                        owner.binding.divider.findViewById(R.id.mapViewGeoFence)
                    // Passes the saved-state Bundle, given as argument, to the map view before the
                    // map is requested.
                    owner.mapView?.onCreate(argument)
                    val map = owner.zdcMap
                    // A map kept from an earlier load is set up directly. Otherwise the map
                    // arrives later through the asynchronous request.
                    if (map == null) {
                        owner.mapView?.getMapAsync(androidx.room.CallbackAdapter(owner, 3))
                    } else {
                        owner.setupMap(map)
                    }
                } else {
                    // This branch runs for any status other than 0, including null.
                    Toast.makeText(
                        owner.activity, owner.activity?.resources?.getString(
                            R.string.map_loading_failed
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Unlike the other map branches, this one always requests the map asynchronously and
            // also hides the zoom controls container.
            2 -> {
                owner as CreateGeoFenceDetailsFragment
                argument as Bundle?
                value as Int?
                if (value == 0) {
                    owner.mapView =
                        owner.binding.dividerBottom.findViewById(R.id.mapViewGeoFence)
                    owner.mapView?.onCreate(argument)
                    owner.binding.dividerBottom.findViewById<ConstraintLayout>(R.id.zoomingContainer).visibility =
                        View.GONE
                    owner.mapView?.getMapAsync(androidx.room.CallbackAdapter(owner, 5))
                } else {
                    Toast.makeText(
                        owner.activity, owner.activity?.resources?.getString(
                            R.string.map_loading_failed
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // This follows the same flow as kind 1, but it looks up the map view in the detail
            // binding's viewMap container.
            3 -> {
                owner as GeoFenceDetailFragment
                argument as Bundle?
                value as Int?
                if (value == 0) {
                    owner.mapView =
                        owner.fragmentGeofenceDetailBinding.viewMap.findViewById<MapView>(R.id.mapViewGeoFence)
                    owner.mapView?.onCreate(argument)
                    val map = owner.zdcMap
                    if (map == null) {
                        owner.mapView?.getMapAsync(
                            com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2(owner, 4)
                        )
                    } else {
                        owner.setupMap(map)
                    }
                } else {
                    Toast.makeText(
                        owner.activity, owner.activity?.resources?.getString(
                            R.string.map_loading_failed
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // If fragmentBinding or firstContainer is null, mapView becomes null and the safe
            // calls below do nothing. An existing map goes through setMapSettings here instead of
            // setupMap.
            4 -> {
                owner as GeoFenceListFragment
                argument as Bundle?
                value as Int?
                if (value == 0) {
                    owner.mapView =
                        owner.fragmentBinding?.firstContainer?.findViewById<MapView>(R.id.mapViewGeoFence)
                    owner.mapView?.onCreate(argument)

                    val map = owner.zdcMap
                    if (map == null) {
                        owner.mapView?.getMapAsync(GeoFenceMapCallback(owner))

                    } else {
                        owner.setMapSettings(map)
                    }
                } else {
                    Toast.makeText(
                        owner.activity, owner.activity?.resources?.getString(
                            R.string.map_loading_failed
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Unlike kind 0, this branch requires an adapter, so a null argument makes the
                // cast throw.
                owner as NotificationFragment
                argument as VehicleFilterAdapter
                value as List<Vehicle>?
                if (value != null) {

                    // To fetch stored contract id from preference and convert in bigInteger values
                    owner.filterContractId =
                        if (owner.requirePreferenceManager().getString("filter_contract_id", "") != "") {
                            // A missing or empty preference falls back to zero below. Any other
                            // stored text must parse as a decimal integer, or the BigInteger
                            // constructor throws NumberFormatException.
                            owner.requirePreferenceManager().getString("filter_contract_id", "")?.let {
                                BigInteger(it)
                            }
                        } else {
                            // A value of zero makes the loop below select the first vehicle.
                            BigInteger.valueOf(0L)
                        }
                    argument.apply {
                        vehicles = value as MutableList<Vehicle>
                        notifyDataSetChanged()
                    }

                    // Example: with filterContractId 0 and three vehicles, selectVehicle(0) runs
                    // three times and no contractId is parsed. With a stored id equal to the
                    // contractId at index 2, only selectVehicle(2) runs. Index 0 is selected only
                    // in the zero case.
                    for (i in value.indices) {
                        if (owner.filterContractId == BigInteger.valueOf(0L)) {
                            argument.selectVehicle(0)
                        } else if (i > 0 && owner.filterContractId == BigInteger(
                                value[i].contractId
                            )
                        ) {
                            argument.selectVehicle(i)
                        }
                    }

                    // The list is stored after the adapter update, and only when the list is
                    // non-null.
                    owner.vehicles = value
                }

            }
        }
    }
}

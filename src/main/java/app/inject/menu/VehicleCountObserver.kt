/*
 * Reacts to a vehicle count by routing MenuFragment to one of four screens. actionId 0 goes to the
 * vehicle list with menuItem 2 when there is more than one vehicle, else straight to notification
 * settings; any other actionId goes to the vehicle list settings or, for one vehicle or none, to
 * the details of a single vehicle. The value must be an Int, as both branches cast it.
 */
package app.inject.menu

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment
import suzuki.app.A017.SzkCnnctJp.R

// Receives the vehicle count; with more than one vehicle a list is shown first.
class VehicleCountObserver(
    val fragment: MenuFragment, val actionId: Int) : Observer<Any?> {
    /**
     * A null or non-Int value throws at the cast, before any navigation.
     */
    override fun onChanged(value: Any?) {
        when (actionId) {
            0 -> {
                if (value as Int > 1) {
                    Log.d("MenuFragment", "open vehicle list screen")
                    val bundle = Bundle()
                    bundle.putInt("menuItem", 2)
                    fragment.findNavController()
                        .navigate(R.id.vehcile_list_fragment, bundle, null)
                } else {
                    Log.d("MenuFragment", "Directly open notification screen")
                    // requireView throws if the fragment has no view, whereas the other branch
                    // checks view first.
                    Navigation.findNavController(fragment.requireView())
                        .navigate(R.id.action_menuFragment_to_fragment_notification_settings, null, null)
                }
            }
            else -> {
                if (value as Int > 1) {
                    if (fragment.view != null) {
                        fragment.findNavController()
                            .navigate(R.id.vehicle_list_settings_fragment, null, null)
                    }
                } else {
                    // With a count of 1 or 0 the bundle carries isPrimaryVehicle and the first
                    // vehicle; a primary user with a non-empty primary list gets that list's first
                    // entry.
                    val bundle = Bundle()
                    // An empty primary list falls to the secondary list; getOrNull(0) passes null
                    // when that is empty too.
                    if (fragment.dashboardSharedViewModel.isPrimaryUser && !fragment.primaryVehicleResponse?.result?.data?.vehicleData?.primaryVehicleList.isNullOrEmpty()) {
                        bundle.putBoolean("isPrimaryVehicle", true)
                        bundle.putParcelable(
                            "singleVehicleDetails",
                            fragment.primaryVehicleResponse?.result?.data?.vehicleData?.primaryVehicleList?.getOrNull(0)
                        )
                    } else {
                        bundle.putBoolean("isPrimaryVehicle", false)
                        bundle.putParcelable("singleVehicleDetails",
                            fragment.primaryVehicleResponse?.result?.data?.vehicleData?.secondaryVehicleList?.getOrNull(0)
                        )
                    }
                    fragment.findNavController()
                        .navigate(R.id.vehcile_details_fragment, bundle, null)
                }
            }
        }
    }
}

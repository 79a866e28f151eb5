/*
 * Handles two click behaviours on the geofence detail screen, selected by action. With 0 it posts
 * the error text and the geofence's notify days to the shared view model, then navigates to the
 * create-details destination. Any other code dismisses and clears the error dialog.
 */
package app.geofence.list

import android.view.View
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment
import suzuki.app.A017.SzkCnnctJp.R

class GeoFenceDetailNavClickListener(
    private val fragment: GeoFenceDetailFragment,
    private val action: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.geoFenceSharedViewModel.errorText.postValue("1")
                // notifyDays is null when detailData or geofenceDetails is null, and that null is
                // posted as it is.
                val notifyDays = fragment.viewModel.detailData?.geofenceDetails?.notifyDays
                fragment.geoFenceSharedViewModel.statusText.postValue(notifyDays)
                
                fragment.view?.let {
                    Navigation.findNavController(it).navigate(
                        R.id.action_GeoFenceDetailFragment_to_dest_CreateGeoFenceDetailsFragment,
                        null,
                        null
                    )
                }
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}

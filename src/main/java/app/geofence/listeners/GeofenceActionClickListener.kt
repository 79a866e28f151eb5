/*
 * Handles the save and delete actions of the geofence details screen, chosen by mode. Mode 0 saves
 * through the fragment. Any other value closes the delete dialog and builds a delete request from
 * the view model's name and geofence id. It then sends that request in a coroutine once the shared
 * context holder exists.
 */
package app.geofence.listeners

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import java.math.BigInteger
import app.context.ContextHolder
import app.geofence2.deleteGeoFenceCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class GeofenceActionClickListener(
    private val fragment: CreateGeoFenceDetailsFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(p0: View) {
        when (mode) {
            0 -> {
                fragment.saveGeoFence()
            }

            else -> {
                with(fragment) {
                    deleteDialog?.dismiss()
                    deleteDialog = null
                    val deleteGeoFenceRequest = GeoFenceDeleteRequest()
                    val geoFenceDeleteRequestData = GeoFenceDeleteRequest.GEOFENCE()
                    // A null name gives a null contract ID, and a name that is not a decimal
                    // integer makes BigInteger throw NumberFormatException.
                    geoFenceDeleteRequestData.contractID = viewModel.name?.let { BigInteger(it) }
                    geoFenceDeleteRequestData.geofenceID = viewModel.geoFenceId
                    deleteGeoFenceRequest.gEOFENCE = geoFenceDeleteRequestData
                    if (activity != null) {
                        // Make sure the shared context holder exists before calling the API
                        val isContextReady = activity?.let { currentActivity ->
                            if (ContextHolder.instance == null) {
                                synchronized(ContextHolder.lock) {
                                    if (ContextHolder.instance == null) {
                                        ContextHolder.instance = ContextHolder(currentActivity)
                                    }
                                }
                            }
                            ContextHolder.instance!!
                            true
                        }
                        // The let block yields true whenever activity is non-null, which the
                        // enclosing check has just confirmed.
                        if (isContextReady!!) {
                            // The request runs in viewModelScope, so its lifetime follows the view
                            // model and not this click handler.
                            viewModel.viewModelScope.launch { deleteGeoFenceCoroutine(viewModel, deleteGeoFenceRequest) }
                        }
                    }
                }
            }
        }
    }
}

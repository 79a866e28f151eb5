/*
 * Handles a click in a dialog on the create-geofence screen. Mode 0 leaves the screen by
 * navigating up, and any other mode closes the location error dialog.
 */
package app.geofence.listeners

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment

class DialogClickListener
    (
    val fragment: CreateGeoFenceFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (mode) {
            // Navigation only happens while the fragment still has a view; otherwise the click
            // does nothing.
            0 -> {
                // Navigate back from the fragment's view
                if (fragment.view != null) fragment.view
                    ?.let { androidx.navigation.Navigation.findNavController(it).navigateUp() }
            }

            else -> {
                fragment.locationErrorDialog?.dismiss()
                fragment.locationErrorDialog = null
            }
        }
    }
}

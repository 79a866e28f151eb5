/*
 * Handles clicks on the geofence detail screen, with behaviour chosen by the action code given at
 * construction. Action 0 navigates up from the fragment's view, and any other code reads the
 * notification switch inside the details include and sends its state to the fragment.
 */
package app.geofence.list

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment
import suzuki.app.A017.SzkCnnctJp.R

class GeoFenceDetailClickListener(
    private val fragment: GeoFenceDetailFragment,
    private val action: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (fragment.view != null) {
                    fragment.view?.let { Navigation.findNavController(it).navigateUp() }
                }
            }
            else -> {
                val notificationSwitch = fragment.fragmentGeofenceDetailBinding.incDetailsScreen
                    .findViewById<SwitchCompat>(R.id.switchSecondaryUserList)
                // A checked switch maps to 1 and an unchecked one to 0, so turning it on sends
                // sendNotifySetting(1).
                if (notificationSwitch.isChecked) {
                    fragment.sendNotifySetting(1)
                } else {
                    fragment.sendNotifySetting(0)
                }
            }
        }
    }
}

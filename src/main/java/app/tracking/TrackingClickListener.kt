/*
 * Handles a click according to an action code: 0 hides the tracking screen's first container, 1
 * dismisses a dialog, and any other code calls the target as a view callback.
 */
package app.tracking

import android.app.Dialog
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.VehicleTracking

class TrackingClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as VehicleTracking).mVehicleTrackingBinding.firstContainer.visibility = View.GONE
            1 -> (target as Dialog).dismiss()
            else -> (target as (View) -> Unit).invoke(view)
        }
    }
}

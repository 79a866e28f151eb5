/*
 * Dismisses the detail fragment's error dialog on click and sets the reference to null, so later
 * clicks skip the dismiss. Both action branches do exactly this.
 */
package app.geofence.list

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment

class GeoFenceDetailDismissListener(
    private val fragment: GeoFenceDetailFragment,
    private val action: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}

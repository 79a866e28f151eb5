/*
 * Animation listener that hides the device and car location labels inside the app bar's recenter
 * view once the animation ends; start and repeat do nothing.
 */
package app.tracking

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import suzuki.app.A017.SzkCnnctJp.R

class HideLocationTextAnimationListener(val fragment: LocationSharingFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        val sheet = fragment.mLocationSharingBinding.appBar.recenterMainView
        // INVISIBLE rather than GONE keeps the labels' layout space, so the views around them do
        // not shift.
        sheet.findViewById<TextView>(R.id.textDeviceLoc).visibility = View.INVISIBLE
        sheet.findViewById<TextView>(R.id.textCarLoc).visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}

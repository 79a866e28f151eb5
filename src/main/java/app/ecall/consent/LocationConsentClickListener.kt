/*
 * Handles the confirm tap on the location-consent bottom sheet in the emergency-call screen. It
 * picks the contact number, sends the switch state through refreshDashboard, and then either asks
 * for CALL_PHONE permission or dials. The sheet is dismissed whichever path runs.
 */
package app.ecall.consent

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.ecall.ECallFragment
import app.context.ContextHolder
import suzuki.app.A017.SzkCnnctJp.R
import androidx.core.app.ActivityCompat as PermissionRequester
import compat.ColorResources

/**
 * Extracted from ECallFragment
 */
class LocationConsentClickListener(val fragment: ECallFragment, val consentSwitch: SwitchCompat?, val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Unless the fragment was opened from the dashboard, the call-centre number comes from the
        // login view model; otherwise it comes from the dashboard view model. A missing number
        // leaves it empty.
        if (fragment.comingFrom == "" || fragment.comingFrom != fragment.activity?.resources?.getString(
                R.string.dashboard
            )
        ) {
            fragment.phoneNumber = fragment.sharedLoginViewModel?.callCenterContactNo ?: ""
        } else {
            fragment.phoneNumber = fragment.dashboardViewModel?.getContactNumber() ?: ""
        }
        // A missing switch counts as not consenting.
        val locationConsent = consentSwitch?.isChecked ?: false
        // This call runs before the permission check, so the consent is sent even if dialling does
        // not happen.
        fragment.dashboardViewModel?.refreshDashboard("D", locationConsent)
        // The number is read once here, so the call below uses the value chosen above.
        val phone = fragment.phoneNumber
        // Without CALL_PHONE permission, the system is asked for it with request code 100 and no
        // call is placed on this tap.
        if (fragment.activity != null && ColorResources.checkSelfPermission(fragment.requireActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.requestPermissions(
                fragment.dashboardActivity,
                arrayOf(
                    Manifest.permission.CALL_PHONE,
                ),
                100
            )
        } else {
            if (fragment.activity != null) {
                val activity = fragment.requireActivity()
                // Create the shared holder for this activity once
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(activity)
                        }
                    }
                }
                // The checks around the lock guard against two threads each creating a holder.
                ContextHolder.instance!!
                // On this path refreshDashboard runs a second time with the same arguments.
                fragment.dashboardViewModel?.refreshDashboard("D", locationConsent)
            }

            // This runs even when the fragment has no activity, using whatever number was chosen.
            fragment.callNumber(phone)
        }

        // The sheet closes after both the permission request and the dial.
        dialog.dismiss()
    }
}

/*
 * Handles clicks for several dashboard dialogs, choosing the action from type and casting target
 * and value to the classes that type expects. Types 0 to 2 act on the dashboard activity: they
 * open the store listing for an app update, dial a call-center number, or dial a number from an
 * error dialog. Types 3 and 4 close a dialog held in a shared reference and then act on a
 * fragment. Any other type closes an AlertDialog and starts a request on a BravoRixFragment.
 */
package app.dashboard

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import androidx.activity.m_2
import java.math.BigInteger
import kotlin.jvm.internal.Ref
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Each type expects fixed classes, or the cast throws on click: 0 activity and Boolean, 1 activity
 * and BigInteger, 2 activity and String, 3 and 4 dialog holder and fragment, others AlertDialog
 * and BravoRixFragment.
 */
class DashboardDialogClickListener2(val type: Int, val target: Any, val value: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
           0 -> {
               val context = target as DashboardActivity
               // The flag chooses whether the update dialog may go away after the store page is
               // opened.
               val mustUpdate = value as Boolean
               val appPackageName: String = context.packageName
               try {
                   context.startActivity(
                       Intent(
                           Intent.ACTION_VIEW,
                           Uri.parse("https://play.google.com/store/apps/details?id=com.example.vehicleapp")
                       )
                   )
               } catch (anfe: android.content.ActivityNotFoundException) {
                   context.startActivity(
                       Intent(
                           Intent.ACTION_VIEW,
                           Uri.parse("https://play.google.com/store/apps/details?id=com.example.vehicleapp")
                       )
                   )
               }
               // An optional update closes and drops the dialog. A required update shows it again,
               // so the user returns to a blocking prompt.
               if (!mustUpdate) {
                   context.appVersionErrorDialog?.dismiss()
                   context.appVersionErrorDialog = null
               } else {
                   context.appVersionErrorDialog?.show()
                   // Turning off cancel and outside-touch cancel means Back or a tap outside
                   // cannot dismiss the required-update dialog.
                   context.appVersionErrorDialog?.setCancelable(false)
                   context.appVersionErrorDialog?.setCanceledOnTouchOutside(false)
               }
           }
            1 -> {
                val context = target as DashboardActivity
                val callingMode = value as BigInteger
                // In demo mode no call is placed; only the demo-mode error is shown.
                if (context.prefHelper.isDemoMode()) {
                    m_2.showDemoModeError(context)
                } else {
                    val callCenterNo =
                        context.dashboardSharedViewModel?.getCallCenterContactNo(callingMode)
                    // A null number means the view model has no contact for this calling mode, or
                    // the view model itself is null, so the user gets a toast instead of a call.
                    if (callCenterNo == null) {
                        Toast.makeText(context, context.resources.getString(R.string.call_center_no_data), Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        context.supportBottomSheet?.dismiss()
                        // The number is looked up a second time and asserted non-null, which
                        // relies on it matching the lookup checked above.
                        context.dialNumber(
                            context.dashboardSharedViewModel?.getCallCenterContactNo(callingMode)!!,
                            "C"
                        )
                    }
                }
            }
            2 -> {
                val context = target as DashboardActivity
                val mNo = value as String
                // The error dialog is closed before dialing, so it is not left open behind the
                // dialer.
                context.dismissPreferErrorDialog()
                context.dialNumber(mNo, "D")
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val context = target as Ref.ObjectRef<Dialog?>
                val fragment = value as DashboardFragment
                // The dialog sits in a shared reference cell, so setting element to null also
                // clears it for the code that created it.
                context.element?.dismiss()
                context.element = null
                // Progress dismissal is scheduled only after the dialog is gone.
                fragment.scheduleProgressDismiss()
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val context = target as Ref.ObjectRef<Dialog?>
                val fragment = value as CreateGeoFenceDetailsFragment
                context.element?.dismiss()
                context.element = null
                // A fragment's view is null before its view exists or after it is destroyed. In
                // that case the dialog still closes, but no navigation happens.
                val view = fragment.view
                if (view != null) {
                    Navigation.findNavController(view).navigateUp()
                }
            }
            else -> {
                val context = target as AlertDialog
                val fragment = value as BravoRixFragment
                context.dismiss()
                // The request button is disabled before the request starts, and the status message
                // is posted before authentication runs.
                fragment.setRequestButtonEnabled(false, true)
                fragment.dashboardSharedViewModel?.showStatusMessage("remote_ac")
                fragment.authenticateBeforeRequest()
            }
        }
    }
}

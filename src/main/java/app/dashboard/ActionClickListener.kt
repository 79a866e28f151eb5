/*
 * Dispatches one View click to one of fourteen handlers chosen by the integer action, with the
 * else branch taking every code outside 0 to 12. Each branch casts host and payload to the types
 * it expects, so whoever builds the listener must pair each action code with values of exactly
 * those types, or the cast throws. The handlers close dialogs or bottom sheets, navigate, forward
 * a selection to a callback, or start background work through CoroutineLauncher.launch. That work
 * runs on the scope obtained from a fragment's lifecycle or a view model. Several branches receive
 * a Ref.ObjectRef holder, so they read and clear the value it holds at click time rather than at
 * construction.
 */
package app.dashboard

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.m_2
import androidx.navigation.Navigation
import app.context.ContextHolder
import coroutines.CoroutineLauncher
import app.dashboard.work.UpdateIdentifiedApiRoutine
import app.dashboard3.runDemoAcOperation
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import app.geofence.deleteGeoFenceCoroutine
import app.geofence.listeners.GeofenceTypeAdapter
import app.inject.menu.VehicleListAdapter
import ktx.KtxHelpers as AppExtensions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.VehicleTracking
import java.math.BigInteger
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import suzuki.app.A017.SzkCnnctJp.R

// `action` selects the click handler; `host` and `payload` are the values it works on.
class ActionClickListener(
    val action: Int,
    val host: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * The clicked view v is never read; only action, host and payload decide what happens.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Call the preferred dealer of the given contract
                val activity = host as DashboardActivity
                // The contract id is the key for both dealer-number lookups below.
                val contractId = payload as BigInteger
                // In demo mode the dealer is never dialled and neither lookup runs.
                if (activity.prefHelper.isDemoMode()) {
                    m_2.showDemoModeError(activity)
                } else if (activity.dashboardSharedViewModel?.getDealerContactNo(contractId) == null) {
                    // A null result here shows a short toast and dials nothing, whether
                    // dashboardSharedViewModel is null or it has no number for this contract.
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.dealer_number_no_data),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The support bottom sheet is dismissed before the number is fetched again and
                    // dialled.
                    activity.supportBottomSheet?.dismiss()
                    // The lookup is repeated rather than reused, and the !! relies on it giving
                    // the same non-null result as the check above.
                    val phone = activity.dashboardSharedViewModel?.getDealerContactNo(contractId)!!
                    activity.dialNumber(phone, "D")
                }
            }
            1 -> {
                // Navigate according to the reported vehicle status
                val activity = host as DashboardActivity
                // The status text is matched case-insensitively against localized string
                // resources, so the screen chosen depends on the current translations.
                val errorMessage = payload as String
                val bundle = Bundle()
                // The same bundle, carrying the dashboard label under isComingFrom, goes to
                // whichever destination is chosen.
                bundle.putString("isComingFrom", activity.resources?.getString(R.string.dashboard))
                // The first match wins. pending_active and ig_on_screen both lead to
                // urging_ig_on_screen, and text matching none of the four navigates nowhere. If
                // resources is null, each comparison is against null and is false.
                when {
                    errorMessage.equals(
                        activity.resources?.getString(R.string.pending_active), ignoreCase = true
                    ) -> activity.navController.navigate(R.id.urging_ig_on_screen, bundle, null)

                    errorMessage.equals(
                        activity.resources?.getString(R.string.failed), ignoreCase = true
                    ) -> activity.navController.navigate(R.id.dcm_failure_screen, bundle, null)

                    errorMessage.equals(
                        activity.resources?.getString(R.string.ig_on_screen), ignoreCase = true
                    ) -> activity.navController.navigate(R.id.urging_ig_on_screen, bundle, null)

                    errorMessage.equals(
                        activity.resources?.getString(R.string.under_execution), ignoreCase = true
                    ) -> activity.navController.navigate(R.id.dcm_vehicle_progression_fragment, bundle, null)
                }
            }
            2 -> {
                // host = alertDialog, payload = DashboardDemoFragment
                val alertDialog  = host as AlertDialog
                val demoFragment = payload as DashboardDemoFragment
                // The dialog is dismissed before the demo operation is launched.
                alertDialog.dismiss()
                CoroutineLauncher.launch(
                    m_2.getLifecycleScope(demoFragment),
                    null,
                    { demoFragment.runDemoAcOperation() },
                    3
                )
                // refreshAcDialog is called as soon as launch returns; the code does not wait on
                // the launched job.
                demoFragment.refreshAcDialog()
            }
            3 -> {
                // host = bottomSheetDialog, payload = DashboardFragment
                val bottomSheet = host as BottomSheetDialog
                val fragment    = payload as DashboardFragment
                bottomSheet.dismiss()
                // Passes null where action 5 passes "remote_ac"; nothing happens when
                // sharedViewModel is null.
                fragment.sharedViewModel?.showStatusMessage(null)
            }
            4 -> {
                // host = DashboardFragment, payload = vehicle list
                val fragment    = host as DashboardFragment
                // The element type is not checked here; the list reaches
                // UpdateIdentifiedApiRoutine through an unchecked cast to ArrayList<Vehicle>.
                val vehicleList = payload as ArrayList<*>
                val vm = fragment.dashboardViewModel
                // The routine runs in the dashboard view model's scope, not the fragment's
                // lifecycle scope.
                CoroutineLauncher.launch(
                    AppExtensions.viewModelScope(vm),
                    null,
                    { UpdateIdentifiedApiRoutine(vm, vehicleList as ArrayList<Vehicle>).run() },
                    3
                )
            }
            5 -> {
                // host = alertDialog, payload = DashboardFragment
                val alertDialog = host as AlertDialog
                val fragment    = payload as DashboardFragment
                alertDialog.dismiss()
                val operation = "remote_ac"
                // The "remote_ac" status is set before performRemoteOperation is called.
                fragment.sharedViewModel?.showStatusMessage(operation)
                fragment.performRemoteOperation()
            }
            6 -> {
                // host = adapter, payload = holder of the selected geofence type
                val adapter = host as GeofenceTypeAdapter
                val type    = payload as Ref.ObjectRef<*>
                // element is read when the click happens and must be a String; with a null
                // onTypeSelected the click does nothing.
                adapter.onTypeSelected?.invoke(type.element as String)
            }
            7 -> {
                // Delete the geofence after the confirmation dialog
                val fragment = host as GeoFenceListFragment
                val item     = payload as GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined

                fragment.deleteDialog?.dismiss()
                // Clearing the field leaves the fragment without a reference to the closed dialog.
                fragment.deleteDialog = null

                val request  = GeoFenceDeleteRequest()
                val geofence = GeoFenceDeleteRequest.GEOFENCE()

                // contractID is null whenever responseData is null; geofenceID always comes from
                // the clicked item.
                val responseData = fragment.getViewModel().responseData
                geofence.contractID = responseData?.contractId
                geofence.geofenceID = item.geofenceID

                request.gEOFENCE = geofence

                // No delete request is sent while the fragment is not attached to an activity.
                if (fragment.activity != null) {
                    val activity = fragment.activity
                    val isReady: Boolean? = if (activity != null) {
                        // Create the shared holder once
                        if (ContextHolder.instance == null) {
                            // The null check is repeated under ContextHolder.lock, so two threads
                            // that both pass the first check still create only one instance.
                            synchronized(ContextHolder.lock) {
                                if (ContextHolder.instance == null) {
                                    // Only the first caller's activity builds the holder; later
                                    // clicks reuse the existing instance.
                                    ContextHolder.instance = ContextHolder(activity)
                                }
                            }
                        }
                        ContextHolder.instance!!
                        true
                    } else {
                        null
                    }
                    // isReady is true whenever the activity read above was non-null.
                    if (isReady!!) {
                        val model = fragment.getViewModel()
                        // The delete coroutine runs in the geofence list view model's scope.
                        CoroutineLauncher.launch(
                            AppExtensions.viewModelScope(model),
                            null,
                            { model.deleteGeoFenceCoroutine(request) },
                            3
                        )
                    }
                }
            }
            8 -> {
                // host = adapter, payload = selected PrimaryVehicleList item
                val adapter = host as VehicleListAdapter
                val item    = payload as PrimaryVehicleResponse.PrimaryVehicleList
                // The click only forwards the chosen entry to the adapter's listener.
                adapter.listener.onVehicleSelected(item)
            }
            9 -> {
                // Dismisses the dialog held by the holder, then returns
                val dialogHolder = host as Ref.ObjectRef<Any?>
                val fragment     = payload as NotificationSettingsFragment

                (dialogHolder.element as Dialog?)?.dismiss()
                // Clearing element drops the holder's reference to the closed dialog; a null
                // element simply skips the dismiss.
                dialogHolder.element = null

                // Navigation back happens only after the dialog is dismissed and cleared.
                fragment.navigateBack()
            }
            10 -> {
                // Dismisses the dialog held by the holder, then moves to the verify-mPIN screen
                val dialogHolder = host as Ref.ObjectRef<Any?>
                val fragment     = payload as BravoRixFragment

                (dialogHolder.element as Dialog?)?.dismiss()
                dialogHolder.element = null

                fragment.navigateToCalbeZo()
            }
            11 -> {
                // If responseCode == 111057: navigate to login, then dismiss the error dialog
                val fragment  = host as ResetPasswordFragment
                val response  = payload as ErrorResponse

                when {
                    // Only the first entry of response.error decides the branch, so the list is
                    // expected to hold at least one entry.
                    response.error[0].responseCode == 111057
                        -> {
                        val view = fragment.requireView()
                        Navigation.findNavController(view)
                            .navigate(
                                R.id.login,
                                null,
                                null
                            )
                        // In this branch the dialog is dismissed only after navigating to login.
                        fragment.dialog?.dismiss()

                    }
                    else
                        -> {
                        fragment.dialog?.dismiss()
                    }
                }
                // fragment.dialog is cleared in both branches.
                fragment.dialog = null

            }
            12 -> {
                // Dismisses the dialog held by the holder and retries the operation
                val dialogHolder = host as Ref.ObjectRef<Any?>
                val fragment     = payload as LocationSharingFragment

                (dialogHolder.element as Dialog?)?.dismiss()
                dialogHolder.element = null

                // The operation retried is the pendingOperation stored in the sharing view model,
                // read at click time.
                fragment.performRemoteOperation(
                    fragment.getSharingViewModel().pendingOperation
                )
            }
            else -> {
                // Stores the notification category, opens the notification screen
                // and hides the container
                val vehicleId = host as Int?
                val fragment  = payload as VehicleTracking

                // A null host makes this branch do nothing.
                if (vehicleId != null) {
                    // The id is saved before navigating to the notification destination.
                    fragment.requirePreferenceManager().saveInt(vehicleId, "selected_notification_category")
                    fragment.dashboardActivity.navController
                        .navigate(R.id.notification, null, null)
                    // firstContainer is hidden after the navigation call.
                    fragment.mVehicleTrackingBinding
                        .firstContainer.visibility = View.GONE
                }
            }
        }
    }
}

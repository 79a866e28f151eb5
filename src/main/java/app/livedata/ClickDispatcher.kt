/*
 * Routes a click to one of many screen-specific actions, chosen by an integer code fixed at
 * construction. Each branch casts the stored target to the type that its code expects. It then
 * navigates up, dismisses and clears a held dialog, reloads a web view, opens the system settings
 * page for the app, or routes a notification to another destination. Callers must pair each code
 * with a matching target, because the cast happens only at click time and a mismatch throws
 * ClassCastException there. Any code outside 0 to 23 treats the target as a plain Dialog and
 * dismisses it.
 */
package app.livedata

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmFailureFragment
import com.jalnefen.suzukiconnect.global.jp.ui.ecall.ECallFragment
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.appearancesetting.AppearanceSettingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.faq.FAQFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.pin.MPinSettingsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.AccountDeletionConfirmationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.PrivacyTermCategoryFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.TermsAndConditionsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleSettingsVehicleListFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.notificationdetail.NotificationDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.recallalert.RecallAlertFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.AboutRemotePinFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.biometrics.BiometricsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.VehicleTracking
import app.ui.aldenex.AldeNexAdapter
import java.math.BigInteger
import kotlin.jvm.internal.Ref
import suzuki.app.A017.SzkCnnctJp.R

/** Click listener shared by several screens; [kind] selects the action performed on [target]. */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The code is read again on every click, so one listener instance repeats the same action
        // each time it is tapped.
        when (kind) {
            0 -> {
                // Checking view before calling requireView avoids an IllegalStateException once
                // the fragment's view is gone; with no view the click does nothing.
                if ((target as DcmFailureFragment).view != null)
                    Navigation.findNavController(target.requireView()).navigateUp()
            }
            1 -> {
                val store = target as AldeNexAdapter
                // The safe call makes the click a no-op when the adapter has no callback set.
                store.nextMonthCallback?.invoke()
            }
            2 -> {
                val fragment = target as ECallFragment
                // The dialog is dismissed and its field nulled before the activity is finished,
                // which closes the whole screen rather than only the dialog.
                fragment.dialog?.dismiss()
                fragment.dialog = null
                fragment.dashboardActivity.finish()
            }
            3 -> {
                (target as BottomSheetDialog).dismiss()
            }
            4 -> {
                // Nulling the field after dismissal lets the fragment later tell that no error
                // dialog is showing; codes 11, 15, 20, 21 and 22 follow the same pattern on their
                // own fields.
                val fragment = target as ForgotPasswordFragment
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            5 -> {
                // The target here is Kotlin's holder for a local var captured by a lambda, so
                // setting element to null also clears the variable the caller still sees.
                val dialogRef = target as Ref.ObjectRef<Dialog?>
                dialogRef.element?.dismiss()
                dialogRef.element = null
            }
            6 -> {
                (target as AppearanceSettingFragment).view?.let { Navigation.findNavController(it).navigateUp() }
            }
            7 -> {
                with(target as FAQFragment) {
                    binding.webView.apply {
                        // Clearing the cache, with the true argument including disk files, makes
                        // the following load fetch the page again instead of reusing a cached
                        // copy.
                        clearCache(true)
                        loadUrl("$url")
                    }
                }
            }
            8 -> {
                (target as NotificationSettingsFragment).confirmDiscardChanges()
            }
            9 -> {
                (target as MPinSettingsFragment).view?.let { Navigation.findNavController(it).navigateUp() }
            }
            10 -> {
                (target as AccountDeletionConfirmationFragment).view?.let { Navigation.findNavController(it).navigateUp() }
            }
            11 -> {
                val fragment = target as SecondUsrInviteFragment
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            12 -> {
                (target as SecondaryUserDetailsEditFragment).loadingDialog?.dismiss()
                // target is already smart-cast by the cast on the line above, so its field can be
                // cleared without casting again.
                target.loadingDialog = null
            }
            13 -> {
                (target as PrivacyTermCategoryFragment).view?.let { Navigation.findNavController(it).navigateUp() }
            }
            14 -> {
                (target as TermsAndConditionsFragment).binding.webView.reload()
            }
            15 -> {
                val fragment = target as VehicleSettingsVehicleListFragment
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            16 -> {
                (target as NotificationDetailFragment).apply {
                    // A null notificationModel or recallUrl falls through to the branches below.
                    if (notificationModel?.recallUrl?.isNotEmpty() == true) {
                        "selectedNotification recallUrl" + notificationModel?.recallUrl

                        val bundle = Bundle()
                        // Quote characters are removed from the URL before it is passed under the
                        // "recallUrl" key to the recall alert destination; for example, a stored
                        // value of "abc" wrapped in quotes arrives as abc.
                        bundle.putSerializable("recallUrl", notificationModel?.recallUrl?.replace("\"", ""))
                        dashboardActivity.navController.navigate(R.id.fragment_recall_alert, bundle, null)

                    } else if (notificationModel?.id == 18) {
                        // The return leaves onClick entirely when a notification with id 18 has no
                        // contract id, so no navigation happens in that case.
                        val contractId = notificationModel?.contractId ?: return
                        "ContractID" + ":" + contractId
                        // Only store a non-zero contract id that differs from the saved one
                        if (contractId == BigInteger.ZERO || contractId.toString() == requirePreferenceManager().getString("contract_id", "")) {
                            // Both branches open the same warning light destination and differ
                            // only in whether the saved preference is overwritten. For example,
                            // contract id 5 with "5" already saved navigates directly, while 7
                            // with "5" saved first stores "7".
                            dashboardActivity.navController.navigate(R.id.warning_light_fragment, null, null)
                        } else {
                            requirePreferenceManager().putString("contract_id", contractId.toString())
                            dashboardActivity.navController.navigate(R.id.warning_light_fragment, null, null)
                        }
                    } else {
                        // Notifications that match neither case above store the contract id as
                        // text and go back to the dashboard instead.
                        requirePreferenceManager().putString("contract_id", notificationModel?.contractId.toString())
                        dashboardActivity.navController.navigate(R.id.action_NotificationDetailFragment_to_dashboardFragment, null, null)
                    }
                }
            }
            17 -> {
                with(target as RecallAlertFragment) {
                    // reload repeats the request for the page the web view currently shows,
                    // without naming a URL.
                    binding.webView.reload()
                }
            }
            18 -> {
                if ((target as AboutRemotePinFragment).view != null)
                    Navigation.findNavController(target.requireView()).navigateUp()
            }
            19 -> {
                if ((target as BiometricsFragment).view != null)
                    Navigation.findNavController(target.requireView()).navigateUp()
            }
            20 -> {
                (target as ResetPasswordCompleteFragment).dialog?.dismiss()
                target.dialog = null
            }
            21 -> {
                (target as DriverAuthenticationFragment).authErrorDialog?.dismiss()
                target.authErrorDialog = null
            }
            22 -> {
                (target as LoginFragment).dialog?.dismiss()
                target.dialog = null
            }
            23 -> {
                val fragment = target as VehicleTracking
                // Builds an intent for the system app-details screen of this app's package, where
                // the user can change the app's permissions.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", fragment.activity?.packageName, null)
                intent.data = uri
                // Request code 102 identifies this launch when its result returns to the fragment.
                fragment.startActivityForResult(intent, 102)
            }
            else -> {
                (target as Dialog).dismiss()
            }
        }
    }
}

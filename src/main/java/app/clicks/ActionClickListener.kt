/*
 * Runs one of many screen-specific click actions, chosen by an integer code and applied to a
 * stored target object. Each instance pairs one target with one code, so a single listener class
 * can serve buttons across many screens. The when branch decides which type the target is cast to
 * and what happens next. Many branches close a dialog the target holds and clear its field, or
 * navigate up when the fragment still has a view. Codes with no branch of their own treat the
 * target as a function of the clicked view.
 */
package app.clicks

import android.app.Dialog
import android.view.View

import androidx.activity.m_2
import androidx.navigation.Navigation

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.UrgingIgOnScreenFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.PreferredDealerFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistorydetails.AldeNexDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.ecall.ECallFragment
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.jalnefen.suzukiconnect.global.jp.ui.maintenance.warninglight.WarningLightFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.faq.FAQFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.AccountDeletionConfirmationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.ProfileFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrSettingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.VehicleListFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleSettingsVehicleListFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.notificationdetail.NotificationDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.sollarix.SollaRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.splash.SplashFragment
import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment
import com.jalnefen.suzukiconnect.global.jp.ui.validatepassword.ValidatePasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment

import app.ui.aldenex.AldeNexAdapter
import app.geofence.list.GeofenceListAdapter

import ktx.KtxHelpers.findNavController

import kotlin.jvm.internal.Ref

import suzuki.app.A017.SzkCnnctJp.R

/**
 * Shared click listener; [action] selects which screen action runs on [target].
 */
class ActionClickListener(
    @JvmField val target: Any,
    @JvmField val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored except in the fallback branch, which passes it on to the target
     * function.
     */
    override fun onClick(view: View?) {
        // Each branch casts target with as, so a code paired with a target of another type throws
        // ClassCastException when clicked. Any code not listed here, such as 26 or -1, goes to the
        // else branch, which casts target to a function taking a View.
        when (action) {
            7 -> {
                val fragment = target as CreateGeoFenceAreaFragment
                fragment.showDiscardDialog()
            }

            8 -> {
                // Dialog captured by reference from the geofence details screen
                @Suppress("UNCHECKED_CAST")
                val dialogRef = target as Ref.ObjectRef<Dialog?>
                dialogRef.element?.dismiss()
                // Clearing the captured variable after dismissing means that code sees no dialog
                // afterwards, and a second click finds null and does nothing.
                dialogRef.element = null
            }

            1 -> {
                val fragment = target as UrgingIgOnScreenFragment
                // requireView throws IllegalStateException when the fragment has no view, so this
                // check skips navigation instead of crashing.
                if (fragment.view != null) {
                    Navigation.findNavController(fragment.requireView()).navigateUp()
                }
            }

            2 -> {
                val fragment = target as PreferredDealerFragment
                // If the view is gone, onClick returns without navigating.
                val view = fragment.view ?: return
                Navigation.findNavController(view).navigateUp()
            }

            3 -> {
                val listAdapter = target as GeofenceListAdapter
                // A null callback makes this click do nothing.
                listAdapter.selectionCallback?.invoke()
            }

            11 -> {
                val fragment = target as FAQFragment
                // The dialog is dismissed and then the field is set to null, so the fragment keeps
                // no reference to a closed dialog and a later check sees none. Several branches
                // below follow the same steps.
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }

            10 -> {
                val fragment = target as WarningLightFragment
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }

            22 -> {
                val fragment = target as SplashFragment
                // The steps run in order: message 1 goes to the dashboard activity's handler, the
                // activity and the others in its task are finished, and then the rooted dialog is
                // dismissed. The rootedDialog field is not set to null.
                fragment.dashboardActivity.messageHandler.sendEmptyMessage(1)
                fragment.activity?.finishAffinity()
                fragment.rootedDialog?.dismiss()
            }

            14 -> {
                val fragment = target as ProfileFragment
                val view = fragment.view ?: return
                Navigation.findNavController(view).navigateUp()
            }

            17 -> {
                val fragment = target as VehicleSettingsVehicleListFragment
                fragment.rejectModeDialog?.dismiss()
                // This cast fails if the fragment's activity is null or is not a
                // DashboardActivity.
                val dashboard = fragment.activity as DashboardActivity
                dashboard.refreshBottomNavigationItems()
                // Bottom navigation items are refreshed before navigating to the dashboard
                // destination, and the dialog field is cleared last.
                dashboard.navigateIfNotCurrent(R.id.dashboardFragment)
                fragment.rejectModeDialog = null
            }

            12 -> {
                val fragment = target as NotificationSettingsFragment
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }

            16 -> {
                val fragment = target as VehicleListFragment
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }

            5 -> {
                val fragment = target as ECallFragment
                if (fragment.view != null) {
                    Navigation.findNavController(fragment.requireView()).navigateUp()
                }
            }

            20 -> {
                val fragment = target as ResetPasswordCompleteFragment
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }

            15 -> {
                val fragment = target as SecondUsrSettingFragment
                fragment.requirePreferenceManager()
                    .putBoolean("aboutSecondUsrDialog", false)
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }

            18 -> {
                val fragment = target as NotificationDetailFragment
                fragment.navigateToNotifications()
            }

            21 -> {
                val fragment = target as DriverAuthenticationFragment
                val shared = fragment.sharedState
                // The shared flag is set before the view check, so it is marked dismissed even
                // when no navigation happens.
                shared?.dismissed = true
                val view = fragment.view ?: return
                Navigation.findNavController(view).navigateUp()
            }

            19 -> {
                val fragment = target as SollaRixFragment
                if (fragment.view != null) {
                    // This uses the ktx helper that takes the fragment, where other branches look
                    // up the controller from its view.
                    findNavController(fragment).navigateUp()
                }
            }

            25 -> {
                val fragment = target as CalbeZoFragment
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                // After the error dialog closes, the keyboard is shown for the PIN entry field.
                m_2.showKeyboard(fragment.binding.pinEntryEditText)
            }

            4 -> {
                val fragment = target as AldeNexDetailsFragment
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }

            9 -> {
                val adapter = target as AldeNexAdapter
                adapter.previousMonthCallback?.invoke()
            }

            6 -> {
                val fragment = target as ForgotPasswordFragment
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }

            0 -> {
                val input = target as TimeInputView
                val savedTime = input.firstFocus
                // Example: with firstFocus (0, 0), the click stores (1, 1) and moves focus to the
                // minutes input. A later click sees (1, 1) and changes nothing.
                if (savedTime.first == 0 && savedTime.second == 0) {
                    input.firstFocus = TimeInputView.FirstFocus(1, 1)
                    input.focusMinutesInput()
                }
            }

            24 -> {
                val fragment = target as ValidatePasswordFragment
                fragment
                    .requirePreferenceManager()
                    .putString("pwd key", null)
                if (fragment.view != null) {
                    findNavController(fragment).navigateUp()
                }
            }

            23 -> {
                val fragment = target as ValidateOtpFragment
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }

            13 -> {
                val fragment = target as AccountDeletionConfirmationFragment
                fragment.dialog?.dismiss()
                fragment.dialog = null
                // The dialog is cleared before the view check, so it closes even when the fragment
                // has no view to navigate from.
                val view = fragment.view ?: return
                Navigation.findNavController(view).navigateUp()
            }

            else -> {
                // Any other action forwards the click to a view callback
                @Suppress("UNCHECKED_CAST")
                (target as (View?) -> Unit).invoke(view)
            }
        }
    }
}

/*
 * Routes clicks for many screens and custom views through one View.OnClickListener that dispatches
 * on the integer kind and casts target to the type that kind expects. The handler keeps no state
 * of its own. Each click reads and writes fields on target, so the caller must pair each kind with
 * the matching target type, or the cast throws ClassCastException when the click happens. Most
 * branches close a dialog stored on a fragment and clear that field, or navigate up. A few
 * navigate forward, finish the host activity or open system settings. Kind 18 builds a vehicle
 * filter dialog and gives its close button another listener.
 */
package app.clicks

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.activity.m_2
import ktx.KtxHelpers as NavigationHelpers
import app.dashboard3.CallbackObserver
import app.aldenex.ui.AldeNexAdapter
import app.ui.notification.NotificationDialogClickListener
import app.ui.notification.VehicleFilterAdapter

import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CustomOtpEditText
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistorydetails.AldeNexDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment
import com.jalnefen.suzukiconnect.global.jp.ui.maintenance.warninglight.WarningLightFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.faq.FAQFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrSettingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.VehicleListFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.PrivacyTermsWebFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.TermsAndConditionsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.recallalert.RecallAlertFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notificationpermission.NotificationPermissionAboutFragment
import com.jalnefen.suzukiconnect.global.jp.ui.onboard.OnboardingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.biometrics.BiometricsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import com.jalnefen.suzukiconnect.global.jp.ui.splash.SplashFragment
import com.jalnefen.suzukiconnect.global.jp.ui.termsandcondition.TermsAndConditionFragment

import suzuki.app.A017.SzkCnnctJp.R

/**
 * Both constructor values are fixed for the listener's lifetime. The listener holds a strong
 * reference to target for as long as the clicked view keeps it, so a fragment stays reachable
 * through any view that still carries this listener.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // CustomOtpEditText anonymous
                val internalClick = target as CustomOtpEditText
                // Passes the same clicked view on to the custom view's own listener. If no
                // listener is set, the ?. call makes the click do nothing.
                internalClick.clickListener?.onClick(v)
            }

            1 -> {
                // TimeInputView anonymous
                val target = target as TimeInputView

                val firstFocus = target.firstFocus
                // Acts only when both parts of firstFocus are 0. Example: (0,0) passes, is set to
                // (1,1) and focus moves to the minutes input; the next click sees (1,1) and
                // returns early, so the jump happens once until something resets firstFocus.
                if (firstFocus.first != 0 || firstFocus.second != 0) return
                target.firstFocus = TimeInputView.FirstFocus(1, 1)
                target.focusMinutesInput()
            }

            2 -> {
                // DashboardDemoFragment anonymous
                (target as DashboardDemoFragment)
                    .acDialogView
            }

            3 -> {
                // DcmVehicleProgressionFragment anonymous
                val target = target as DcmVehicleProgressionFragment
                // requireView throws when the fragment has no view, for example after its view is
                // destroyed. Checking getView first turns a late click into a no-op.
                if (target.getView() != null) {
                    Navigation.findNavController(target.requireView()).navigateUp()
                }
            }

            4 -> {
                // AldeNexFragment anonymous
                val target = target as AldeNexFragment
                // Dismissing and then nulling the field means later code that tests dialog for
                // null sees no open dialog. With no dialog stored, the click changes nothing.
                target.dialog?.dismiss()
                target.dialog = null
            }

            5 -> {
                // AldeNexAdapter anonymous
                val target = target as AldeNexAdapter
                // The callback is optional, so a click while mapCallback is null has no effect.
                target.mapCallback?.invoke()
            }

            6 -> {
                // AldeNexDetailsFragment anonymous
                val target = target as AldeNexDetailsFragment
                // Same guard as above: navigation is attempted only while the fragment still has a
                // view, so requireView cannot throw here.
                if (target.getView() != null) {
                    Navigation.findNavController(target.requireView()).navigateUp()
                }
            }

            7 -> {
                // ForgotPasswordFragment anonymous
                val target = target as ForgotPasswordFragment
                if (target.getView() != null) {
                    // Finds the controller from the fragment through the aliased helper instead of
                    // from a view, but still only while a view exists.
                    NavigationHelpers.findNavController(target).navigateUp()
                }
            }

            8 -> {
                // CreateGeoFenceAreaFragment anonymous
                val target = target as CreateGeoFenceAreaFragment
                // Unlike the other dialog branches, this one dismisses and clears only a dialog
                // that is showing. A stored dialog that is not showing stays in the field.
                target.dialog?.let {
                    if (it.isShowing) {
                        target.dialog?.dismiss()
                        target.dialog = null
                    }
                }
            }

            9 -> {
                // CreateGeoFenceDetailsFragment anonymous
                val target = target as CreateGeoFenceDetailsFragment
                // All decisions about discarding edits stay inside the fragment; the click only
                // triggers them.
                target.confirmDiscardChanges()
            }

            10 -> {
                // CreateGeoFenceFragment anonymous
                val target = target as CreateGeoFenceFragment
                // The error dialog is closed and cleared before the settings screen opens, so it
                // is gone when the user returns.
                target.locationErrorDialog?.dismiss()
                target.locationErrorDialog = null

                // The Android settings action that opens the system details screen for a single
                // app.
                val mIntent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS"
                )
                // Uri.fromParts builds a URI of the form package:<name> from the host activity's
                // package name, which tells the settings screen which app to show.
                mIntent.setData(
                    Uri.fromParts(
                        "package", target.getActivity()?.packageName, null
                    )
                )

                // The intent goes to the fragment's own launcher instead of startActivity, so any
                // handling of the return stays with the fragment.
                target.launcher.launch(mIntent)
            }

            11 -> {
                // WarningLightFragment anonymous
                val target = target as WarningLightFragment
                target.dialog?.dismiss()
                target.dialog = null
            }

            12 -> {
                // FAQFragment anonymous
                val target = target as FAQFragment
                // The view is read once into a local, so the null check and the controller lookup
                // use the same object.
                val view = target.getView()
                if (view != null) {
                    Navigation.findNavController(view).navigateUp()
                }
            }

            13 -> {
                // SecondUsrInviteFragment anonymous
                val target = target as SecondUsrInviteFragment
                target.contactPermissionDialog?.dismiss()
                target.contactPermissionDialog = null
            }

            14 -> {
                // SecondUsrSettingFragment anonymous
                val target = target as SecondUsrSettingFragment
                target.dialog?.dismiss()
                target.dialog = null
            }

            15 -> {
                // VehicleListFragment anonymous
                val target = target as VehicleListFragment
                // Order matters here: the dialog is dismissed, then the host activity refreshes
                // its bottom navigation and moves to the dashboard only if that is not already the
                // current destination, and the field is cleared last. The cast requires the
                // fragment to be attached to a DashboardActivity.
                target.rejectModeDialog?.dismiss()
                (target.activity as DashboardActivity).run {
                    refreshBottomNavigationItems()
                    navigateIfNotCurrent(R.id.dashboardFragment)
                }
                target.rejectModeDialog = null
            }

            16 -> {
                // PrivacyTermsWebFragment anonymous
                val target = target as PrivacyTermsWebFragment
                // The view is captured once, and navigation is skipped when the fragment currently
                // has none.
                val view = target.getView()
                if (view != null) {
                    Navigation.findNavController(view).navigateUp()
                }
            }

            17 -> {
                // TermsAndConditionsFragment anonymous
                val target = target as TermsAndConditionsFragment
                val view = target.getView()
                if (view != null) {
                    Navigation.findNavController(view).navigateUp()
                }
            }

            18 -> {
                // NotificationFragment anonymous
                val target = target as NotificationFragment
                // In demo mode no filter dialog is built. Only m_2.showDemoModeError runs.
                if (target.prefHelper.isDemoMode()) {
                    // The error helper gets the fragment's context, so the fragment must be
                    // attached at click time.
                    m_2.showDemoModeError(target.requireContext())
                } else {
                    val inflater = LayoutInflater.from(target.requireActivity())
                    // The view is inflated without a parent because the AlertDialog later supplies
                    // the container through setView.
                    val view = inflater.inflate(R.layout.dialog_notification_filter, null)

                    val noti_filter_recycleView =
                        view.findViewById<View>(R.id.noti_filter_recycleView) as RecyclerView
                    val dialogRecyclerAdapter =
                        VehicleFilterAdapter(target.requireContext(), target)

                    noti_filter_recycleView.adapter = dialogRecyclerAdapter
                    noti_filter_recycleView.layoutManager =
                        LinearLayoutManager(noti_filter_recycleView.context, LinearLayoutManager.VERTICAL, false)
                    // setHasFixedSize tells RecyclerView that changes to the adapter's contents do
                    // not change the list's own size, so it can skip a full relayout on updates.
                    noti_filter_recycleView.setHasFixedSize(true)

                    if (target.prefHelper.isDemoMode()) {

                        target.activity?.let { activity ->
                            activity.resources?.let {
                                dialogRecyclerAdapter.vehicles = listOf(
                                    Vehicle(
                                        contractId = "",
                                        vehicleName = target.activity?.resources?.getString(R.string.noti_all_vehicle).toString(),
                                        vehileNum = "",
                                        selected = true,
                                        isPrimary = false,
                                        eCall = 0,
                                        vehicleImage = ""
                                    ),
                                    Vehicle(
                                        contractId = "1",
                                        vehicleName = it.getString(R.string.demo_vehicle_info_model),
                                        vehileNum = it.getString(R.string.demo_spacia_license),
                                        selected = false,
                                        isPrimary = false,
                                        eCall = 0,
                                        vehicleImage = ""
                                    )
                                )
                                dialogRecyclerAdapter.notifyDataSetChanged()
                            }
                        }

                        (target.dashboardActivity.demoViewModel)?.selectedVehicleId?.let { selectedID ->
                            dialogRecyclerAdapter.selectVehicle(selectedID)
                        }
                    } else {
                        // The observer is bound to the fragment's view lifecycle, so updates to
                        // the adapter stop when the fragment's view is destroyed. The observer
                        // gets the fragment and this dialog's adapter.
                        target.notificationSharedViewModel.vehicles.observe(
                            target.viewLifecycleOwner,
                            CallbackObserver(5, target, dialogRecyclerAdapter)
                        )
                    }

                    val alert =
                        AlertDialog.Builder(target.requireContext())
                    // The inflated filter layout becomes the dialog's whole content, so its list
                    // and close button are the ones wired up above and below.
                    alert.setView(view)
                    // The created dialog is kept on the fragment and in m_2.currentDialog, so code outside
                    // this handler can reach the open dialog.
                    target.alertDialog = alert.create()
                    target.alertDialog?.show()
                    m_2.currentDialog = target.alertDialog
                    // The button is looked up in the inflated dialog layout, not the fragment's
                    // layout, so it belongs to the dialog just shown.
                    val closeButton = view.findViewById<Button>(R.id.btn_filter_dialog_close)
                    // The close button gets its own listener with the fragment and kind 2. What
                    // that click does is defined by NotificationDialogClickListener.
                    closeButton.setOnClickListener(
                        NotificationDialogClickListener(
                            target,
                            2
                        )
                    )
                }
            }

            19 -> {
                // RecallAlertFragment anonymous
                val target = target as RecallAlertFragment
                val view = target.getView()
                if (view != null) {
                    Navigation.findNavController(view).navigateUp()
                }
            }

            20 -> {
                // NotificationPermissionAboutFragment anonymous
                val target = target as NotificationPermissionAboutFragment
                // The dialog is closed and cleared before navigateNext runs, so the fragment moves
                // on with no dialog reference left.
                target.dialog?.dismiss()
                target.dialog = null
                target.navigateNext()
            }

            21 -> {
                // OnboardingFragment anonymous
                val target = target as OnboardingFragment
                // Both preference writes happen before any navigation: onboarding is marked
                // complete and the notificationpopupshown flag is reset to false.
                target.requirePreferenceManager().putBoolean(
                    "is_onboard_completed", true
                )
                target.requirePreferenceManager()
                    .putBoolean("notificationpopupshown", false)
                // The onboarding screen is popped first. Login is opened only while the host
                // activity exists and is not finishing, so no navigation is tried on a closing
                // activity.
                target.navController.navigateUp()
                if (target.activity != null && !target.activity?.isFinishing!!
                ) target.navController.navigate(R.id.login, null, null)
            }

            // Unlike the nullable-dialog branches, this branch calls dismiss directly, so the
            // dialog field must already hold a dialog when the click happens.
            22 -> {
                // BiometricsFragment anonymous
                val target = target as BiometricsFragment
                // The screen keeps its dialog in a lateinit field, so it is dismissed and not cleared.
                target.dialog.dismiss()
            }

            23 -> {
                // LorlaLioFragment anonymous
                val target = target as LorlaLioFragment
                if (target.getView() != null) {
                    Navigation.findNavController(target.requireView()).navigateUp()
                }
            }

            24 -> {
                // ResetPasswordCompleteFragment anonymous
                val target = target as ResetPasswordCompleteFragment
                target.dialog?.dismiss()
                target.dialog = null

                // The controller is found from the fragment after the dialog is cleared. The login
                // screen is then reached through a navigation action, with no arguments and no
                // options.
                val navController = NavigationHelpers.findNavController(target)
                navController.navigate(
                    R.id.action_reset_password_to_login, null, null
                )
            }

            25 -> {
                // DriverAuthenticationFragment anonymous
                val target = target as DriverAuthenticationFragment
                // The authentication-failure dialog is closed and its field cleared. The click
                // does not navigate.
                target.authFailedDialog?.dismiss()
                target.authFailedDialog = null
            }

            26 -> {
                // LoginFragment anonymous
                val target = target as LoginFragment
                // With no stored dialog, the click changes nothing. Otherwise the dialog closes
                // and the field is cleared.
                target.dialog?.dismiss()
                target.dialog = null
            }

            27 -> {
                // SplashFragment anonymous
                val target = target as SplashFragment
                target.errorDialog?.dismiss()
                target.errorDialog = null
                // After the error dialog is cleared, the whole host activity is finished, not only
                // this fragment.
                target.dashboardActivity.finish()
            }

            else -> {
                // TermsAndConditionFragment anonymous
                val target = target as TermsAndConditionFragment
                // Every kind outside 0 to 27, negatives included, ends up here, so an unlisted
                // kind needs a TermsAndConditionFragment target or the cast throws. The dialog is
                // cleared before the host activity is finished.
                target.dialog?.dismiss()
                target.dialog = null
                target.dashboardActivity.finish()
            }
        }
    }
}

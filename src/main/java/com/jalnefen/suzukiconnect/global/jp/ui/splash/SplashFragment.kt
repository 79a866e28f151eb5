package com.jalnefen.suzukiconnect.global.jp.ui.splash

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.b_2
import androidx.activity.m_2
import androidx.appcompat.widget.f0_2
import androidx.appcompat.widget.l0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import callbacks.BaseVmFragment
import callbacks.VehicleDetailsListener
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.splash.VehicleDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.splash.SplashViewModel
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.SingleRootBinding
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import state.SessionFlags
import suzuki.app.A017.SzkCnnctJp.R

/**
 * The SplashFragment class represents the screen displayed when the app is launched (splash screen).
 * It implements the callback interfaces to handle vehicle details, errors and notifications.
 */
class SplashFragment : BaseVmFragment<SingleRootBinding, SplashViewModel>(), VehicleDetailsListener, DashboardActivity.NotificationListener {

    lateinit var mSplashFragmentBinding: SingleRootBinding
    var sharedLoginViewModel: SharedLoginViewModel? = null
    var errorDialog: Dialog? = null
    var rootedDialog: Dialog? = null
    lateinit var dashboardActivity: DashboardActivity

    val splashViewModel: SplashViewModel by viewModels()

    private val splashHandler = Handler(Looper.getMainLooper())

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mSplashFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false)
        mSplashFragmentBinding.lifecycleOwner = viewLifecycleOwner
        // creates the view model before the binding is refreshed
        splashViewModel
        mSplashFragmentBinding.executePendingBindings()
        splashViewModel.setListener(this)

        // setForceDarkAllowed exists only from API 29, and disabling it keeps the splash layout
        // in its own colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mSplashFragmentBinding.rootLayout.apply {
                setForceDarkAllowed(false)
            }
        }

        // set the status bar color to white
        activity?.let {
            val window: Window = it.getWindow() ?: return@let
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                f0_2.k(window.getDecorView())
            }
            window.setStatusBarColor(ContextCompat.getColor(it, R.color.white_default))
            val insetsWindow = it.getWindow()
            it.window.decorView
            WindowInsetsControllerCompat(insetsWindow, insetsWindow.decorView).isAppearanceLightStatusBars = true
        }

        val window = activity?.getWindow()
        if (window != null) {
            // The soft keyboard stays hidden while the splash screen shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        InstanaAgent.trackScreen("SplashFragment")

        return mSplashFragmentBinding.getRoot();
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a DashboardActivity; any other host throws ClassCastException here, and
        // onPause and onResume rely on this field.
        dashboardActivity = context as DashboardActivity
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        splashHandler.removeCallbacksAndMessages(null)
        dashboardActivity.removeListener(this)
    }

    /**
     * Called when the view is resumed.
     * Hides the navigation and toolbar views and checks whether the device is rooted. On a rooted device a
     * warning dialog is shown; otherwise the next step is scheduled after 3000 milliseconds, this fragment is
     * registered as listener and a pending error dialog is dismissed.
     */
    override fun onResume() {
        super.onResume()
        val isRooted = isDeviceRooted()

        // Hide Bottom navigation in Splash screen
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        // Hide primary icon in Splash screen
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        // Hide Screen Title in Splash screen
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        // Hide Close Icon in Splash screen
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE
        // Hide About Layout Icon in Splash screen
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        // Hide Back Layout Icon in Splash screen
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.GONE
        // Hide Done Layout Icon in Splash screen
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE
        // Hide Screen Big Title in Splash screen
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.GONE
        // Hide Toolbar in Splash screen
        dashboardActivity.getToolbar()?.visibility = View.GONE

        if (!isRooted) {
            // Posted again on every resume; onPause removes any step still pending, so only one
            // delayed step is queued at a time.
            splashHandler.postDelayed(b_2(this, 9), 3000)

            // Paired with removeListener in onPause, so notifications reach this fragment only
            // while it is resumed.
            dashboardActivity.addListener(this)
            // With no pending error dialog and a live activity nothing more is needed; otherwise a
            // dialog left from an earlier error is dismissed and cleared, so a fresh one can
            // appear later.
            if (errorDialog == null && activity?.isFinishing!!.not()) {
                return
            }
            errorDialog?.dismiss()
            errorDialog = null
        } else {
            // The null check keeps repeated resumes from stacking dialogs; on this path the next
            // step is never scheduled and no listener is added, so OK finishing the activity is
            // the only way out.
            if (rootedDialog == null && activity != null && !activity?.isFinishing!!) {
                rootedDialog = m_2.showGenericAlertDialog(
                    activity,
                    "Rooted Device",
                    "Device is rooted",
                    "OK"
                ) {
                    activity?.finish()
                }
                rootedDialog?.show()
            }
        }
    }

    /**
     * Checks if the device is rooted by exploring known paths and executing commands.
     *
     * @return `true` if the device is rooted; otherwise `false`.
     */
    private fun isDeviceRooted(): Boolean {
        val buildTags = Build.TAGS
        // A build signed with test keys is treated as rooted without checking any paths.
        if (buildTags != null && buildTags.contains("test-keys", false)) {
            return true
        }

        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su",
            "/system/app/Kingroot.apk",
            "/system/app/king-root.apk",
            "/system/app/magisk.apk",
            "/system/app/Magisk.apk"
        )

        // The first path that exists ends the check.
        for (path in paths) {
            if (File(path).exists()) {
                return true
            }
        }

        var process: Process? = null
        try {
            // Any line of output counts as rooted; any Throwable, such as the binary being absent,
            // counts as not rooted, and finally destroys the process on every path, including the
            // early return.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su", "-c", "id"))
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            val output = bufferedReader.readLine()
            return output != null
        } catch (e: Throwable) {
            return false
        } finally {
            process?.destroy()
        }
    }

    /**
     * Called when a notification is received. Notifications are ignored on the splash screen.
     *
     * @param message The notification message received.
     */
    override fun showNotification(message: NotificationMessage) {}

    /**
     * Displays the next screen based on the vehicle lists, the remote PIN and the DCM status.
     */
    fun showNextScreen() {
        m_2.applyThemeMode(requirePreferenceManager())
        if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list.isNullOrEmpty()
            .not() && sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size!! > 0
        ) {
            // Both branches lead to about_remote_pin; they differ only in whether
            // SessionFlags.REMOTE_PIN is raised. A null DCM_STATUS makes the comparison false and
            // falls to the else branch.
            if (sharedLoginViewModel?.userDetails?.REMOTE_PIN == 0 && requirePreferenceManager().getBoolean(
                    "mpin_flow_skipped",
                    false
                )!!.not()
            ) {
                if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list.isNullOrEmpty().not()
                    && sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS?.let {
                        it.equals(context?.resources?.getString(R.string.activated), true).not()
                    } == true
                ) {
                    SessionFlags.REMOTE_PIN = true
                    findNavController().navigate(R.id.about_remote_pin)
                } else {
                    // An activated or missing DCM status still raises the flag when the first
                    // vehicle's ECALL_FLAG is 0.
                    if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.ECALL_FLAG == 0) {
                        SessionFlags.REMOTE_PIN = true
                    }
                    findNavController().navigate(R.id.about_remote_pin)
                }
            } else if (sharedLoginViewModel?.getDcmStatus()?.let {
                    it.equals(context?.resources?.getString(R.string.under_execution), true)
                } == true
                &&
                requirePreferenceManager().getBoolean("dcm_flow_skipped", false)!!
                    .not()
            ) {
                findNavController().navigate(R.id.dcm_vehicle_progression_fragment)
            } else if (sharedLoginViewModel?.getDcmStatus()?.let {
                    it.equals(context?.resources?.getString(R.string.failed), true)
                } == true
                &&
                requirePreferenceManager().getBoolean("dcm_flow_skipped", false)!!
                    .not()
            ) {
                findNavController().navigate(R.id.dcm_failure_screen)
            } else if (sharedLoginViewModel?.getDcmStatus()?.let {
                    it.equals(context?.resources?.getString(R.string.pending_active), true)
                } == true
                &&
                requirePreferenceManager().getBoolean("dcm_flow_skipped", false)!!
                    .not()
            ) {
                findNavController().navigate(R.id.urging_ig_on_screen)
            } else if (sharedLoginViewModel?.getDcmStatus()?.let {
                    // The eCall screen needs all three: an activated DCM, an eCall flag of 0 and
                    // "ecall_flow_skipped" still unset.
                    it.equals(context?.resources?.getString(R.string.activated), true)
                } == true
                && sharedLoginViewModel?.getEcallFlag()!! == 0
                &&
                requirePreferenceManager().getBoolean("ecall_flow_skipped", false)!!
                    .not()
            ) {
                findNavController().navigate(R.id.fragment_ecall)
            } else {
                gotoDashboard()
            }
        } else {
            // When both vehicle lists are empty or null, no navigation happens at all.
            if (sharedLoginViewModel?.vehicleData?.secondary_vehicle_list.isNullOrEmpty()
                    .not() && sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size!! > 0
            ) {
                gotoDashboard()
            }
        }
    }

    private fun gotoDashboard() {
        findNavController().navigate(R.id.action_splash_to_dashboardFragment)
    }

    /**
     * Handles the vehicle details response: stores the vehicle data and user details in the shared login
     * view model, then asks for the notification permission or moves on to the next screen.
     *
     * @param result The vehicle details response.
     */
    override fun onVehicleDetails(result: VehicleDetailsResponse) {
        // A response without data sets both fields to null, which sends showNextScreen down its
        // empty-list path.
        sharedLoginViewModel?.vehicleData = result.getResult().data?.vehicle_data
        sharedLoginViewModel?.userDetails = result.getResult().data?.user_details
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices always go
        // straight to the next screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // The permission screen is chosen only while "notificationpopupshown" is false;
            // otherwise the flow continues without asking.
            if (requirePreferenceManager().getBoolean("notificationpopupshown", false) == false) {
                m_2.applyThemeMode(requirePreferenceManager())
                findNavController().navigate(R.id.notification_permission_about)
            } else {
                showNextScreen()
            }
        } else {
            showNextScreen()
        }
    }

    /**
     * Called when the error has occurred during the operation.
     *
     * @param errorResponse The ErrorResponse object containing information about the error.
     */
    override fun onError(errorResponse: ErrorResponse) {
        // Only one error dialog at a time; the error list must hold at least one entry, since only
        // the first is shown.
        if (null == errorDialog && null != activity && activity?.isFinishing == false) {
            errorDialog = m_2.showGenericDialog(
                activity,
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                getString(R.string.okay),
                { errorDialog = null },
                null,
                null
            )
            errorDialog?.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val childFragmentManager = childFragmentManager
        val childFragments = childFragmentManager.getFragments()
        // Each child is removed in its own transaction, so one failing commit, for example after
        // state is saved, leaves the others unaffected.
        for (fragment in childFragments) {
            try {
                childFragmentManager.beginTransaction()
                    .remove(fragment!!)
                    .commit()
            } catch (e: IllegalStateException) {
                // ignore fragments that can no longer be removed
            }
        }
        activity?.let {
            val window: Window? = it.getWindow()
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    l0_2.k(window.getDecorView())
                }
                // Restores the status bar color that onCreateView changed to white.
                window.setStatusBarColor(ContextCompat.getColor(it, R.color.dnColorPrimaryDark))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity the view cannot be set up, so this throws; the shared login
        // state is marked logged out for the splash flow.
        sharedLoginViewModel = activity?.let {
            ViewModelProvider(it).get(SharedLoginViewModel::class.java) as SharedLoginViewModel?
        } ?: throw Exception("Invalid Activity")
        sharedLoginViewModel?.isLoggedIn = false
    }
}

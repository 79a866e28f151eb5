/*
 * Shows a screen about notification permission and, when its button is tapped, asks Android for
 * POST_NOTIFICATIONS if needed before moving on through the onboarding flow. The click handler
 * either launches the permission request or calls navigateNext directly, and the launcher's
 * callback also calls navigateNext whatever the user chose. navigateNext reads the activity-scoped
 * SharedLoginViewModel to pick the first pending step for the primary vehicle, falling back to
 * navigateToDashboard. The fragment relies on the lifecycle order: onAttach stores the
 * DashboardActivity and onViewCreated fetches the shared view model, both before any tap or resume
 * can use them.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.notificationpermission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import agent.InstanaAgent
import base.BaseFragment
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notificationpermission.NotificationPermissionViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import app.binding.SingleButtonBinding
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

class NotificationPermissionAboutFragment :
    BaseFragment<SingleButtonBinding, NotificationPermissionViewModel>(), View.OnClickListener {

    /**
     * Set in onViewCreated; every navigation decision reads vehicle and user data from it.
     */
    private var sharedLoginViewModel: SharedLoginViewModel? = null
    lateinit var notificationPermissionAboutBinding: SingleButtonBinding
    val viewModel: NotificationPermissionViewModel by viewModels()
    var dialog: Dialog? = null
    lateinit var dashboardActivity: DashboardActivity

    companion object {
        /**
         * Used both as the list index of the first primary vehicle and as the value compared
         * against REMOTE_PIN and ECALL_FLAG.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any other activity, so
        // this screen only works inside DashboardActivity.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(v: View?) {
        // If the permission is already granted, the tap goes straight to the next step.
        if (v?.id == notificationPermissionAboutBinding.button.id) {
            //Check notification permission granted
            "2222 POST_NOTIFICATIONS : "+ ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.POST_NOTIFICATIONS)
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                // Android returns true here after the user has denied the permission once without
                // choosing not to be asked again; both branches record the flag and launch the
                // same request.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

                    "2222 --- POST_NOTIFICATIONS REQUEST PERMISSION : "+preferenceManager.getBoolean("notificationpopupshown", false)

                    // Records that the system prompt has been shown, before the request is
                    // launched.
                    preferenceManager.putBoolean("notificationpopupshown",true)

                    "2222 POST_NOTIFICATIONS REQUEST PERMISSION : "+preferenceManager.getBoolean("notificationpopupshown", false)


                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {


                    "2222 --- POST_NOTIFICATIONS REQUEST PERMISSION : "+preferenceManager.getBoolean("notificationpopupshown", false)

                    preferenceManager.putBoolean("notificationpopupshown",true)

                    "2222 POST_NOTIFICATIONS REQUEST PERMISSION : "+preferenceManager.getBoolean("notificationpopupshown", false)

                    //Directly ask for the permission
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // Already granted, so no prompt is shown and the flow continues at once.
                navigateNext()
            }


        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Pans the window rather than resizing it when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        InstanaAgent.trackScreen(javaClass.simpleName)
        notificationPermissionAboutBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notification_permission_about,
            container,
            false
        )
        notificationPermissionAboutBinding.lifecycleOwner = viewLifecycleOwner
        // Exposes the view model to the layout under the binding variable named view.
        notificationPermissionAboutBinding.setVariable(BR.view, viewModel)
        // Hands this fragment to the view model so it can call back into it.
        viewModel.attachView(this)
        notificationPermissionAboutBinding.button.setOnClickListener(this)
        return notificationPermissionAboutBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The activity's chrome is shared with other screens, so each resume resets it: bottom
        // navigation and the close, back, done and about controls hidden, and only the large title
        // shown with the permission title text.
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility =
            View.GONE
        dashboardActivity.toolbar?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            activity?.resources?.getString(R.string.title_permission)

        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.GONE
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires; the granted flag is ignored and the flow moves on either way.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        navigateNext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so it holds the same login data other screens
        // filled; a missing activity ends in an exception.
        sharedLoginViewModel = activity?.let {
            ViewModelProvider(it).get(
                SharedLoginViewModel::class.java
            )
        } ?: throw Exception("Invalid Activity")
    }


    // Opens the first onboarding step that is still pending for the primary vehicle, otherwise the dashboard
    fun navigateNext() {
        // With no vehicle in either list, nothing navigates.
        if ((sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size ?: 0) > 0) {
            // Steps are tried in order and the first match wins; each is skipped once its matching
            // "_flow_skipped" preference is true. Example: REMOTE_PIN of 0 with mpin_flow_skipped
            // false opens the remote PIN screen, even if the DCM status is also pending.
            if (sharedLoginViewModel?.userDetails?.REMOTE_PIN == DEFAULT_VALUE && !preferenceManager.getBoolean(
                    "mpin_flow_skipped",
                    false
                )!! == true
            ) {
                Navigation.findNavController(requireView())
                    .navigate(R.id.about_remote_pin)
            } else if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(DEFAULT_VALUE)?.DCM_STATUS?.equals(
                    context?.resources?.getString(R.string.under_execution),
                    true
                ) == true && !preferenceManager.getBoolean(
                    "dcm_flow_skipped",
                    false
                )!! == true
            ) {
                Navigation.findNavController(requireView())
                    .navigate(R.id.dcm_vehicle_progression_fragment)
            } else if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(DEFAULT_VALUE)?.DCM_STATUS?.equals(
                    context?.resources?.getString(R.string.failed),
                    true
                ) == true && !preferenceManager.getBoolean(
                    "dcm_flow_skipped",
                    false
                )!! == true
            ) {
                Navigation.findNavController(requireView())
                    .navigate(R.id.dcm_failure_screen)
            } else if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(DEFAULT_VALUE)?.DCM_STATUS?.equals(
                    context?.resources?.getString(R.string.pending_active),
                    true
                ) == true && !preferenceManager.getBoolean(
                    "dcm_flow_skipped",
                    false
                )!! == true
            ) {
                Navigation.findNavController(requireView())
                    .navigate(R.id.urging_ig_on_screen)
            } else if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(DEFAULT_VALUE)?.DCM_STATUS?.equals(
                    context?.resources?.getString(R.string.activated),
                    true
                ) == true && sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(
                    DEFAULT_VALUE
                )?.ECALL_FLAG == DEFAULT_VALUE
                && !preferenceManager.getBoolean(
                    "ecall_flow_skipped",
                    false
                )!! == true
            ) {
                Navigation.findNavController(requireView())
                    .navigate(R.id.fragment_ecall)
            } else {
                navigateToDashboard()
            }
        } else if ((sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size ?: 0) > 0) {
            navigateToDashboard()
        }
    }

    fun navigateToDashboard() {
        // Primary vehicles take precedence: with both lists filled, the primary dashboard is
        // chosen.
        if(sharedLoginViewModel?.vehicleData?.primary_vehicle_list!= null && sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size!! >0){
            // Stored so the dashboard knows whether to show the secondary layout; primaryUser on
            // the activity carries the same choice in memory.
            preferenceManager.putBoolean("SECONDARY DASHBOARD VISIBILITY",false)
            dashboardActivity.primaryUser = true
        } else  if(sharedLoginViewModel?.vehicleData?.secondary_vehicle_list!= null && sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size!! >0){
            preferenceManager.putBoolean("SECONDARY DASHBOARD VISIBILITY",true)
            dashboardActivity.primaryUser = false
        }

        // Navigation happens even when both lists are empty, in which case the preference and
        // primaryUser are left as they were.
        Navigation.findNavController(requireView())
            .navigate(R.id.action_notificationpermission_to_dashboardFragment)
    }
}

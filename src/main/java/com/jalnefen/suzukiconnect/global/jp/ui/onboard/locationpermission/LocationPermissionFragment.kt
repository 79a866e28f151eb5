/*
 * Onboarding screen that explains how to grant the fine-location permission and then asks for it
 * when its button is tapped. The picture and hint text are chosen once by Android version in
 * onCreateView. A tap runs a coroutine permission request, and both a grant and a denial move on
 * to the login destination. The screen leans on its host DashboardActivity, which is captured in
 * onAttach: onResume reshapes the activity's toolbar and registers this fragment as a notification
 * listener, and onPause undoes the title and the registration. While the permission is held and
 * location services are off, onResume asks once to turn them on.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.onboard.locationpermission

import agent.InstanaAgent
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import base.BaseFragment
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.locationpermission.LocationPermissionViewModel
import app.binding.ImageButtonBinding
import kotlinx.coroutines.launch
import app.location.LocationSettingsChecker
import permission.PermissionResult
import permission.PermissionManager
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Implements NotificationListener only so the host can register it; incoming notifications are
 * ignored on this screen.
 */
class LocationPermissionFragment : BaseFragment<ImageButtonBinding, LocationPermissionViewModel>(),
    View.OnClickListener, DashboardActivity.NotificationListener {

    override fun showNotification(message: NotificationMessage?) {
    }

    /**
     * Set in onAttach by a hard cast, so hosting this fragment in any activity other than
     * DashboardActivity throws at attach time.
     */
    private lateinit var dashboardActivity: DashboardActivity
    /**
     * Assigned in onCreateView; onClick and checkLocationPermission read it, so they must only run
     * while a view exists.
     */
    private lateinit var binding: ImageButtonBinding

    private val viewModel: LocationPermissionViewModel by viewModels()

    /**
     * Passed to LocationSettingsChecker.checkLocation from onResume; nothing extra happens once
     * location is switched on.
     */
    private val permissionListener = object : LocationSettingsChecker.LocationEnabledCallback {
        override fun onLocationEnabled() {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Captured here, before onCreate and onResume, because both the lifecycle callbacks and
        // the back handler dereference it.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(v: View?) {

        // Only the binding's button is handled; clicks from any other view fall through and are
        // ignored.
        when (v?.id) {
            binding.button.id -> {
                checkLocationPermission()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment reaches STARTED. On a result, the callback checks location services again and
        // opens the system location settings if they are still off.
        val permisionUtil = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val checker = LocationSettingsChecker(requireActivity())
            if (checker.locationEnabled) {
                // Location services are enabled

            } else {
                // Location services are disabled, navigate to the settings
                val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // NEW_TASK plus TASK_ON_HOME starts the settings screen in its own task, which
                // returns to home rather than to this task when backed out of.
                settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
                startActivity(settingsIntent)
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_permission_onboard, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.view, viewModel)
        // Gives the view model a reference to this fragment.
        viewModel.attachFragment(this)

        InstanaAgent.trackScreen("LocationPermissionFragment")

        // Chooses assets by exact API level: 30 uses the Android 11 art, 29 uses the Android 10
        // art, and 28 or lower uses the Android 9 art. On API 31 or higher no branch matches, so
        // the layout's own image and text stay.
        when {
            Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
                // Android 11 specific code
                binding.imageView.setImageDrawable(
                    activity?.let { ContextCompat.getDrawable(it,R.drawable.ic_location_permission_android_v_11) }
                )
                binding.textView.text = activity?.resources?.getString(
                    R.string.select_permission_info_android_11
                )
            }
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                // Android 10 specific code
                binding.imageView.setImageDrawable(
                    activity?.let { ContextCompat.getDrawable(it,R.drawable.ic_location_permission_android_v_10) }
                )
                binding.textView.text = activity?.resources?.getString(
                    R.string.select_permission_info_android_10
                )
            }
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> {
                // Android 9 specific code
                binding.imageView.setImageDrawable(
                    activity?.let { ContextCompat.getDrawable(it,R.drawable.ic_location_permission_android_v_9) }
                )
                binding.textView.text = activity?.resources?.getString(
                    R.string.select_permission_info_android_9
                )
            }
        }


        binding.button.setOnClickListener(this)



        // Bound to viewLifecycleOwner, so the callback is removed automatically when the view is
        // destroyed and is not added twice on re-creation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        return binding.root
    }

    /**
     * Created when the fragment is constructed, so it exists before onCreateView registers it.
     * Back finishes the whole activity instead of popping the navigation stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dashboardActivity.finish()
        }
    }

    fun checkLocationPermission() {
        // viewLifecycleOwner throws when there is no view, so the request is skipped entirely if
        // the button fires after the view has gone.
        if (viewLifecycleOwnerLiveData.value != null) {
            // Scoped to the view lifecycle, so a pending permission request is cancelled if the
            // view is destroyed while the request is waiting.
            viewLifecycleOwner.lifecycleScope.launch {
                // Suspends until the user answers, with request code 1. A permanent denial or an
                // empty result leaves the user on this screen.
                when (PermissionManager.requestPermissions(
                    this@LocationPermissionFragment,
                    1,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )) {
                    is PermissionResult.AllGranted -> {
                        // Permission granted: continue to login
                        if (view != null)
                            // The view is checked again because it may have been torn down while
                            // the request was suspended.
                            requireView().findNavController()
                                .navigate(R.id.login, null, null)
                    }
                    is PermissionResult.PermissionDenied -> {
                        // Permission denied: continue to login as well
                        if (view != null) {
                            requireView().findNavController()
                                .navigate(R.id.login, null, null)
                        }
                    }
                    is PermissionResult.PermissionDeniedPermanently -> {
                    }
                    is PermissionResult.EmptyResult -> {

                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the title set for this screen so the next screen does not inherit it.
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = ""
        // Pairs with addListener in onResume, so the activity holds this fragment only while it is
        // resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom navigation, the primary icon and every toolbar control except
        // screenBigTitle, which shows the location-permission heading.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE

        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text = activity?.resources?.getString(
            R.string.permission_of_location
        )

        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE

        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE


        // The prompt is only considered when the activity is alive and not finishing and fine
        // location is already granted.
        if (activity != null && !activity?.isFinishing!! && activity?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            }!!
        ) {

            // Ask once to enable location services when they are switched off
            if (!viewModel.isPermissionGranted && activity?.let { !LocationSettingsChecker(it).locationEnabled }!!) {
                viewModel.isPermissionGranted = true
                activity?.let { LocationSettingsChecker(it).checkLocation(permissionListener) }
            } else if (activity != null) {
                LocationSettingsChecker(requireActivity()).locationEnabled
            }

        }

        // Registered on every resume and removed in onPause, so this fragment is registered only
        // while it is in the foreground.
        dashboardActivity.addListener(this)

    }

}

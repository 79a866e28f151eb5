/*
 * Lets the user either enable biometric sign-in or skip it, then sends them on to the next screen.
 * Tapping the second button opens a BiometricPromptDialog that reports back to this fragment. A
 * successful scan sets up the PIN and stores true under "is_fingerprint_authenticated". The first
 * button stores false, and a cancelled PIN prompt reuses that path. Both outcomes pick the
 * destination from the "isComingFrom" argument, falling back to the primary vehicle's DCM status.
 * onAttach must set dashboardActivity before onResume and onPause register and unregister this
 * fragment as a dashboard listener.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.remotepin.biometrics

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import base.BaseFragment
import biometric.BiometricCallback
import biometric.BiometricError
import biometric.BiometricPromptDialog
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.pin.MPinSettingsViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.BiometricViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import app.binding.AldeNexBaseBinding
import ktx.KtxHelpers
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Serves as click listener for both buttons, as callback for the biometric prompt's results, and
 * as a listener that the dashboard activity reaches only while this fragment is resumed.
 */
class BiometricsFragment :
    BaseFragment<AldeNexBaseBinding, BiometricViewModel>(),
    View.OnClickListener, BiometricCallback,
    DashboardActivity.DashboardListener {

    companion object {
        const val initialCode = 0
    }

    /**
     * Renaming the getter to dashboardActivityOf keeps the property's JVM getter from clashing
     * with the explicit getDashboardActivity() method declared below.
     */
    @get:JvmName("dashboardActivityOf")
    lateinit var dashboardActivity: DashboardActivity
    private lateinit var mBiometricFragmentBinding: AldeNexBaseBinding
    private val biometricViewModel by viewModels<BiometricViewModel>()

    /**
     * Assigned only in onAuthenticationError; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var dialog: Dialog
    /**
     * Notifications forwarded by the dashboard are ignored while this screen is registered.
     */
    override fun showNotification(message: NotificationMessage) {
        return
    }

    /**
     * Only these three error values produce a toast; any other BiometricError is dropped silently.
     */
    override fun onBiometricAuthenticationError(error: BiometricError) {
        when (error) {
            BiometricError.BIOMETRIC_ERROR_SDK_NOT_SUPPORTED -> {
                showError(R.string.biometric_error_sdk_not_supported)
            }
            BiometricError.BIOMETRIC_ERROR_HARDWARE_NOT_SUPPORTED -> {
                showError(R.string.biometric_error_hardware_not_supported)
            }
            BiometricError.BIOMETRIC_ERROR_PERMISSION_NOT_GRANTED -> {
                showError(R.string.biometric_error_permission_not_granted)
            }
            else -> {}
        }
    }

    private fun showError(resId: Int) {
        val resString = activity?.resources?.getString(resId)
        Toast.makeText(activity, resString, Toast.LENGTH_SHORT).show()
    }

    private val mPinSettingsViewModel by viewModels<MPinSettingsViewModel>()
    private var sharedLoginViewModel: SharedLoginViewModel? = null
    private val tag = "BiometricsFragment"
    /**
     * Stays empty until onViewCreated reads the navigation argument.
     */
    private var comingFrom = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any activity other than
        // DashboardActivity.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            mBiometricFragmentBinding.secondButton.id -> {
                // The prompt is built only when the title string resolves, which requires a host
                // activity.
                activity?.resources?.getString(R.string.biometric_title)?.let {
                    if (activity != null) {
                        // Passing this fragment as the callback routes the prompt's outcome to
                        // onAuthenticationSucceeded, onAuthenticationError and the cancel handlers
                        // below.
                        BiometricPromptDialog(
                            BiometricPromptDialog.Builder(requireActivity())
                                .title(it)
                                .subtitle("")
                                .layoutId(R.layout.custom_view_bottom_sheet)
                                .description(activity?.resources?.getString(R.string.biometric_description)!!)
                                .negativeButtonText(activity?.resources?.getString(R.string.deny)!!)
                        ).onBiometricDialogActionCallback(this)
                    }
                }
            }
            mBiometricFragmentBinding.firstButton.id -> {
                // Opting out records false so that later screens see biometrics as not enabled.
                getPreferenceManager().saveBoolean("is_fingerprint_authenticated", false)
                if (this.view != null) {
                    // Compared against the localized dashboard string, so the caller must pass
                    // that same text for this branch to match.
                    if (comingFrom != "" && comingFrom.equals(activity?.resources?.getString(R.string.dashboard))
                    ) {
                        Navigation.findNavController(requireView()).navigate(
                            R.id.action_biometricFragment_to_dashboardFragment,
                            null,
                            null
                        )
                        // Returning here keeps the dashboard route from also running the
                        // location-sharing or DCM routing below.
                        return
                    }
                    if (comingFrom == "LocationSharingFragment") {
                        // With inclusive set to false, vehicleTracking stays on the back stack and
                        // becomes the current screen.
                        KtxHelpers.findNavController(this).popBackStack(
                            R.id.vehicleTracking,
                            false
                        )
                    } else {
                        navigateByDcmStatus(Navigation.findNavController(requireView()))
                    }
                }
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before onViewCreated attaches click listeners and before onClick
        // compares view ids against it.
        mBiometricFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_biometric, container, false
        )
        mBiometricFragmentBinding.lifecycleOwner = viewLifecycleOwner
        // Exposes the view model to the layout's "view" binding variable.
        mBiometricFragmentBinding.setVariable(BR.view, biometricViewModel)
        biometricViewModel.setCallback(this)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        InstanaAgent.trackScreen("BiometricsFragment")
        return mBiometricFragmentBinding.root
    }

    /**
     * Removes each child fragment in its own transaction so that one failing commit does not stop
     * the rest.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val fragments = childFragmentManager.fragments

        for (fragment in fragments) {
            try {
                // commit throws IllegalStateException once the fragment manager has saved its
                // state.
                childFragmentManager.beginTransaction().remove(fragment).commit()
            } catch (e: IllegalStateException) {
                // the fragment can no longer be removed; skip it
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so the activity only calls this fragment while it is
        // in the foreground.
        getDashboardActivity().removeListener(this)
    }

    /**
     * Hides the bottom navigation and toolbar extras and sets the toolbar title. Because
     * screenTitleLayout is shown first and hidden again later in the same pass, it ends up hidden.
     */
    override fun onResume() {
        super.onResume()
        getDashboardActivity().addListener(this)
        getDashboardActivity().getBottomNavigation()?.visibility = View.GONE
        getDashboardActivity().getPrimaryIconView()?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.visibility = View.VISIBLE
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.VISIBLE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            activity?.resources?.getString(R.string.biometrics)
        getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.GONE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE
        // The back icon gets a navigateUp handler but is itself hidden, so it can only be clicked
        // if it is made visible again.
        getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            Navigation.findNavController(requireView()).navigateUp()
        }
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        getDashboardActivity().getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            View.GONE

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shadows the dashboardActivity property with a local variable and throws if the fragment
        // is already detached.
        val dashboardActivity =
            activity ?: throw Exception("Invalid Activity")
        // Using the activity as owner returns the same SharedLoginViewModel instance that other
        // fragments of this activity receive, which is where the vehicle data and eCall flag come
        // from.
        sharedLoginViewModel =
            ViewModelProvider(dashboardActivity).get(SharedLoginViewModel::class.java)
                ?: throw Exception("Invalid Activity")

        mBiometricFragmentBinding.secondButton.setOnClickListener(this)
        mBiometricFragmentBinding.firstButton.setOnClickListener(this)

        // If the argument is missing, toString() on null yields the text "null", so neither
        // special route matches and DCM routing is used.
        comingFrom = arguments?.getString("isComingFrom").toString()
        // Tying the callback to viewLifecycleOwner removes it automatically when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * Enabled from creation, so it overrides the default back action and navigates up only while a
     * view exists.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val logTag = tag
            if (!(view == null)) {
                Navigation.findNavController(requireView()).navigateUp()
            }
        }
    }

    /**
     * Throws if it is called before onAttach has set dashboardActivity.
     */
    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

    override fun onAuthenticationHelp(helpString: CharSequence?) {
        helpString.toString()
    }

    /**
     * Codes 7 and 9 get both a toast and a modal alert whose OK button dismisses the dialog stored
     * in the field; every other code is ignored.
     */
    override fun onAuthenticationError(errCode: Int, errString: CharSequence?) {
        // temporary or permanent lockout
        if ((errCode == 7 || errCode == 9) && context != null) {
            Toast.makeText(
                context,
                activity?.resources?.getString(R.string.please_try_again_from_settings),
                Toast.LENGTH_SHORT
            ).show()

            dialog = m_2.showGenericAlertDialog(
                context,
                activity?.resources?.getString(R.string.alert),
                activity?.resources?.getString(R.string.please_try_again_from_settings),
                activity?.resources?.getString(R.string.ok)
            ) { dialog.dismiss() }!!
            dialog.show()
        }
    }

    override fun onAuthenticationOptInCancelled() {
    }

    /**
     * A cancelled PIN prompt is treated as skipping, so it clicks the first button and gets the
     * same false flag and routing.
     */
    override fun onPinAuthenticationCancelled() {
        mBiometricFragmentBinding.firstButton.performClick()
    }

    /**
     * Sets up the PIN and stores the flag before navigating, then uses the same three-way routing
     * as the skip button.
     */
    override fun onAuthenticationSucceeded() {
        mPinSettingsViewModel.setupPin()
        getPreferenceManager().saveBoolean("is_fingerprint_authenticated", true)
        if (comingFrom != "" && comingFrom.equals(activity?.resources?.getString(R.string.dashboard))) {
            Navigation.findNavController(requireView()).navigate(
                R.id.action_biometricFragment_to_dashboardFragment,
                null,
                null
            )
        } else if (comingFrom == "LocationSharingFragment") {
            KtxHelpers.findNavController(this).popBackStack(
                R.id.vehicleTracking,
                false
            )
        } else {
            navigateByDcmStatus(KtxHelpers.findNavController(this))
        }
    }

    // Opens the screen that matches the primary vehicle's DCM status.
    private fun navigateByDcmStatus(navController: NavController) {
        // Matching is case-insensitive against localized strings; for example, a status "FAILED"
        // matches a failed string "Failed" and opens dcm_failure_screen. A null status matches no
        // branch and falls through to the dashboard.
        when {
            dcmStatus().equals(
                resources?.getString(R.string.pending_active),
                true
            ) -> navController.navigate(R.id.urging_ig_on_screen, null, null)

            dcmStatus().equals(
                resources?.getString(R.string.under_execution),
                true
            ) -> navController.navigate(R.id.dcm_vehicle_progression_fragment, null, null)

            dcmStatus().equals(resources?.getString(R.string.failed), true) -> navController.navigate(
                R.id.dcm_failure_screen,
                null,
                null
            )

            // Once the status is activated, an eCall flag of 0 opens the eCall screen and any
            // other value opens the dashboard. The !! throws if sharedLoginViewModel was never
            // set.
            dcmStatus().equals(
                resources?.getString(R.string.activated),
                true
            ) -> if (sharedLoginViewModel?.let { it.getEcallFlag() }!! == 0) {
                navController.navigate(R.id.fragment_ecall, null, null)
            } else {
                navController.navigate(
                    R.id.action_biometricFragment_to_dashboardFragment,
                    null,
                    null
                )
            }
            else -> navController.navigate(R.id.action_biometricFragment_to_dashboardFragment, null, null)
        }
    }

    /**
     * Reads only the first vehicle in the primary list; any null link gives null, while get(0)
     * requires the list to be non-empty.
     */
    private fun dcmStatus(): String? = sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(0)?.DCM_STATUS
}

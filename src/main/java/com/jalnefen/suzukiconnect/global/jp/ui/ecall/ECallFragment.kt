/*
 * Shows a screen with three buttons about the emergency-call setting inside DashboardActivity, and
 * routes each to an outcome. btnLighting sends a terms-flag update through
 * TermsAndConditionsViewModel, btnCallPreferredDealer opens a dealer bottom sheet with a sharing
 * switch, and btnConfirmLater stores a skipped flag and opens the dashboard. The view model
 * answers through TermsCallback: onRefreshSuccess navigates to the dashboard, and onError shows
 * one generic dialog. onResume registers the fragment as a notification listener and reshapes the
 * shared toolbar, and onPause unregisters it. Back handling and the back arrow depend on
 * comingFrom, which is read from the "isComingFrom" argument in onViewCreated.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.ecall

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import base.BaseFragment
import app.ecall.consent.LocationConsentClickListener
import app.ecall.consent.ShareInfoCheckListener
import app.binding.ThreeButtonBinding
import app.clicks.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCRequest
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.termsandcondition.TermsAndConditionsViewModel
import app.context.ContextHolder
import agent.InstanaAgent
import suzuki.app.A017.SzkCnnctJp.R
import terms.scroll.TermsCallback

class ECallFragment : BaseFragment<ThreeButtonBinding, TermsAndConditionsViewModel>(), TermsCallback,View.OnClickListener,
    DashboardActivity.NotificationListener {

    /**
     * Assigned in onAttach by casting the context, so any host other than DashboardActivity fails
     * there with a ClassCastException.
     */
    lateinit var dashboardActivity:DashboardActivity
    private lateinit var mECallFragmentBinding: ThreeButtonBinding
    internal lateinit var dashboardViewModel: DashboardViewModel
    /**
     * Holds the error dialog while it is shown; onError only builds a new one when this is null,
     * so repeated errors never stack dialogs.
     */
    internal var dialog: Dialog? = null
    private val viewModel: TermsAndConditionsViewModel by viewModels()
    internal var sharedLoginViewModel: SharedLoginViewModel? = null
    private val tag: String = "ECallFragment"
    /**
     * Filled in onViewCreated with toString() of the argument, so a missing argument becomes the
     * non-empty text "null"; that text never equals the dashboard string, so the screen then acts
     * as if it was not opened from the dashboard.
     */
    internal var comingFrom = ""

    /**
     * onRequestPermissionsResult dials this number when request code 1 is granted; it stays empty
     * unless it is assigned before that result arrives.
     */
    internal var phoneNumber = ""


    // Create callback to add a new listener for back pressed event in fragment level
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Opened from the dashboard means back pops one step; any other origin closes the
            // whole activity.
            if (comingFrom != "" && comingFrom == activity?.resources?.getString(R.string.dashboard)) {
                if (view != null) {
                    // findNavController needs the fragment's view, so the pop is skipped when the
                    // view is already gone.
                    Navigation.findNavController(requireView()).navigateUp()
                }
            } else {
                dashboardActivity.finish()
            }
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
        // Both view model outcomes begin with scheduleProgressDismiss(), matching the showProgress
        // call made when the request is sent in onClick.
        scheduleProgressDismiss()
        // Expects errorResponse.error to hold at least one entry, and only the first entry's title
        // and message are shown; nothing is shown while the activity is finishing.
        if (dialog == null && activity != null && !activity?.isFinishing!!) {
            dialog = m_2.showGenericDialog(
                activity, errorResponse.error.get(0).errorTitle, errorResponse.error.get(0).errorMessage,
                getString(R.string.okay), View.OnClickListener {
                    // Clearing the field after dismiss lets the next error open a fresh dialog.
                    dialog?.dismiss()
                    dialog = null
                },
                null,
                null
            )
            dialog?.show()
        }
    }

    override fun onRefreshSuccess(refreshTCResponse: RefreshTCResponse) {
        scheduleProgressDismiss()
        // After a successful flag update the user moves on to the dashboard, but only if the view
        // still exists to find the nav controller.
        if (view != null) Navigation.findNavController(requireView()).navigate(
                R.id.action_ECallFragment_to_dashboardFragment, null, null)
    }
    override fun showNotification(notificationMessage: NotificationMessage) {

    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }
    override fun onClick(v: View?) {

        // Matches the clicked view's id against the three binding buttons; a null view matches
        // none and does nothing.
        when(v?.id){
            mECallFragmentBinding.btnLighting.id ->{
                if (activity != null) {
                    val fragmentActivity = requireActivity()
                    // Make sure the shared holder exists before sending the request
                    if (ContextHolder.instance == null) {
                        // Double-checked creation: ContextHolder.instance is built with the
                        // activity at most once under ContextHolder.lock, and an existing instance
                        // is reused.
                        synchronized(ContextHolder.lock) {
                            if (ContextHolder.instance == null) {
                                ContextHolder.instance = ContextHolder(fragmentActivity)
                            }
                        }
                    }
                    ContextHolder.instance!!
                    // The request carries the flag_ecall string; if the context is gone it is
                    // built with null.
                    val request = RefreshTCRequest(context?.getString(R.string.flag_ecall))
                    viewModel.updateTermsFlag(request)
                    // Progress is shown after the request is sent and is cleared by onError or
                    // onRefreshSuccess.
                    showProgress(getString(R.string.loading))
                }
            }
            mECallFragmentBinding.btnCallPreferredDealer.id ->{
                // With no context the dialog is null, and every following safe call on it is
                // skipped.
                val dialog = context?.let { BottomSheetDialog(it, R.style.AppBottomSheetDialogTheme) }
                dialog?.setContentView(R.layout.healthcheck_calldealer_bottom_view)
                dialog?.show()
                val shareLocationTv = dialog?.findViewById<TextView>(R.id.share_locationTv)
                val callBtn = dialog?.findViewById<Button>(R.id.call_btn)
                val cancelButton = dialog?.findViewById<Button>(R.id.cancel)
                var switch = dialog?.findViewById<SwitchCompat>(R.id.share_vehicle_Switch)

                // The call button and the switch handlers receive the fragment plus the switch,
                // dialog and label they need; cancel only dismisses the sheet.
                callBtn?.setOnClickListener(LocationConsentClickListener(this,switch,dialog))
                cancelButton?.setOnClickListener{
                    dialog?.dismiss()
                }
                switch?.setOnCheckedChangeListener(ShareInfoCheckListener(this,shareLocationTv))

            }
            mECallFragmentBinding.btnConfirmLater.id->{
                if (view != null) {
                    // The skip is written to preferences before navigating, and only when the view
                    // exists.
                    getAppPreferences().saveBoolean("ecall_flow_skipped", true)
                    Navigation.findNavController(requireView())
                        .navigate(
                            R.id.action_ECallFragment_to_dashboardFragment, null, null)
                }
            }

        }
    }

    @SuppressLint("Range")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        // Binding the layout to viewLifecycleOwner ties its updates to the view's lifetime rather
        // than the fragment's.
        mECallFragmentBinding = DataBindingUtil.inflate<ThreeButtonBinding>(inflater, R.layout.fragment_ecall, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
        }

        // Registers this fragment for the view model's onError and onRefreshSuccess before any
        // request can be sent.
        viewModel.setCallback(this)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        InstanaAgent.trackScreen("ECallFragment")
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback
        )
        return mECallFragmentBinding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every child fragment in its own transaction; IllegalStateException from a commit
        // made after state is saved is swallowed, so teardown does not crash.
        val fragments = childFragmentManager.fragments
        for (fragment in fragments){
            try {
                val beginTransaction = childFragmentManager.beginTransaction()
                beginTransaction.remove(fragment)
                beginTransaction.commit()
            } catch (exception: IllegalStateException) {
            }
        }
    }
    override fun onDetach() {
        super.onDetach()
    }
    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so notifications reach this fragment only while it
        // is resumed.
        dashboardActivity.removeListener(this)
    }
    override fun onRequestPermissionsResult(
    i: Int,
    permissions: Array<out String>,
    grantResults: IntArray) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        // Request code 1 is the call permission path: a first result of granted dials phoneNumber,
        // while a denial or empty result shows a toast if a context exists.
        if (i == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callNumber(phoneNumber)
            } else if (getContext() != null) {
                Toast.makeText(
                    requireContext(),
                    getResources().getText(R.string.permission_denied),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)
        // The host's toolbar is shared with other screens, so each resume hides the bottom
        // navigation and primary icon and sets this screen's title and controls again.
        val view1 = dashboardActivity.getBottomNavigation()
        view1?.visibility = View.GONE
        val primaryIconView = dashboardActivity.getPrimaryIconView()
        primaryIconView?.visibility = View.GONE
        val view2 = dashboardActivity.getToolbar()
        view2?.visibility = View.VISIBLE
        val view3 = dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)
        view3?.visibility = View.VISIBLE
        val view4 = dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)
        view4?.visibility = View.VISIBLE

        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)
            ?.setText(activity?.resources?.getString(R.string.set_ecall))

        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE

        // The back arrow is only shown when the screen was opened from the dashboard
        if (comingFrom != "" && comingFrom == context?.resources?.getString(R.string.dashboard)) {
            dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        } else {
            dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        }

        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)
            ?.setOnClickListener(ActionClickListener(this, 5))
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.hideAlertViews()
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitleDCM)?.visibility = View.GONE
        if(dialog!=null || activity?.isFinishing!!){
            dialog?.dismiss()
            dialog = null
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Both view models come from the activity's ViewModelProvider, so they are shared with
        // DashboardActivity's other fragments; with no activity an Exception is thrown.
        dashboardViewModel =
            activity?.let { ViewModelProvider(it).get(DashboardViewModel::class.java) } ?: throw Exception(
                "Invalid Activity"
            )
        sharedLoginViewModel = activity?.let { ViewModelProvider(it).get(SharedLoginViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
        comingFrom = arguments?.getString("isComingFrom").toString()
        // Marks the shared login state as coming from this screen.
        sharedLoginViewModel?.isFromECall = true
        with(mECallFragmentBinding) {
            mECallFragmentBinding.btnLighting.setOnClickListener(this@ECallFragment)
            mECallFragmentBinding.btnCallPreferredDealer.setOnClickListener(this@ECallFragment)
            mECallFragmentBinding.btnConfirmLater.setOnClickListener(this@ECallFragment)

            // Both vehicle lists must be present, because the !! assertions throw when vehicleData
            // or either list is null.
            var primaryVehicleSize = sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size!!

            var secondaryVehicleSize = sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size!!

            // The later option appears only with more than one vehicle: 1 primary plus 0 secondary
            // gives 1 and hides it, while 1 plus 1 gives 2 and shows it.
            if(secondaryVehicleSize + primaryVehicleSize > 1){
                mECallFragmentBinding.btnConfirmLater.visibility = View.VISIBLE
            }else{
                mECallFragmentBinding.btnConfirmLater.visibility = View.GONE
            }
        }
    }

    fun callNumber(mobile: String?) {
        Intent().apply {
            // The action string is Intent.ACTION_CALL, which places the call directly and needs
            // the CALL_PHONE permission; a null mobile throws at the !! assertion.
            action = "android.intent.action.CALL"
            data = Uri.parse("tel:" + mobile!!)
            startActivity(this)
        }
    }
}

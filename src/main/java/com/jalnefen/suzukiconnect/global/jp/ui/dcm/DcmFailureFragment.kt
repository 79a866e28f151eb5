/*
 * Shows the screen for a vehicle whose DCM setup is not completed, and sends the user on once the
 * status is known. The fragment registers itself as the view model's DcmResponseListener in
 * onCreateView. When it resumes after a pause, it asks for the DCM telematics status again;
 * onStatusResponse maps the returned status to a navigation destination, while onError only clears
 * the pending state. The comingFrom argument, read in onViewCreated, decides whether back, the
 * toolbar back icon and "confirm later" return to the previous screen or leave the flow, and which
 * activity-scoped view model supplies the e-call flag and call center number. Notification
 * callbacks from DashboardActivity are subscribed in onResume and dropped in onPause.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dcm

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import base.BaseBindingFragment
import app.livedata.DcmResponseListener
import app.binding.DcmVehicleProgressionBinding as FragmentDcmFailureBinding
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmStatusResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm.DcmVehicleProgressionViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import analytics.ScreenTracker
import suzuki.app.A017.SzkCnnctJp.R
import java.math.BigInteger

/**
 * Must be attached to a DashboardActivity, because onAttach casts its context to that type and the
 * lifecycle methods use it for the toolbar and for listener registration.
 */
class DcmFailureFragment : BaseBindingFragment<FragmentDcmFailureBinding, DcmVehicleProgressionViewModel?>(),
    DcmResponseListener, View.OnClickListener, DashboardActivity.NotificationListener {
    lateinit var dashboardActivity: DashboardActivity
    private lateinit var mFragmentBinding: FragmentDcmFailureBinding
    private var dashboardViewModel: DashboardViewModel? = null
    private var sharedLoginViewModel: SharedLoginViewModel? = null
    /**
     * Set in onPause and cleared by either status callback, so onResume fetches the status again
     * only once per return from the background and never on the first resume.
     */
    private var isPaused = false
    /**
     * Zero sends an activated vehicle to the e-call screen; any other value sends it to the
     * dashboard.
     */
    private var ecallFlag = 0
    private val viewModel: DcmVehicleProgressionViewModel by viewModels()
    private val TAG = "DcmVehicleProgressionFragment"
    /**
     * Holds the "isComingFrom" argument. A missing argument becomes the text "null", which matches
     * neither the dashboard string nor "LocationSharingFragment", so that case follows the
     * non-dashboard branches.
     */
    private var comingFrom = ""
    private var callCenterNumber: String? = ""

    /**
     * Clears the paused marker so the next resume does not fetch again unless another pause
     * happens, and schedules the loading indicator to close; no navigation happens on failure.
     */
    override fun onError(error: ErrorResponse) {
        isPaused = false
        scheduleProgressDismiss()

    }

    override fun showNotification(message: NotificationMessage) {
    }

    /**
     * Compares DCM_STATUS with string resources: "activated" ignoring case, while "under
     * execution" and "pending active" must match case exactly. Any other value, including a null
     * status, goes to the failure screen. Each navigation checks view first because the response
     * can arrive after the view is destroyed, when requireView would throw.
     */
    override fun onStatusResponse(successData: DcmStatusResponse) {
        isPaused = false
        scheduleProgressDismiss()

        if (successData.result.data?.DCM_STATUS.equals(
                context?.resources?.getString(R.string.activated),
                true
            )
        ) {

            // From the dashboard, the e-call flag comes from DashboardViewModel for the stored
            // contract id; otherwise it comes from SharedLoginViewModel.
            if (comingFrom != "" && comingFrom == context?.resources?.getString(R.string.dashboard)) {
                val contractID: BigInteger? =
                    requirePreferenceManager().getString("contract_id", "")?.toBigIntegerOrNull()
                // A non-numeric or empty contract id gives a null BigInteger. If the view model is
                // null or returns null, the flag falls back to 1, which leads to the dashboard.
                ecallFlag = dashboardViewModel?.getEcallFlag(contractID) ?: 1
            } else {
                ecallFlag = sharedLoginViewModel?.getEcallFlag()!!
            }


            // For example, flag 0 navigates to fragment_ecall and flag 1 to dashboardFragment.
            if (ecallFlag == 0) {
                if (view != null) {
                    requireView().findNavController().navigate(
                        R.id.fragment_ecall, null, null
                    )
                }
            } else if (view != null) {
                requireView().findNavController().navigate(
                    R.id.dashboardFragment, null, null
                )
            }

        } else if (successData.result.data?.DCM_STATUS.equals(
                context?.resources?.getString(R.string.under_execution),
                false
            )
        ) {

            if (view != null) {
                requireView().findNavController().navigate(
                    R.id.dcm_vehicle_progression_fragment, null, null
                )
            }
        } else if (successData.result.data?.DCM_STATUS.equals(
                context?.resources?.getString(R.string.pending_active),
                false
            )
        ) {
            if (view != null) {
                requireView().findNavController().navigate(
                    R.id.urging_ig_on_screen, null, null
                )
            }
        } else if (view != null) {
            // Status values not matched above lead to dcm_failure_screen.
            requireView().findNavController()
                .navigate(
                    R.id.dcm_failure_screen, null, null
                )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)


        // The cast throws ClassCastException when the host is any other activity; the reference is
        // kept for toolbar control and notification listener registration.
        this.dashboardActivity = context as DashboardActivity

    }

    /**
     * Handles the support call card and the "confirm later" button by view id; clicks from other
     * views do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.call_support_cv -> {
                // The number comes from the same source choice as the e-call flag:
                // DashboardViewModel when opened from the dashboard, SharedLoginViewModel
                // otherwise.
                if (comingFrom != "" && comingFrom == activity?.resources?.getString(R.string.dashboard)) {

                    callCenterNumber = dashboardViewModel?.getContactNumber()
                } else {
                    callCenterNumber = sharedLoginViewModel?.callCenterContactNo

                }
                // A null number shows a toast instead. A non-null one opens the dialer prefilled
                // with a tel: URI, so the user still has to place the call.
                if (callCenterNumber != null) {
                    dashboardViewModel?.refreshDashboard("C", true)
                    val telephoneNumber = callCenterNumber
                    dashboardViewModel?.refreshDashboard("C", true)
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_DIAL)
                    intent.setData(Uri.parse("tel:$telephoneNumber"))
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.call_center_no_data),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            R.id.btnConfirmLater -> {
                // Records in preferences that the DCM flow was skipped before leaving the screen.
                requirePreferenceManager().putBoolean("dcm_flow_skipped", true)
                if (comingFrom != "" && comingFrom == activity?.resources?.getString(R.string.dashboard)) {
                    requireView().findNavController().navigate(
                        R.id.action_dcmfailurescreen_to_dashboardFragment, null, null
                    )
                } else if (comingFrom == "LocationSharingFragment") {
                    // When opened from location sharing, the screen pops back to it instead of
                    // going to the dashboard.
                    if (this.view != null) {
                        requireView().findNavController().navigateUp()
                    }
                } else {
                    requireView().findNavController().navigate(
                        R.id.action_dcmfailurescreen_to_dashboardFragment, null, null
                    )
                }
            }
        }

    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil
            .inflate<FragmentDcmFailureBinding>(
                inflater,
                R.layout.fragment_dcm_failure,
                container,
                false
            )

        // Binding to the view lifecycle lets LiveData bindings stop when the view is destroyed
        // while the fragment object lives on.
        binding.lifecycleOwner = this.viewLifecycleOwner

        mFragmentBinding = binding

        mFragmentBinding.executePendingBindings()
        // Registers this fragment to receive onStatusResponse and onError from the view model.
        viewModel.setListener(this)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        ScreenTracker.trackScreen("DcmFailureFragment")
        // Tied to viewLifecycleOwner so the callback is removed with the view, and a recreated
        // view does not add a second one.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        return binding.root
    }

    /**
     * Removes any child fragments. commit throws IllegalStateException once the state is saved;
     * such failures are ignored so teardown continues.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            try {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Unsubscribes from activity notifications; onResume subscribes again, which keeps the pair
     * balanced.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)
        // Hides bottom navigation and most toolbar parts, so only the DCM title and, from the
        // dashboard, the back icon remain.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE
        val toobar: View? = dashboardActivity.getToolbar()

        val conTitle = toobar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)
        conTitle?.visibility = View.VISIBLE

        val title = toobar?.findViewById<TextView>(R.id.screenBigTitle)
        title?.visibility = View.GONE


        title?.text = activity?.resources?.getString(R.string.initial_setup_not_completed)
        val toolBarLayout = toobar?.findViewById<ImageView>(R.id.ivClose)
        toolBarLayout?.visibility = View.GONE

        val about = toobar?.findViewById<ConstraintLayout>(R.id.layoutAbout)
        about?.visibility = View.GONE

        val ivback: ImageView? = toobar?.findViewById<ImageView>(R.id.ivBack)
        // The back icon shows only when opened from the dashboard, matching the back callback,
        // which navigates up only in that case.
        if (comingFrom != "" && comingFrom == context?.resources?.getString(R.string.dashboard)) {
            ivback?.visibility = View.VISIBLE
        } else {
            ivback?.visibility = View.GONE
        }

        val doneText = toobar?.findViewById<TextView>(R.id.btnDone)
        doneText?.visibility = View.GONE
        val back = toobar?.findViewById<ImageView>(R.id.ivBack)
        // The toolbar back icon runs the same logic as the system back button.
        back?.setOnClickListener { backPressedCallback.handleOnBackPressed() }

        // This is the same view as conTitle above, so screenTitleLayout ends up hidden on every
        // resume and screenBigTitleDCM carries the title.
        val conGeoFence = toobar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)
        conGeoFence?.visibility = View.GONE

        val notification = toobar?.findViewById<RelativeLayout>(R.id.notification)
        notification?.visibility = View.GONE

        dashboardActivity.hideAlertViews()

        val layoutAbout =
            toobar?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)
        layoutAbout?.visibility = View.GONE

        val screenTitleDCM = toobar?.findViewById<TextView>(R.id.screenBigTitleDCM)
        screenTitleDCM?.visibility = View.VISIBLE


        screenTitleDCM?.text = activity?.resources?.getString(R.string.initial_setup_not_completed)

        activity?.isFinishing!!
        // Only after a pause, the status is fetched again for the vehicle id parsed from the
        // stored contract id (default "1"). A loading indicator shows until a callback dismisses
        // it.
        if (isPaused) {
            returnToDashboard = true
            viewModel.vehicleId = requirePreferenceManager().getString("contract_id", "1")!!
                .toBigInteger()
            showProgress(getString(R.string.loading))
            viewModel.fetchDcmTelematicsStatus()
        }

        mFragmentBinding.titleText.text =
            dashboardActivity.getString(R.string.dcm_failure_description_text)
    }

    /**
     * Enabled from creation. From the dashboard it pops the back stack; otherwise it finishes the
     * whole DashboardActivity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if ((comingFrom != "") && (comingFrom == activity?.resources?.getString(R.string.dashboard))) {
                if (view != null) {
                    requireView().findNavController().navigateUp()
                }
            } else {
                dashboardActivity.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models are scoped to the activity, so they share state with other fragments of
        // DashboardActivity; a missing activity throws.
        dashboardViewModel = activity?.let { ViewModelProvider(it)[DashboardViewModel::class.java] }
            ?: throw Exception("Invalid Activity")

        sharedLoginViewModel =
            activity?.let { ViewModelProvider(it)[SharedLoginViewModel::class.java] }
                ?: throw Exception("Invalid Activity")

        // Read before the click listeners are attached, so onClick and the back logic see the
        // final value.
        comingFrom = arguments?.getString("isComingFrom").toString()
        sharedLoginViewModel?.isLoggedIn = true

        mFragmentBinding.button.setOnClickListener(this)
        mFragmentBinding.cardContainer.setOnClickListener(this)
        val noOfVehiclesPrimary = sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size
        val noOfVehiclesSecondary = sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size
        // For example, one primary and one secondary vehicle total 2, so the card shows; a single
        // vehicle hides it.
        if (noOfVehiclesPrimary!!.plus(noOfVehiclesSecondary!!) > 1) {
            mFragmentBinding.cardContainer.visibility = View.VISIBLE
        } else {
            mFragmentBinding.cardContainer.visibility = View.GONE
        }

    }

    companion object {
        const val DEFAULT_ID = 0
    }
}

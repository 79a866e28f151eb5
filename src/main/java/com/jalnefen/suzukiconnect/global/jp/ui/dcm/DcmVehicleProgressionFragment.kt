/*
 * Drives a progress screen that waits for the vehicle's DCM to report an activated status, then
 * routes the user to the ecall screen or the dashboard. onCreateView starts a DcmCountdownTimer,
 * shows the toolbar progress bar and asks the view model for the telematics status. The view model
 * reports back through the DcmResponseListener methods, onStatusResponse and onError. Those either
 * navigate at once or arm a 10-second delayed runnable that makes the same routing decision.
 * onResume restarts the timer and fetch when the timer was cleared, and onDestroyView cancels the
 * timer and the pending runnable so no callback navigates from a dead view.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dcm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import base.BaseBindingFragment
import app.livedata.DcmCountdownTimer
import app.livedata.DcmResponseListener
import app.livedata.LiveDataDispatcher
import app.livedata.LiveDataObserver
import app.binding.ButtonTextBaseBinding
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmStatusResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm.DcmVehicleProgressionViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import java.math.BigInteger
import suzuki.app.A017.SzkCnnctJp.R
import agent.InstanaAgent

class DcmVehicleProgressionFragment:BaseBindingFragment<ButtonTextBaseBinding, DcmVehicleProgressionViewModel>(),
    DcmResponseListener , View.OnClickListener, DashboardActivity.NotificationListener {
    /**
     * Set in onCreateView; reading it before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragmentBinding: ButtonTextBaseBinding
    /**
     * Assigned in onAttach, so it is ready before any view or lifecycle callback below uses the
     * toolbar.
     */
    lateinit var dashboardActivity: DashboardActivity
    var sharedLoginViewModel: SharedLoginViewModel? = null
    private var dashboardViewModel: DashboardViewModel? = null
    /**
     * Null means no countdown is running; onResume uses that to decide whether to start a new
     * timer and fetch.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Holds the ecall flag fetched just before routing: 0 leads to the ecall screen, any other
     * value to the dashboard.
     */
    var vehicleCount: Int = 0
    /**
     * When true, the next onResume clears it and restarts the countdown and status fetch.
     */
    var needsRestart: Boolean = false
    private val tag = DcmVehicleProgressionFragment::class.java.simpleName
    var comingFrom = ""
    /**
     * The handler and runnable are kept as fields so onClick, onDestroyView and the failure branch
     * can remove a pending routing callback.
     */
    internal var timeoutHandler: Handler? = null
    internal var timeoutRunnable: Runnable? = null
    /**
     * Countdown length in milliseconds: 1000*60*6 = 360000 (6 minutes), or 120000 (2 minutes) on
     * the ig_on_screen path.
     */
    private var timeoutMillis: Long = 1000*60*6
    /**
     * False on the ig_on_screen path, so a pending_active status waits through scheduleTimeout
     * instead of opening the urging screen.
     */
    private var showUrging: Boolean? = true

    companion object {
        const val initialCount = 0
    }

    /**
     * Fragment-scoped and created lazily on first access.
     */
    val viewModel: DcmVehicleProgressionViewModel by viewModels()

    /**
     * A failed status request is not retried here; the delayed routing decision runs instead.
     */
    override fun onError(error: ErrorResponse) {
        scheduleTimeout()
    }

    private fun scheduleTimeout() {
        // Handler() binds to the Looper of the calling thread, so the runnable runs on that
        // thread.
        timeoutHandler = Handler()
        // Stops the spinner and the countdown, then reads the ecall flag from the dashboard view
        // model when the user came from the dashboard, or from the shared login view model
        // otherwise.
        timeoutRunnable = Runnable {
            hideProgressBar()
            countDownTimer?.cancel()
            countDownTimer = null
            run breaking@{
                if (comingFrom != "" && comingFrom == context?.resources?.getString(R.string.dashboard)  ) {
                    vehicleCount = dashboardViewModel?.getEcallFlag(
                        requirePreferenceManager().getString("contract_id", "")?.let { BigInteger(it) }
                    )!!
                } else {
                    vehicleCount = sharedLoginViewModel?.getEcallFlag()!!
                }
            }

            if (vehicleCount == 0) {
                findNavController().navigate(R.id.fragment_ecall, null)
            } else {
                view?.findNavController()?.navigate(R.id.action_dcmprogressionscreen_to_dashboardFragment, null)
            }
        }
        // 10000 ms, so routing happens 10 seconds after this call.
        timeoutHandler?.postDelayed(timeoutRunnable!!, 10000)
    }

    override fun onStatusResponse(successData: DcmStatusResponse) {
        // The activated comparison ignores case, while under_execution and pending_active below
        // must match exactly.
        if (successData.result.data?.DCM_STATUS.equals(
                context?.resources?.getString(R.string.activated),
                true
            )
        ) {
            hideProgressBar()
            run breaking@{
                if (comingFrom != "" && comingFrom == context?.resources?.getString(R.string.dashboard)  ) {
                    vehicleCount = dashboardViewModel?.getEcallFlag(
                        requirePreferenceManager().getString("contract_id", "")?.let { BigInteger(it) }
                    )!!
                } else {
                    vehicleCount = sharedLoginViewModel?.getEcallFlag()!!
                }
            }

            if (vehicleCount == 0) {
                findNavController().navigate(R.id.fragment_ecall, null)
            } else {
                requireView().findNavController()
                    .navigate(R.id.action_dcmprogressionscreen_to_dashboardFragment, null)
            }
        } else if (successData.result.data?.DCM_STATUS.equals(
                context?.resources?.getString(R.string.under_execution),
                false
            )
        ) {
            // Still running on the vehicle side: route after the 10-second delay instead of
            // polling again.
            scheduleTimeout()
        } else if (successData.result.data?.DCM_STATUS.equals(
                context?.resources?.getString(R.string.pending_active),
                false
            )
        ) {
            if (showUrging!!)
            {
                findNavController().navigate(R.id.urging_ig_on_screen, null)
            }else{
                scheduleTimeout()
            }
        } else {
            // Any other status counts as failure; the timer and any pending runnable are cleared
            // first so they cannot navigate away from the failure screen.
            hideProgressBar()
            countDownTimer?.cancel()
            countDownTimer = null
            timeoutRunnable?.let { timeoutHandler?.removeCallbacks(it) }
            findNavController().navigate(R.id.dcm_failure_screen, null)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        dashboardActivity = context as DashboardActivity
    }




    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnConfirmLater -> {

                hideProgressBar()
                countDownTimer?.cancel()
                timeoutRunnable?.let { timeoutHandler?.removeCallbacks(it) }
                // Skipping is recorded in preferences only while the view exists, and only then
                // does navigation happen.
                if (view != null) {
                    requirePreferenceManager().putBoolean("dcm_flow_skipped", true)
                    if( comingFrom != "" &&  comingFrom == activity?.resources?.getString(R.string.dashboard)){
                        view?.findNavController()?.navigate(R.id.action_dcmprogressionscreen_to_dashboardFragment, null)
                    }else if(comingFrom == "LocationSharingFragment")
                    {
                        if(view != null){
                            view?.findNavController()?.navigateUp()
                        }
                    }
                    else{
                        view?.findNavController()?.navigate(R.id.action_dcmprogressionscreen_to_dashboardFragment, null)
                    }

                }
            }
            else -> {}

        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dcm_vehicle_progression,
            container,
            false
        )
        mFragmentBinding.lifecycleOwner = viewLifecycleOwner
        // creates the view model before the bindings run
        viewModel
        mFragmentBinding.executePendingBindings()
        viewModel.setListener(this)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        InstanaAgent.trackScreen(DcmVehicleProgressionFragment::class.java.simpleName)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // Kotlin's toString on a null String gives "null", so a missing argument yields "null"
        // rather than an empty string.
        comingFrom = arguments?.getString("isComingFrom").toString()

        // Entered from the ignition-on screen: a shorter 2-minute wait with its own message and
        // title, and no urging screen.
        if(comingFrom == context?.resources?.getString(R.string.ig_on_screen)) {
            timeoutMillis = 1000*60*2

            mFragmentBinding.messageTextView.setText(context?.resources?.getString(R.string.about_vehicle_progression_2_min))
            dashboardActivity.getToolbar()
                ?.findViewById<TextView>(R.id.screenBigTitleDCM)
                ?.setText(activity?.resources?.getString(R.string.about_vehicle_progression_2_min_title))
            showUrging = false
        }else{
            sharedLoginViewModel?.isLoggedIn = true
            timeoutMillis = 1000*60*6
            mFragmentBinding.messageTextView.setText(context?.resources?.getString(R.string.about_vehicle_progression))
            dashboardActivity.getToolbar()
                ?.findViewById<TextView>(R.id.screenBigTitleDCM)
                ?.setText(activity?.resources?.getString(R.string.initial_setup_progression))
            showUrging = true
        }
        // BigInteger parsing throws NumberFormatException if the stored contract_id is not a
        // decimal integer; "1" is used when the key is absent.
        viewModel.vehicleId = BigInteger(requirePreferenceManager().getString("contract_id","1")!!)
        refreshLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 0))
        // Created here, so the null check in the first onResume does not start a second timer.
        countDownTimer = DcmCountdownTimer(timeoutMillis, this)
        countDownTimer?.start()
        showProgressBar()
        returnToDashboard = true
        viewModel.fetchDcmTelematicsStatus()
        navigationLiveData.observe(viewLifecycleOwner, LiveDataDispatcher(this, 0))
        return mFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
        timeoutRunnable?.let { timeoutHandler?.removeCallbacks(it) }
        refreshLiveData.removeObservers(viewLifecycleOwner)
        // Child fragments are removed one transaction at a time; an IllegalStateException from a
        // commit after state is saved is swallowed so teardown goes on.
        val childFragments: List<Fragment> = childFragmentManager.fragments
        for (childFragment in childFragments) {
            try {
                childFragmentManager
                    .beginTransaction()
                    .remove(childFragment)
                    .commit()
            } catch (e: IllegalStateException) {
            }
        }
        navigationLiveData.removeObservers(this)

    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so activity notifications reach this fragment only
        // while it is resumed.
        dashboardActivity.removeListener(this)
    }


    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)

        dashboardActivity.getBottomNavigation()?.setVisibility(View.GONE)
        dashboardActivity.getPrimaryIconView()?.setVisibility(View.GONE)
        dashboardActivity.getToolbar()?.setVisibility(View.VISIBLE)
        dashboardActivity.getToolbar()
            ?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.setVisibility(View.VISIBLE)
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.setVisibility(
            View.GONE
        )
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)
            ?.setText(activity?.resources?.getString(R.string.initial_setup_progression))
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.setVisibility(View.GONE)

        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)
            ?.setVisibility(
                View.GONE
            )


        run breaking@{
            // The back icon appears only when the user came from the dashboard.
            if (comingFrom != "" && comingFrom == context?.resources?.getString(R.string.dashboard) ) {
                dashboardActivity.getToolbar()
                    ?.findViewById<ImageView>(R.id.ivBack)?.setVisibility(View.VISIBLE)
            } else {
                dashboardActivity.getToolbar()
                    ?.findViewById<ImageView>(R.id.ivBack)?.setVisibility(View.GONE)
            }
        }

        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.setVisibility(View.GONE)
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            if(view != null){
                view?.findNavController()?.navigateUp()
            }
        }
        // This overrides the VISIBLE set earlier, so screenTitleLayout ends up hidden and
        // screenBigTitleDCM below carries the title.
        dashboardActivity.getToolbar()
            ?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.setVisibility(View.GONE)


        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)
            ?.setVisibility(View.GONE)
        dashboardActivity.hideAlertViews()
        dashboardActivity.getToolbar()
            ?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.setVisibility(View.GONE)
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitleDCM)
            ?.setVisibility(View.VISIBLE)
        // Runs on every resume, so it replaces the 2-minute title that onCreateView set on the
        // ig_on_screen path.
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitleDCM)
            ?.setText(activity?.resources?.getString(R.string.initial_setup_progression))
        viewModel.vehicleId = BigInteger(requirePreferenceManager().getString("contract_id","1")!!)
        if (activity?.isFinishing!!) {
        }
        // A restart also leaves countDownTimer non-null, so the null-check block below is skipped
        // in that case.
        if (needsRestart) {
            needsRestart = false
            sharedLoginViewModel?.isLoggedIn = true
            countDownTimer = DcmCountdownTimer(timeoutMillis, this)
            countDownTimer?.start()
            showProgressBar()
            viewModel.fetchDcmTelematicsStatus()
        }

        // countDownTimer is null after scheduleTimeout's runnable or onDestroyView has cleared it,
        // so a resumed screen starts waiting again.
        if (countDownTimer == null) {
            countDownTimer = DcmCountdownTimer(timeoutMillis, this)
            countDownTimer?.start()
            showProgressBar()
            returnToDashboard = true
            viewModel.fetchDcmTelematicsStatus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models are scoped to the activity, so they share state with other fragments; a
        // missing activity throws.
        dashboardViewModel =
            activity?.let { ViewModelProvider(it).get(DashboardViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
        sharedLoginViewModel =
            activity?.let { ViewModelProvider(it).get(SharedLoginViewModel::class.java) }
                ?: throw Exception("Invalid Activity")

        mFragmentBinding.actionButton.setOnClickListener(this)
        sharedLoginViewModel?.isLoggedIn = true
        // The skip button appears only when both vehicle lists exist and hold more than one
        // vehicle together, e.g. 1 primary + 1 secondary = 2 shows it, and 1 + 0 hides it.
        if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list != null && sharedLoginViewModel?.vehicleData?.secondary_vehicle_list != null && sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size!! + sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size!! > 1) {
            mFragmentBinding.actionButton.setVisibility(View.VISIBLE)
        } else {
            mFragmentBinding.actionButton.setVisibility(View.GONE)
        }

    }

    /**
     * The progress bar lives in the activity toolbar, not in this fragment's layout, so it stays
     * visible until hideProgressBar is called.
     */
    fun showProgressBar() {
        dashboardActivity.getToolbar()?.findViewById<ProgressBar>(R.id.pb)?.setVisibility(View.VISIBLE)
    }

    fun hideProgressBar() {
        dashboardActivity.getToolbar()?.findViewById<ProgressBar>(R.id.pb)?.setVisibility(View.GONE)
    }
    /**
     * Registered with viewLifecycleOwner, so it is removed when the view is destroyed. From the
     * dashboard it pops back; from anywhere else it closes the whole activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (comingFrom != "" && comingFrom == activity?.resources?.getString(R.string.dashboard)) {
                if (view != null) {
                    view?.findNavController()?.navigateUp()
                }
            } else {
                dashboardActivity.finish()
            }
        }
    }

    /**
     * Notifications that arrive while this screen is resumed are ignored.
     */
    override fun showNotification(message: NotificationMessage) {
    }


}

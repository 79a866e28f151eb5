/*
 * Shows a screen inside DashboardActivity where a consent checkbox enables a button, and then
 * routes the user onward. Pressing the next button stores the stored contract id on the view
 * model, shows a progress indicator and requests the telematics status. Both the success callback
 * and the error callback dismiss that progress and open the vehicle progression destination. The
 * skip button records a preference flag and leaves toward the dashboard or back. The isComingFrom
 * argument is read once in onViewCreated, and it decides where back and skip go and whether the
 * toolbar back icon shows.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dcm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.base.BaseBindingFragment
import app.binding.ConsentDialogBinding
import app.clicks.ActionClickListener
import livedata.BaseLiveDataFragment
import app.livedata.DcmResponseListener
import androidx.navigation.fragment.findNavController
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmStatusResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm.DcmVehicleProgressionViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import agent.InstanaAgent
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Urging Ig on Screen fragment.
 */
@SuppressLint("NonConstantResourceId")
class UrgingIgOnScreenFragment :
    BaseLiveDataFragment<ConsentDialogBinding, DcmVehicleProgressionViewModel>(),
    DcmResponseListener, View.OnClickListener, DashboardActivity.NotificationListener {

    /**
     * Scoped to this fragment, so it is dropped with it; it receives this fragment as its response
     * listener in onCreateView.
     */
    private val dcmViewModel: DcmVehicleProgressionViewModel by viewModels()
    /**
     * Set in onCreateView; any access before that throws, so click handlers and onViewCreated rely
     * on the view already existing.
     */
    lateinit var mFragmentBinding: ConsentDialogBinding
    @get:JvmName("dashboardActivityOf")
    lateinit var dashboardActivity: DashboardActivity
    var sharedLoginViewModel: SharedLoginViewModel? = null
    private val logTag = "DcmVehicleProgressionFragment"
    /**
     * Holds the caller tag from the isComingFrom argument. A missing argument becomes the text
     * "null", which matches neither the dashboard string nor "LocationSharingFragment", so every
     * check then takes its default branch.
     */
    var comingFrom: String = ""

    /**
     * Enabled from creation and registered against the view lifecycle in onCreateView, so it
     * intercepts back only while this view exists.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                // When opened from the dashboard, back pops one destination; from anywhere else it
                // closes the whole host activity.
                if (comingFrom != "" && comingFrom == activity?.resources?.getString(R.string.dashboard)) {
                    if (view != null) {
                        Navigation.findNavController(requireView()).navigateUp()
                    }
                } else getDashboardActivity().finish()
            }
        }

    /**
     * Handles a failed status request exactly like a successful one, so the user reaches the
     * progression screen either way.
     */
    override fun onError(error: ErrorResponse) {
        scheduleProgressDismiss()
        navigateToVehicleProgression()
    }

    /**
     * Left empty, so notifications delivered while this screen is registered in onResume are
     * ignored.
     */
    override fun showNotification(message: NotificationMessage) {}

    @SuppressLint("SetTextI18n")
    override fun onStatusResponse(successData: DcmStatusResponse) {
        scheduleProgressDismiss()
        navigateToVehicleProgression()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any other activity, so it may
        // only be hosted by DashboardActivity.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cbAgree -> {
                // The secondary button's enabled state, text colour and background follow the
                // checkbox state, and the card elevation below is derived from the result. For
                // example, a checked box gives elevation 15, and an unchecked box gives 0.
                if (mFragmentBinding.consentCheckBox.isChecked) {
                    mFragmentBinding.buttonSecondary.isEnabled = true
                    mFragmentBinding.buttonSecondary.setTextColor(
                        resources.getColor(
                            R.color.black1,
                            activity?.theme
                        )
                    )
                    mFragmentBinding.buttonSecondary.background = resources.getDrawable(
                        R.drawable.black_white_enable_disable_backgorund,
                        activity?.theme
                    )

                } else {
                    mFragmentBinding.buttonSecondary.isEnabled = false
                    mFragmentBinding.buttonSecondary.setTextColor(
                        resources.getColor(
                            R.color.white_agree_text,
                            activity?.theme
                        )
                    )
                    mFragmentBinding.buttonSecondary.background =
                        resources.getDrawable(
                            R.drawable.button_disable,
                            activity?.theme
                        )
                }
                if (mFragmentBinding.buttonSecondary.isEnabled) {
                    mFragmentBinding.cardView.cardElevation = 15.0f
                } else {
                    mFragmentBinding.cardView.cardElevation = 0.0f
                }
            }

            R.id.btnNext -> {
                // Sets a flag on the shared base class before the request starts.
                BaseBindingFragment.returnToDashboard = true
                // Falls back to "1" when no contract id is stored. A stored value that is not a
                // decimal integer makes toBigInteger throw NumberFormatException.
                dcmViewModel.vehicleId = requirePreferenceManager()
                    .getString("contract_id", "1")!!.toBigInteger()
                showProgress(getString(R.string.loading))
                // Progress stays visible until onStatusResponse or onError schedules its
                // dismissal.
                dcmViewModel.fetchDcmTelematicsStatus()
            }

            R.id.btnConfirmLater -> {
                if (this.view != null) {
                    // Records the skip even if navigation below takes the LocationSharingFragment
                    // path.
                    requirePreferenceManager().putBoolean("dcm_flow_skipped", true)
                    // Callers tagged as dashboard or unknown go to the dashboard destination. Only
                    // "LocationSharingFragment" pops back to where the user came from.
                    if (comingFrom != "" && comingFrom == activity?.resources?.getString(R.string.dashboard)) {
                        Navigation.findNavController(requireView())
                            .navigate(R.id.action_igonscreen_to_dashboardFragment)
                        return
                    }
                    if (comingFrom == "LocationSharingFragment") {

                        if (this.view != null) {
                            Navigation.findNavController(requireView()).navigateUp()
                        }
                    } else {
                        Navigation.findNavController(requireView())
                            .navigate(R.id.action_igonscreen_to_dashboardFragment)
                    }
                }
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_urging_ig_on_screen, container, false)
        mFragmentBinding.apply {
            // Binds to the view lifecycle rather than the fragment, so observers stop when the
            // view is destroyed but the fragment is kept.
            lifecycleOwner = viewLifecycleOwner
            bindVariables()
            executePendingBindings()
        }
        // Registers this fragment for status callbacks before any request can be made from the
        // next button.
        dcmViewModel.setListener(this)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        InstanaAgent.trackScreen("UrgingIgOnScreenFragment")

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        return mFragmentBinding.root
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.run { ViewModelProvider(this).get(DashboardViewModel::class.java) }
            ?: throw Exception("Invalid Activity")

        // Shared at activity scope, so login state set here is visible to other fragments in the
        // same activity.
        sharedLoginViewModel = (activity?.run { ViewModelProvider(this).get(SharedLoginViewModel::class.java) }
            ?: throw Exception("Invalid Activity"))

        // Must run before onResume, which uses comingFrom to decide the back icon.
        comingFrom = arguments?.getString("isComingFrom").toString()

        sharedLoginViewModel?.isLoggedIn = true

        mFragmentBinding.consentCheckBox.setOnClickListener(this)
        mFragmentBinding.buttonSecondary.setOnClickListener(this)
        mFragmentBinding.buttonPrimary.setOnClickListener(this)
        // Both vehicle lists must be non-null here, or the !! throws. The extra button shows only
        // when the two lists hold more than one vehicle in total; for example, sizes 1 and 0 hide
        // it, and 1 and 1 show it.
        val primaryVehicleListSize = sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.size!!
        val secondaryVehicleListSize = sharedLoginViewModel?.vehicleData?.secondary_vehicle_list?.size!!
        if ((primaryVehicleListSize + secondaryVehicleListSize) > 1) {
            mFragmentBinding.buttonPrimary.visibility = View.VISIBLE
        } else {
            mFragmentBinding.buttonPrimary.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes each child fragment in its own transaction. An IllegalStateException from a
        // commit is ignored, so the remaining removals still run.
        childFragmentManager.fragments.forEach {
            try {
                val fragmentManager = childFragmentManager.beginTransaction()
                fragmentManager.remove(it).commit()
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        // Paired with removeListener in onPause, so this fragment receives activity notifications
        // only while resumed.
        getDashboardActivity().addListener(this)
        // Reconfigures the activity's shared toolbar on every resume, because other screens change
        // the same views.
        getDashboardActivity().bottomNavigation?.visibility = View.GONE
        getDashboardActivity().getPrimaryIconView()?.visibility = View.GONE
        getDashboardActivity().getToolbar()?.visibility = View.VISIBLE
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.VISIBLE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.GONE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            activity?.resources?.getString(R.string.ig_on_title)


        getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE
        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        // The toolbar back icon shows only for the dashboard caller, matching the back-press
        // callback, which navigates up only in that case.
        if (comingFrom != "" && comingFrom == context?.resources?.getString(R.string.dashboard)) {
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
                View.VISIBLE
        } else
            getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
                View.GONE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility =
            View.GONE
        getDashboardActivity().getToolbar()?.findViewById<ImageView>(R.id.ivBack)
            ?.setOnClickListener(
                ActionClickListener(
                    this,
                    1
                )
            )

        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        getDashboardActivity().getToolbar()
            ?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE

        getDashboardActivity().hideAlertViews()

        getDashboardActivity().getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            View.GONE
        // The DCM title view is the visible title while this screen is resumed.
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.screenBigTitleDCM)?.visibility =
            View.VISIBLE
        getDashboardActivity().getToolbar()?.findViewById<TextView>(R.id.screenBigTitleDCM)?.text =
            activity?.resources?.getString(R.string.initial_setup_progression)
        getDashboardActivity().getToolbar()?.findViewById<ProgressBar>(R.id.pb)?.visibility =
            View.GONE

        if (!activity?.isFinishing!!) {

        }
    }

    override fun onPause() {
        super.onPause()
        // Unregisters so a paused screen no longer receives activity notifications.
        getDashboardActivity().removeListener(this)
    }

    private fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

    private fun navigateToVehicleProgression() {
        val ignition_bundle = Bundle()
        // Uses the same isComingFrom key this fragment reads in onViewCreated, tagged with the
        // ig_on_screen string.
        ignition_bundle.putString("isComingFrom", getString(R.string.ig_on_screen))
        findNavController().navigate(
            R.id.dcm_vehicle_progression_fragment,
            ignition_bundle
        )
    }
}

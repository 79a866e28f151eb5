/*
 * Shows an information screen about the remote PIN with two buttons and sends the user onward
 * based on where the screen was opened from. The origin string, read from the "isComingFrom"
 * argument in onViewCreated, decides how back presses are handled, whether the bottom navigation
 * is hidden, and where the secondary button leads. The primary button opens the set-PIN screen.
 * The secondary button records that the PIN flow was skipped, then goes to the dashboard, goes
 * back up, or goes to a DCM or eCall onboarding screen chosen from the first primary vehicle's
 * data. onResume sets up the host activity's title toolbar and onDestroyView resets it.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.remotepin

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import base.BaseViewModelFragment
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.AboutRemotePinViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import app.binding.TwoButtonBaseBinding
import suzuki.app.A017.SzkCnnctJp.R

class AboutRemotePinFragment : BaseViewModelFragment<TwoButtonBaseBinding, AboutRemotePinViewModel>(), View.OnClickListener, DashboardActivity.DashboardListener {
    private val logTag = "AboutRemotePinFragment"
    lateinit var dashboardActivity: DashboardActivity
    private lateinit var mAboutRemotePinFragmentBinding: TwoButtonBaseBinding
    private var sharedLoginViewModel: SharedLoginViewModel? = null
    /**
     * Filled in onViewCreated. Click handling and the back callback read it only after that.
     */
    private var comingFrom: String = ""

    private val viewModel: AboutRemotePinViewModel by viewModels()

    companion object {
        // Index of the first entry in the primary vehicle list, used for every vehicle status
        // lookup below.
        const val DEFAULT_INT: Int = 0
    }

    override fun showNotification(message: NotificationMessage) {
        // Non-silent messages go to the dashboard activity's notification view.
        if (!message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)
        }
        else {
            if (message.alertId == 100) {
                getPrefsStore().getBoolean("isSuspensionPopUpShown", false) == false
            }
        }
    }

    /**
     * Enabled from the start, so it takes every back press while registered. For the dashboard and
     * location-sharing origins the press does nothing; any other origin finishes the whole host
     * activity.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (comingFrom != "" && (comingFrom == activity?.resources?.getString(R.string.dashboard) || comingFrom == "LocationSharingFragment")) {
                // Back press is ignored when opened from the dashboard or location sharing
            } else
                dashboardActivity.finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hard cast throws ClassCastException if the host is not a DashboardActivity. Later
        // code relies on this field without further checks.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // The origin is passed along so the set-PIN screen receives the same "isComingFrom"
            // value.
            mAboutRemotePinFragmentBinding.primaryButton.id -> {
                if (this.view != null) {
                    val bundle = Bundle()
                    bundle.putString("isComingFrom", comingFrom)
                    Navigation.findNavController(requireView()).navigate(R.id.fragment_set_remote_pin, bundle)
                }
            }
            mAboutRemotePinFragmentBinding.secondaryButton.id -> {
                if (this.view != null) {
                    // The skip flag is stored before any routing, so it is set whichever branch
                    // follows.
                    getPrefsStore().putBoolean("mpin_flow_skipped", true)
                    if (comingFrom != "" && comingFrom == activity?.resources?.getString(R.string.dashboard)) {
                        Navigation.findNavController(requireView()).navigate(R.id.action_aboutremotepin_to_dashboardFragment)
                    } else if (comingFrom == "LocationSharingFragment") {
                        if (this.view != null) {
                            Navigation.findNavController(requireView()).navigateUp()
                        }
                    } else {
                        // The status checks run in a fixed order: under execution, failed, pending
                        // active, then activated. The first match whose skip flag is unset
                        // navigates and returns. Each comparison ignores case against a string
                        // resource. An empty vehicle list makes getOrNull return null, every check
                        // is false, and control falls through to the dashboard. Example: status
                        // equal to the failed string with dcm_flow_skipped unset leads to
                        // dcm_failure_screen.
                        if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.getOrNull(DEFAULT_INT)?.DCM_STATUS?.equals(context?.resources?.getString(
                                R.string.under_execution),
                                true) == true) {
                            if (!getPrefsStore().getBoolean("dcm_flow_skipped", false)!!) {
                                findNavController().navigate(R.id.dcm_vehicle_progression_fragment)
                                return
                            }
                        }
                        if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.getOrNull(DEFAULT_INT)?.DCM_STATUS?.equals(context?.resources?.getString(
                                R.string.failed),
                                true) == true) {
                            if (!getPrefsStore().getBoolean("dcm_flow_skipped", false)!!) {
                                findNavController().navigate(R.id.dcm_failure_screen)
                                return
                            }
                        }
                        if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.getOrNull(DEFAULT_INT)?.DCM_STATUS?.equals(context?.resources?.getString(
                                R.string.pending_active),
                                true) == true) {
                            if (!getPrefsStore().getBoolean("dcm_flow_skipped", false)!!) {
                                findNavController().navigate(R.id.urging_ig_on_screen)
                                return
                            }
                        }
                        if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.getOrNull(DEFAULT_INT)?.DCM_STATUS?.equals(context?.resources?.getString(
                                R.string.activated),
                                true) == true) {
                            // Plain get is reached only after getOrNull matched the activated
                            // status, so index 0 exists here. The eCall screen opens only when
                            // ECALL_FLAG is 0 and ecall_flow_skipped is unset.
                            if (sharedLoginViewModel?.vehicleData?.primary_vehicle_list?.get(DEFAULT_INT)?.ECALL_FLAG == 0) {
                                if (!getPrefsStore().getBoolean("ecall_flow_skipped", false)!!) {
                                    findNavController().navigate(R.id.fragment_ecall)
                                    return
                                }
                            }
                        }
                        // Default route when no onboarding screen applies or every matching one
                        // was already skipped.
                        Navigation.findNavController(requireView()).navigate(R.id.action_aboutremotepin_to_dashboardFragment)
                    }
                }
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The binding is kept in a field because onClick compares view ids against its buttons.
        // Setting the lifecycle owner to the view lifecycle stops bound observers when the view is
        // destroyed.
        mAboutRemotePinFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_remote_pin, container, false)
        mAboutRemotePinFragmentBinding.lifecycleOwner = viewLifecycleOwner
        mAboutRemotePinFragmentBinding.setViewModel()
        viewModel.setListener(this)
        // Keeps the soft keyboard hidden when this screen appears.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Reports this screen to Instana monitoring under the log tag name.
        InstanaAgent.trackScreen(logTag)
        return mAboutRemotePinFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the shared toolbars and clears both titles, so the next screen starts from a blank
        // toolbar state and does not inherit this screen's settings.
        dashboardActivity.getToolbar()?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = ""
        dashboardActivity.getTitleToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""
        dashboardActivity.getTitleToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE
        // Each child fragment is removed in its own transaction. An IllegalStateException from one
        // commit is ignored and the loop moves on to the rest.
        val fragmentList = childFragmentManager.fragments
        // Remove all child fragments data
        for (childFragment in fragmentList) {
            try {
                childFragmentManager.beginTransaction().remove(childFragment).commit()
            } catch (e: IllegalStateException) {
                continue
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so notifications reach this fragment only while
        // it is resumed.
        dashboardActivity.removeDashboardListener(this)
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.addDashboardListener(this)
        dashboardActivity.getToolbar()?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.visibility = View.VISIBLE
        // Shown here but hidden again near the end of onResume, so after resume this layout ends
        // up hidden.
        dashboardActivity.getTitleToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.getTitleToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        // The back icon is hidden a line earlier but still gets a listener. Any exception thrown
        // by navigateBack is swallowed.
        dashboardActivity.getTitleToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            try {
                dashboardActivity.navigateBack()
            } catch (e: Exception) {

            }
        }
        dashboardActivity.getTitleToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
        // The large title shows the about_remote_pin string. It is cleared again in onDestroyView.
        dashboardActivity.getTitleToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            activity?.resources?.getString(R.string.about_remote_pin)
        dashboardActivity.getTitleToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getTitleToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the activity-scoped SharedLoginViewModel, so vehicle data loaded by other screens
        // in the same activity is visible here. It throws if no activity is attached.
        sharedLoginViewModel = activity?.let { fragmentActivity ->
            ViewModelProvider(fragmentActivity).get(SharedLoginViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        mAboutRemotePinFragmentBinding.primaryButton.setOnClickListener(this)
        mAboutRemotePinFragmentBinding.secondaryButton.setOnClickListener(this)
        // A missing argument gives null, and toString turns it into the text "null", not an empty
        // string. Such an origin matches neither named case, so back finishes the activity and the
        // secondary button runs the vehicle-status checks.
        comingFrom = arguments?.getString("isComingFrom").toString()
        // The bottom navigation is hidden only for the two origins where back presses are ignored.
        if (comingFrom != "" && (comingFrom == activity?.resources?.getString(R.string.dashboard) || comingFrom == "LocationSharingFragment")) {
            dashboardActivity.hideBottomNavigation()
        }

        // Bound to the view lifecycle owner, so the callback is removed automatically when the
        // view is destroyed and is added again when the view is recreated.
        this.activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressedCallback)

    }
}

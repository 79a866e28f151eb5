/*
 * Shows the vehicle warning-light health screen inside DashboardActivity: it loads a health status
 * for the stored contract id and draws it as a normal, abnormal or error panel. onResume sets up
 * the shared toolbar and registers for notifications. Outside demo mode it then starts a timer and
 * asks WarningLightViewModel to load; in demo mode it passes fixed sample data straight to
 * showTireStatus. showTireStatus acts as the dispatcher: it turns error result codes into
 * messages, stores the first call-centre and dealer entries on the view model, and calls the
 * engine, brake or empty-state renderer and then showBatteryStatus, always through viewModel.view.
 * The call-centre and dealer details held on the view model decide which contact cards are visible
 * and what the dial and dealer clicks in onClick do.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.maintenance.warninglight

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.icu.util.Calendar
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import agent.InstanaAgent
import app.binding.CardListBinding
import app.component.ActionGlobalDestPreferredDealerFragment
import app.context.ContextHolder
import app.inject.warninglight.HiltWarningLightFragment
import app.inject.warninglight.VehicleHealthView
import app.inject.warninglight.WarningLightTimer
import app.clicks.ClickHandler
import app.session.DemoModePrefs
import util.StringFormatter
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.maintenance.VehicleHealthStatusResponse.VehicleHealthStatus
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.maintenance.warninglight.WarningLightViewModel
import healthcheck.HealthCheckFailureAdapter
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Fragment that acts as the VehicleHealthView for WarningLightViewModel. It also handles its own
 * clicks and the toolbar clicks, and it receives push notifications from DashboardActivity while
 * it is resumed.
 */
class WarningLightFragment :

    HiltWarningLightFragment<CardListBinding, WarningLightViewModel>(),

    VehicleHealthView,
    View.OnClickListener, DashboardActivity.NotificationListener {

    /**
     * Holds the call-centre number that was read on the most recent tap of the first contact card.
     * It is the number passed to the dialer as a tel: URI.
     */
    var contactNumber: String? = null

    /**
     * Assigned in onCreateView. Every renderer below reads views from it, so none of them may run
     * before the view is inflated.
     */
    lateinit var mFragmentWarningLightBinding: CardListBinding
    private lateinit var healthCheckAdapter: HealthCheckFailureAdapter
    /**
     * Assigned in onViewCreated from an activity-scoped provider, so it outlives this fragment's
     * view. That is why onDestroyView clears the details stored on it.
     */
    private lateinit var warningLightViewModel: WarningLightViewModel
    @get:JvmName("dashboardActivityOf")
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Caches the about dialog. A new dialog is built only while this is null, so repeated taps on
     * the about icon do not stack dialogs.
     */
    internal var dialog: Dialog? = null
    private val dashboardViewModel by viewModels<DashboardViewModel>()
    /**
     * Owned by this fragment: started in onResume and cancelled and nulled in onDestroyView.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * It is read in onResume, updateTimestamp and navigateToDashboard. If it is not assigned
     * before the first onResume, that call throws UninitializedPropertyAccessException.
     */
    lateinit var prefHelper: DemoModePrefs

    /**
     * The callback is enabled from creation. It replaces the default back behaviour with
     * navigateToDashboard for as long as it stays registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToDashboard()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container (false), because the fragment manager adds
        // the returned root itself.
        mFragmentWarningLightBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_warning_light,
            container,
            false
        )
        // Binding the view lifecycle stops observers in the layout from updating views after
        // onDestroyView.
        mFragmentWarningLightBinding.lifecycleOwner = viewLifecycleOwner
        InstanaAgent.trackScreen("WarningLightFragment")
        return mFragmentWarningLightBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the view means later callbacks from the view model, which go through
        // viewModel.view, become no-ops. Clearing the two details keeps a later screen from
        // showing contact cards left over from this load.
        warningLightViewModel.attachView(null)
        warningLightViewModel.callCenterDetail = null
        warningLightViewModel.dealerDetail = null
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing the progress here keeps a loading indicator from staying on screen after the
        // user leaves mid-load.
        scheduleProgressDismiss()
        // Paired with addListener in onResume, so notifications reach this fragment only while it
        // is resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar belongs to the activity and is shared with other screens. Every element is
        // set explicitly to visible or gone so nothing left by the previous screen shows through.
        // onStop undoes this with resetHeaderViews.
        val toolbar = dashboardActivity.getToolbar()

        toolbar?.visibility = View.VISIBLE
        toolbar?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
        toolbar?.findViewById<TextView>(R.id.screen_title)?.text =
            activity?.resources?.getString(R.string.warning_light_title)
        toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        toolbar?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        toolbar?.findViewById<TextView>(R.id.editGeofence)?.text =
            activity?.resources?.getString(R.string.edit)
        toolbar?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.VISIBLE
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE

        toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        // Disabling the common title layout keeps it from reacting to taps while this screen is
        // shown.
        toolbar?.findViewById<ConstraintLayout>(R.id.commonTitleLayout)?.isEnabled = false
        // The back arrow and the about layout route into onClick's else branch, which tells them
        // apart by comparing view ids.
        toolbar?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(this)
        toolbar?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.setOnClickListener(this)

        dashboardActivity.addListener(this)
        if (!prefHelper.isDemoMode()) {
            val fragmentActivity = requireActivity()
            // Creates the shared ContextHolder once, guarded by its lock
            if (ContextHolder.instance == null) {
                synchronized(ContextHolder.lock) {
                    if (ContextHolder.instance == null) {
                        ContextHolder.instance = ContextHolder(fragmentActivity)
                    }
                }
            }
            // Loading starts only when the view model still holds this fragment as its view,
            // because the results are delivered back through viewModel.view.
            if (activity != null && warningLightViewModel.view != null) {
                // The timer gets 3000 ms and a reference to this fragment. Its handle is kept in
                // countDownTimer so onDestroyView can cancel it.
                val timer = WarningLightTimer(3000, this)
                countDownTimer = timer
                timer.start()
                val contractId =
                    requirePreferenceManager().getString("contract_id", "")
                // The stored contract id is parsed as a BigInteger before the request. A null
                // preference value skips loading altogether.
                contractId?.let { BigInteger(it) }
                    ?.let {
                        warningLightViewModel.loadVehicleHealth(
                            it
                        )
                    }
            }
        } else {
            // Demo mode shows fixed sample data
            showTireStatus(
                VehicleHealthStatus(
                    0,
                    "2021-08-26 12:08:53",
                    requireContext().resources.getString(R.string.demo_healthcheck_derivable),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList()
                )
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Restores the activity header that onResume rearranged before the next screen takes over.
        dashboardActivity.resetHeaderViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activityViewModel =
            activity?.let { StringFormatter.obtainViewModel(it, WarningLightViewModel::class.java) }
        if (activityViewModel != null) {
            warningLightViewModel = activityViewModel
        } else {
            throw Exception("Invalid Activity")
        }
        mFragmentWarningLightBinding.bindVariables()
        warningLightViewModel.also { viewModel ->
            viewModel.attachView(this)
            // Registering with viewLifecycleOwner removes the back callback automatically when the
            // view is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )

            healthCheckAdapter = HealthCheckFailureAdapter(requireContext())
            mFragmentWarningLightBinding.itemList.adapter = healthCheckAdapter
            mFragmentWarningLightBinding.itemList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            mFragmentWarningLightBinding.itemList.setHasFixedSize(true)
            mFragmentWarningLightBinding?.firstContainer?.setOnClickListener(this)
            mFragmentWarningLightBinding?.secondContainer?.setOnClickListener(this)
            mFragmentWarningLightBinding?.titleText?.setOnClickListener(this)

        }

    }

    /**
     * Dispatches by view id. The two contact containers and the title come from the binding;
     * anything else is compared with the toolbar's back and about views, which are looked up again
     * on every click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            mFragmentWarningLightBinding.titleText.id -> {
                dashboardActivity.resetHeaderViews()
                dashboardActivity.selectMenuItem(R.id.dashboardFragment)
            }
            mFragmentWarningLightBinding.firstContainer.id -> {
                // A null call-centre detail and a blank number give the same no-data toast; only a
                // non-empty number opens the dialer.
                if (warningLightViewModel.callCenterDetail != null) {
                    contactNumber = warningLightViewModel.callCenterDetail?.contactNo
                    if (contactNumber == null || contactNumber!!.isEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.call_center_no_data), Toast.LENGTH_SHORT
                        ).show()
                    } else {

                        // Asks the dashboard view model to refresh before the dialer opens.
                        dashboardViewModel.refreshDashboard("C", true)

                        activity?.let {
                            it.startActivity(
                                Intent().apply {
                                    // ACTION_DIAL only pre-fills the dialer with the number; the
                                    // user still has to place the call.
                                    action = Intent.ACTION_DIAL
                                    data = Uri.parse("tel:$contactNumber")
                                }
                            )
                        }
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.call_center_no_data), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            mFragmentWarningLightBinding.secondContainer.id -> {
                val dealerDetail = warningLightViewModel.dealerDetail
                // Dealer navigation needs both a stored dealer detail and a non-null address.
                // Either one missing shows the dealer no-data toast instead.
                if (dealerDetail != null) {
                    if (dealerDetail.address != null) {
                        // Copies the dealer fields into a CallDetails argument for the
                        // preferred-dealer destination reached through the global navigation
                        // action.
                        var callDetails = CallDetails(
                            name = dealerDetail.name,
                            contactNo = dealerDetail.contactNo,
                            address = dealerDetail.address,
                            urlLink = dealerDetail.urlLink,
                            urlLink2 = dealerDetail.urlLink2,
                            latitude = dealerDetail.latitude,
                            longitude = dealerDetail.longitude
                        )
                        val actionGlobalDestPreferredDealerFragment: NavDirections =
                            ActionGlobalDestPreferredDealerFragment(
                                callDetails
                            )
                        val navController = findNavController()
                        navController.navigate(actionGlobalDestPreferredDealerFragment)

                    } else {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.dealer_details_no_data), Toast.LENGTH_SHORT
                        ).show()

                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.dealer_details_no_data), Toast.LENGTH_SHORT
                    ).show()
                }

            }
            else -> {
                val toolbarBack = dashboardActivity
                    .getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.id

                if (v?.id == toolbarBack) {
                    navigateToDashboard()
                } else {
                    val aboutLayout = dashboardActivity
                        .getToolbar()?.findViewById<ConstraintLayout>(
                            R.id.layoutAboutGeoFence
                        )?.id
                    if (v?.id == aboutLayout) {
                        var decription: String? = ""
                        // This read defaults to false when the key is absent, so a fresh install
                        // gets the primary description. The `!!` means a null return here would
                        // throw.
                        val secondaryDashboard = requirePreferenceManager()
                            .getBoolean(
                                "SECONDARY DASHBOARD VISIBILITY",
                                false
                            )!!
                        decription = if (secondaryDashboard == true) {
                            activity?.resources?.getString(R.string.about_warning_light_desc_secondary)
                        } else {
                            activity?.resources?.getString(R.string.about_warning_light_desc_primary)
                        }

                        // Besides the cached-dialog check, the dialog is shown only while the
                        // activity exists and is not finishing, so a window is never added to a
                        // dying activity.
                        if (dialog == null && activity != null && activity?.isFinishing == false) {
                            val resources = activity?.resources
                            if (resources != null) {
                                val aboutDialog = androidx.activity.m_2.showAboutVehicleHealthDialog(
                                    activity,
                                    resources.getString(R.string.about_warning_light_status),
                                    decription,
                                    getString(R.string.close),
                                    ClickHandler(this, 11)
                                )!!
                                dialog = aboutDialog
                                aboutDialog.show()
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Every progress message ends up in showError, so the status codes passed here by
     * showTireStatus draw the error panel with that message.
     */
    override fun showProgress(message: Int) {
        showError(message)
    }

    /**
     * Any error response shows the same message pattern, whatever its contents, after the progress
     * is dismissed.
     */
    override fun showError(errorResponse: ErrorResponse.Error) {
        scheduleProgressDismiss()
        showError(R.string.warning_light_status_error_msg_patternC)
    }

    /**
     * Normal-result renderer: draws the green panel, sets the normal status text, stamps the time
     * and shows any drivable advice.
     */
    override fun showEngineStatus(status: VehicleHealthStatus?) {
        // requireNotNull throws IllegalArgumentException on null and smart-casts status to
        // non-null for the lines below.
        requireNotNull(status)
        showStatusView(true)

        mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.health_check_statusTv)
            .setText(
                activity
                    ?.resources
                    ?.getString(R.string.warning_light_normal_status)
            )
        updateTimestamp()
        status.drivableAdvice?.let { showDrivableAdvice(it) }

    }

    override fun showNotification(message: NotificationMessage) {
        // Non-silent messages are passed to the activity's notification view.
        if (!message.isSilentNotification) {
            getDashboardActivity().showNotificationView(message)
        } else {
            when (message.alertId) {
                100 -> {
                    val isSuspensionPopUpShown = requirePreferenceManager()
                        .getBoolean("isSuspensionPopUpShown", false)
                    if (isSuspensionPopUpShown == false) {
                    }
                }
            }
        }
    }

    /**
     * Abnormal-result renderer: draws the error panel, stamps the time and fills the failure list
     * and the dealer name.
     */
    override fun showBrakeStatus(status: VehicleHealthStatus?) {
        requireNotNull(status)
        showStatusView(false)
        updateTimestamp()

        // Unlike the about-dialog read, this one defaults to true. With the key absent the user is
        // treated as secondary and the advice text stays hidden.
        var isSecondaryDashBoard: Boolean? = requirePreferenceManager()
            .getBoolean(
                "SECONDARY DASHBOARD VISIBILITY",
                true
            )

        if (isSecondaryDashBoard == true) {
            mFragmentWarningLightBinding.bottomText.visibility = View.GONE
        } else {
            mFragmentWarningLightBinding.bottomText.visibility = View.VISIBLE
            status.drivableAdvice?.let { showDrivableAdvice(it) }
        }

        val failureItems = status.failureItems
        // The failure card is shown only for a non-empty list. It is never hidden here, because
        // showBatteryStatus does that afterwards for null or empty lists.
        if (failureItems != null && failureItems.isNotEmpty()) {
            mFragmentWarningLightBinding.subtitleText.visibility = View.VISIBLE
            mFragmentWarningLightBinding.thirdCard.visibility = View.VISIBLE
            healthCheckAdapter.items = failureItems
            // The adapter's whole item list was replaced, so every row is redrawn.
            healthCheckAdapter.notifyDataSetChanged()
        }

        val dealerDetail = warningLightViewModel.dealerDetail
        if (dealerDetail != null) {
            // The dealer's name replaces the title text that otherwise acts as the link back to
            // the dashboard.
            mFragmentWarningLightBinding.titleText.text = dealerDetail.name
        }
    }

    /**
     * Runs after every other renderer and only hides views. For example, with no dealer detail, no
     * failure items and a null lastUpdatedTime it hides the second card, the subtitle, the third
     * card and the status panel, whatever the earlier renderer showed.
     */
    override fun showBatteryStatus(status: VehicleHealthStatus?) {
        requireNotNull(status)
        if (status.drivableAdvice.isNullOrEmpty()) {
            mFragmentWarningLightBinding.bottomText.visibility = View.GONE
        }
        if (warningLightViewModel.callCenterDetail == null) {
            mFragmentWarningLightBinding.firstCard.visibility = View.GONE
        }

        var isSecondaryDashBoard: Boolean? = requirePreferenceManager()
            .getBoolean("SECONDARY DASHBOARD VISIBILITY", true)

        // For a secondary user (or an absent key, since the default is true) the whole contact
        // area and the call-centre card are hidden.
        if (isSecondaryDashBoard == true) {
            mFragmentWarningLightBinding.bottomContainer.visibility = View.GONE
            mFragmentWarningLightBinding.firstCard.visibility = View.GONE
        }
        if (warningLightViewModel.dealerDetail == null) {
            mFragmentWarningLightBinding.secondCard.visibility = View.GONE
        }
        if (status.failureItems.isNullOrEmpty()) {
            mFragmentWarningLightBinding.subtitleText.visibility = View.GONE
            mFragmentWarningLightBinding.thirdCard.visibility = View.GONE

        }
        if (status.lastUpdatedTime == null) {
            mFragmentWarningLightBinding.listContainer.visibility = View.GONE
        }

    }

    override fun showTireStatus(status: VehicleHealthStatus?) {
        requireNotNull(status)
        // Arriving data ends the loading state, and isDataLoaded records on the shared view model
        // that a response was handled.
        scheduleProgressDismiss()
        val viewModel = getViewModel()
        viewModel.isDataLoaded = true
        // A non-empty result code other than "000000" ends here with one of three error messages:
        // "111005" gives pattern B, "500C10" gives pattern A and anything else gives pattern C. A
        // null or empty code falls through and is drawn like a success.
        if (status.resultCode != "000000") {
            val resultCode = status.resultCode
            if (!resultCode.isNullOrEmpty()) {
                when (resultCode) {
                    "111005" -> {
                        viewModel.view
                            ?.showProgress(R.string.warning_light_status_error_msg_patternB)
                        return
                    }
                    "500C10" -> {
                        viewModel.view
                            ?.showProgress(R.string.warning_light_status_error_msg_patternA)
                        return
                    }
                    else -> {
                        viewModel.view
                            ?.showProgress(R.string.warning_light_status_error_msg_patternC)
                        return
                    }
                }
            }
        }


        // Only the first call-centre entry is kept. An empty list leaves the previous value in
        // place, while the dealer below is reset to null when none is given.
        status.callCenterDetails?.let {
            if (it.isNotEmpty()) viewModel.callCenterDetail = it[0]
        }
        val dealerDetails = status.dealerDetails
        // Both details are stored before dispatching because showStatusView and showBatteryStatus
        // read them from the view model to choose which cards to show.
        viewModel.dealerDetail = if (!dealerDetails.isNullOrEmpty()) dealerDetails[0] else null

        // For example, healthStatus 0 goes to the engine (normal) renderer, 1 to the brake
        // (abnormal) renderer, and any other value such as 2 to the empty state.
        when (status.healthStatus) {
            0 -> {

                viewModel.view?.showEngineStatus(status)
            }

            1 -> {
                viewModel.view?.showBrakeStatus(status)

            }

            else -> {

                viewModel.view?.showEmptyState()

            }
        }

        // Runs after all three branches so its hiding rules always get the last word on
        // visibility.
        viewModel.view?.showBatteryStatus(status)

    }

    override fun showEmptyState() {
        mFragmentWarningLightBinding.footerContainer.visibility = View.GONE
        mFragmentWarningLightBinding.footerContainer.visibility = View.VISIBLE
    }

    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity
    }

    fun getViewModel(): WarningLightViewModel {
        return warningLightViewModel
    }

    /**
     * Runs only while the view exists, because findNavController needs a view.
     */
    fun navigateToDashboard() {
        if (view != null) {
            // In demo mode the current entry is popped and the dashboard is pushed fresh.
            if (prefHelper.isDemoMode()) {
                Navigation.findNavController(view!!).popBackStack();
                val navController = Navigation.findNavController(requireView());
                navController.navigate(R.id.dashboardFragment, null, null);
            } else {
                val navController = Navigation.findNavController(requireView());
                // popUpTo the dashboard with inclusive true removes the existing dashboard entry
                // and everything above it before a new one is pushed, so back from there does not
                // return here.
                navController.navigate(
                    R.id.dashboardFragment,
                    null,
                    NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, true).build()
                );

            }
        }
    }

    /**
     * Switches the status panel to the error look: error background, white texts, abnormal icon
     * and text, contact area and failure list hidden, advice text shown.
     */
    fun showErrorState() {

        mFragmentWarningLightBinding.bottomText.visibility = View.VISIBLE
        mFragmentWarningLightBinding.bottomContainer.visibility = View.GONE
        mFragmentWarningLightBinding.subtitleText.visibility = View.GONE
        mFragmentWarningLightBinding.thirdCard.visibility = View.GONE
        mFragmentWarningLightBinding.listContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.pin_color_error
            )
        )
        mFragmentWarningLightBinding.listContainer.visibility = View.VISIBLE

        mFragmentWarningLightBinding.listContainer.findViewById<ImageView>(R.id.checkIcon).visibility = View.VISIBLE
        mFragmentWarningLightBinding.captionText.visibility = View.VISIBLE
        mFragmentWarningLightBinding.hintText.visibility = View.VISIBLE

        // The timestamp is always formatted in the Tokyo time zone, whatever the device zone. For
        // example, 03:30 UTC shows as 12:30, in yyyy/MM/dd HH:mm form.
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
        val currentDate = formatter.format(Calendar.getInstance().time)
        mFragmentWarningLightBinding.captionText.text = currentDate

        mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.updateDate).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_default
            )
        )
        mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.updateTv).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_default
            )
        )
        mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.health_check_statusTv).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_default
            )
        )
        mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.health_check_statusTv)
            .setText(resources.getString(R.string.warning_light_abNormal_status))
        mFragmentWarningLightBinding.listContainer.findViewById<ImageView>(R.id.checkIcon)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_alertcircle_abnormal
                )
            )
    }

    /**
     * Writes the advice into bottomText, which showError also uses for its message, so the later
     * call wins.
     */
    fun showDrivableAdvice(drivableAdice: String) {
        mFragmentWarningLightBinding.bottomText.text = drivableAdice
    }

    /**
     * Stamps the current Tokyo-zone time as the update time. In demo mode it is then overwritten
     * with a fixed text that matches the sample data.
     */
    fun updateTimestamp() {
        mFragmentWarningLightBinding.hintText.visibility = View.VISIBLE
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
        val currentDate = formatter.format(Calendar.getInstance().time)
        mFragmentWarningLightBinding.captionText.text = currentDate
        if (prefHelper.isDemoMode()) {
            mFragmentWarningLightBinding.captionText.text = "2021/08/26 12:08"
        }
    }

    fun showError(message: Int) {

        // The message id is resolved through the host activity's resources before any view
        // changes.
        val errorText = getDashboardActivity()
            .getResources()
            .getString(message)
        mFragmentWarningLightBinding.bottomText.text = errorText
        mFragmentWarningLightBinding.titleText.visibility = View.VISIBLE
        mFragmentWarningLightBinding.iconImage.visibility = View.GONE
        // Hiding the icon alone leaves any animation attached, so it is cleared as well.
        mFragmentWarningLightBinding.iconImage.clearAnimation()
        showErrorState()
    }

    /**
     * Sets up the status panel for a normal (true) or abnormal (false) result and hides the title
     * and loading icon in both cases. The abnormal branch also chooses the contact containers by
     * user type and dealer presence.
     */
    fun showStatusView(isNormal: Boolean) {
        mFragmentWarningLightBinding.titleText.visibility = View.GONE
        mFragmentWarningLightBinding.iconImage.visibility = View.GONE
        mFragmentWarningLightBinding.iconImage.clearAnimation()
        mFragmentWarningLightBinding.listContainer.visibility = View.VISIBLE
        mFragmentWarningLightBinding.listContainer.findViewById<ImageView>(R.id.checkIcon).visibility = View.VISIBLE
        if (isNormal) {
            mFragmentWarningLightBinding.bottomContainer.visibility = View.GONE
            mFragmentWarningLightBinding.subtitleText.visibility = View.GONE
            mFragmentWarningLightBinding.thirdCard.visibility = View.GONE
            mFragmentWarningLightBinding.bottomText.visibility = View.VISIBLE
            mFragmentWarningLightBinding.listContainer.visibility = View.VISIBLE
            mFragmentWarningLightBinding.listContainer.findViewById<ImageView>(R.id.checkIcon)
                .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_check))


        } else {
            mFragmentWarningLightBinding.listContainer.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.pin_color_error
                )
            )
            mFragmentWarningLightBinding.listContainer.visibility = View.VISIBLE
            mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.updateDate).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_default
                )
            )
            mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.updateTv).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_default
                )
            )
            mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.health_check_statusTv).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_default
                )
            )
            mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.health_check_statusTv)
                .setText(resources.getString(R.string.warning_light_abNormal_status))
            mFragmentWarningLightBinding.listContainer.findViewById<ImageView>(R.id.checkIcon)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_alertcircle_abnormal
                    )
                )

            // Primary users get the contact container on an abnormal result, secondary users do
            // not. The advice text is set per user type below.
            if (getDashboardActivity().primaryUser) {
                mFragmentWarningLightBinding.bottomContainer.visibility = View.VISIBLE
            } else {
                mFragmentWarningLightBinding.bottomContainer.visibility = View.GONE
            }

            // The dealer container follows only the presence of a stored dealer detail, which is
            // why showTireStatus stores it before this runs.
            if (getViewModel().dealerDetail != null) {
                mFragmentWarningLightBinding.secondContainer.visibility = View.VISIBLE
            } else {
                mFragmentWarningLightBinding.secondContainer.visibility = View.GONE
            }

            if (!getDashboardActivity().primaryUser) {
                mFragmentWarningLightBinding.bottomText.visibility = View.VISIBLE
            } else {
                mFragmentWarningLightBinding.bottomText.visibility = View.GONE
            }

        }
    }
}

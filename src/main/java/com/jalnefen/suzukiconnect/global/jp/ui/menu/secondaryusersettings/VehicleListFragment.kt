package com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.VehicleListViewModel

import dagger.hilt.android.internal.managers.ViewComponentManager

import app.inject.menu.VehicleListAdapter
import agent.InstanaAgent
import app.context.ContextHolder
import app.secondaryuser.PrimaryVehicleListener
import app.secondaryuser.VehicleListFragmentBase
import app.binding.RecyclerViewBindingBase
import app.clicks.ActionClickListener
import app.clicks.ClickHandler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.component.ActionGlobalDestPreferredDealerFragment
import ktx.KtxHelpers as AndroidKtx
import menu.MenuUiState
import app.prefs.SessionPrefs
import app.viewmodels.secondaryuser.VehicleDetailsCoroutine
import util.StringFormatter

import suzuki.app.A017.SzkCnnctJp.R

import java.math.BigInteger

/**
 * Plays four listener roles: load results from the view model, the toolbar back click, dashboard
 * notifications and vehicle taps from the adapter.
 */
class VehicleListFragment : VehicleListFragmentBase<RecyclerViewBindingBase, VehicleListViewModel>(),
    PrimaryVehicleListener, View.OnClickListener, DashboardActivity.DashboardListener,
    VehicleListAdapter.VehicleSelectListener {
    /**
     * Once set, this stays non-null because nothing in this class resets it, so
     * onPrimaryVehicleError shows at most one error dialog for the fragment's life.
     */
    var errorDialog: Dialog? = null
    /**
     * Guards showRejectModeDialog against stacking dialogs; onStop dismisses and clears it so a
     * later tap can open a new one.
     */
    internal var rejectModeDialog: Dialog? = null
    /**
     * Assigned in onAttach; every toolbar, listener and notification call below depends on it.
     */
    lateinit var dashboardActivity: DashboardActivity
    lateinit var vehicleListViewModel: VehicleListViewModel
    private lateinit var mfragmentVehicleList: RecyclerViewBindingBase
    private var sessionPrefs: SessionPrefs? = null
    private var vehicleListAdapter: VehicleListAdapter? = null
    /**
     * Read from the arguments in onCreateView; it picks the toolbar title, which list is shown and
     * where a tap navigates.
     */
    private var menuItem = 0
    /**
     * Receives the tapped vehicle's contractID as sentinelId and, in mode 4, isPrimaryVehicle,
     * always before navigation.
     */
    private var sharedViewModel: MenuUiState? = null

    /**
     * Enabled from creation, so back presses navigate up in this fragment's graph instead of the
     * default handling.
     */
    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
    }

    private val backPressedCallback = BackPressedCallback()

    /**
     * Silent messages with alertId 100 read the suspension pop-up flag, and non-silent messages
     * are handed to the dashboard for display. In either case the pause and resume steps are then
     * run again: the title is cleared and the listener removed, then the toolbar is rebuilt, the
     * listener is re-added and a load is relaunched if a navigator is set.
     */
    override fun showNotification(data: NotificationMessage) {
        if (data.isSilentNotification)  {
            if (data.alertId == 100) {
                val isSuspensionPopUpShown =
                    getAppPreferences().getBoolean(
                        "isSuspensionPopUpShown",
                        false
                    )

                isSuspensionPopUpShown == false
            }
        } else {
            dashboardActivity.showNotificationView(data)
        }
        onPause()
        onResume()
    }

    /**
     * Uses the first entry of the error list for the title and message, and shows it only when no
     * dialog exists yet and the activity is present and not finishing.
     */
    override fun onPrimaryVehicleError(errorResponse: ErrorResponse) {
        if (errorDialog == null) {
            if ((activity != null) && (!requireActivity().isFinishing)) {
                if (activity?.resources != null) {
                    errorDialog = androidx.activity.m_2.showGenericAlertDialog(
                        context,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        activity?.resources?.getString(R.string.ok),
                        ActionClickListener(this, 16)
                    )
                    errorDialog?.show()
                }
            }
        }
    }

    /**
     * toMutableList copies the lists but keeps the same element objects, so the isPrimary flags
     * stamped below on the response entries are also seen through the view model's lists. For
     * example, with two primary entries and one secondary entry, the flags become 1, 1 and 0
     * before the refresh.
     */
    override fun onPrimaryVehicleSet(response: PrimaryVehicleResponse) {
        val viewModel = vehicleListViewModel
        viewModel.primaryVehicles =
            response.result?.data?.vehicleData?.primaryVehicleList?.toMutableList()
        viewModel.secondaryVehicles =
            response.result?.data?.vehicleData?.secondaryVehicleList?.toMutableList()


        val primaryListLog =
            "setPrimaryList : primaryVehicleList : " + viewModel.primaryVehicles?.size + ", secondaryVehicleList : " + viewModel.secondaryVehicles?.size

        // Mode 4 skips the isPrimary stamping and always sets the title to term_of_service here,
        // while onResume chooses that title by list size.
        if (menuItem == 4) {
            val log =
                "count : " + vehicleListViewModel.getVehicleList(menuItem)?.size

            val title = dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)
            title?.text = context?.resources?.getString(R.string.term_of_service)

            refreshVehicleList(vehicleListViewModel.getVehicleList(menuItem))
        } else {
            if (response.result?.data?.vehicleData?.primaryVehicleList != null && response.result?.data?.vehicleData?.primaryVehicleList!!.isNotEmpty()) {
                for (i in response.result?.data?.vehicleData?.primaryVehicleList!!.indices) {
                    response.result?.data?.vehicleData?.primaryVehicleList!![i].isPrimary = 1
                }
            }
            if (response.result?.data?.vehicleData?.secondaryVehicleList != null && response.result?.data?.vehicleData?.secondaryVehicleList!!.isNotEmpty()) {
                for (i in response.result?.data?.vehicleData?.secondaryVehicleList!!.indices) {
                    response.result?.data?.vehicleData?.secondaryVehicleList!![i].isPrimary = 0
                }
            }
            refreshVehicleList(vehicleListViewModel.getVehicleList(menuItem))
        }
    }

    /**
     * Delegates to the base class dismissal, the same call onPause makes.
     */
    override fun dismissProgressIfShowing() {
        scheduleProgressDismiss()
    }

    /**
     * Shows the progress indicator with the loading text.
     */
    override fun onRequestFinished() {
        val title = activity?.resources?.getString(R.string.progress_loading_text)
        showProgress(title)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if the host is not a DashboardActivity, so this fragment can only live
        // inside that activity.
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Back is recognised by comparing the clicked view's id with the toolbar back button's id;
     * onResume registers this fragment as that button's click listener.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        val btnId = dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.id

        if (viewId == btnId){
            this.view?.let { Navigation.findNavController(it).navigateUp() }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view's lifecycle owner, so its observers follow the view and not
        // the fragment instance.
        mfragmentVehicleList = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_vehicle_list,
            container,
            false
        )
        mfragmentVehicleList.setLifecycleOwner(viewLifecycleOwner)

        // Throws when no activity is attached. The model is fetched with the activity as owner, so
        // its lists outlive this view.
        vehicleListViewModel = activity?.let {
            StringFormatter.getViewModel(
                it,
                VehicleListViewModel::class.java
            )
        } ?: throw Exception("Invalid Activity")

        mfragmentVehicleList.onBindingsReady()

        // Load callbacks reach this fragment only between here and onDestroyView, which sets the
        // listener back to null.
        vehicleListViewModel.setListener(this)

        sessionPrefs = activity?.let { SessionPrefs(it) }

        // This is the mode that every later step depends on; for example, 3 selects the driver
        // authentication flow.
        menuItem = arguments?.getInt("menuItem") as Int
        val menuItemLog = "menuItemFlag:$menuItem"

        sharedViewModel = activity?.let {
            StringFormatter.getViewModel(
                it,
                MenuUiState::class.java
            )
        } ?: throw Exception("Invalid Activity")

        InstanaAgent.trackScreen("VehicleListFragment")
        return mfragmentVehicleList.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        vehicleListViewModel.setListener(null)
    }

    /**
     * Clears the title and stops receiving dashboard notifications while paused, then dismisses
     * any progress indicator.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = ""
        dashboardActivity.removeListener(this)
        scheduleProgressDismiss()
    }

    /**
     * Hides the bottom navigation and the other header items, and shows only the title, title
     * layout and back button for this screen.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.resetHeaderViews()

        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getSupportImageView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        // Sends toolbar back clicks to onClick, which navigates up.
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(this)

        // Sets the title for the mode. In mode 4 it depends on the list size: two vehicles give
        // term_of_service, one gives vehicle_info.
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.let {
            val title: String? = when (menuItem) {
                0 -> {
                    activity?.resources?.getString(R.string.secondary_user_setting)
                }

                1 -> {
                    activity?.resources?.getString(R.string.prefer_dealer_menu)
                }

                2 -> {
                    activity?.resources?.getString(R.string.notification_setting_title_menu)
                }

                3 -> {
                    activity?.resources?.getString(R.string.driverAuth_setting_title_menu)
                }

                4 -> {
                    val ltList = vehicleListViewModel.getVehicleList(menuItem)

                    if (ltList?.size!! > 1)
                        activity?.resources?.getString(R.string.term_of_service)
                    else
                        activity?.resources?.getString(R.string.vehicle_info)

                }

                else -> {
                    activity?.resources?.getString(R.string.secondary_user_setting)
                }
            }
            it.text = title
        }

        // Paired with removeListener in onPause, so the dashboard holds this fragment only while
        // it is resumed.
        dashboardActivity.addListener(this)


        // ContextHolder is created once with the activity. The outer null check skips locking
        // after creation, and the re-check under the lock keeps racing threads from building two
        // instances.
        if (activity != null) {
            val fragmentActivity = requireActivity()
            // Create the shared ContextHolder instance once
            if (ContextHolder.instance == null) {
                synchronized(ContextHolder.lock) {
                    if (ContextHolder.instance == null) {
                        ContextHolder.instance = ContextHolder(fragmentActivity)
                    }
                }
            }
            ContextHolder.instance!!

            // Loading starts only when the view model has a navigator. The JWT defaults to an
            // empty string when the preference is missing. The coroutine runs in the view model's
            // scope, and its results return through onPrimaryVehicleSet or onPrimaryVehicleError.
            if (vehicleListViewModel.getNavigator()!=null){
                val model = vehicleListViewModel
                val jwtToken = getAppPreferences().getString("key_jwt_token", "")!!
                model.viewModelScope.launch {
                    VehicleDetailsCoroutine(model, jwtToken).run()
                }
            }
        }
    }

    /**
     * Dismissing and nulling the dialog here lets the next showRejectModeDialog call open a fresh
     * one.
     */
    override fun onStop() {
        super.onStop()
        if ((rejectModeDialog != null) && rejectModeDialog!!.isShowing) {
            rejectModeDialog!!.dismiss()
            rejectModeDialog = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            val cntx = context
            if (cntx != null) {
                // The context must be Hilt's FragmentContextWrapper. If the cast fails, the
                // exception is caught below, the adapter stays null and later updateVehicles calls
                // do nothing.
                this.vehicleListAdapter = VehicleListAdapter(
                    cntx as ViewComponentManager.FragmentContextWrapper, this
                )

                val recyclerFlyout = mfragmentVehicleList.recyclerView
                recyclerFlyout.setAdapter(this.vehicleListAdapter)
                recyclerFlyout.setLayoutManager(
                    LinearLayoutManager(
                        cntx,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                )
                // Fixed size lets the RecyclerView skip re-measuring itself when the contents
                // change.
                recyclerFlyout.setHasFixedSize(true)
            }
            val log =
                vehicleListViewModel.primaryVehicles.toString()
            // Fills the list from data an earlier load left in the view model: modes 0 to 3 show
            // primaryVehicles only, while mode 4 shows allVehicles. A null list leaves the adapter
            // empty until onPrimaryVehicleSet runs.
            if (menuItem != 4) {
                vehicleListViewModel.primaryVehicles?.let {
                    vehicleListAdapter?.updateVehicles(
                        it,
                        this,
                        menuItem
                    )
                }
            } else {
                vehicleListViewModel.allVehicles?.let {
                    vehicleListAdapter?.updateVehicles(
                        it,
                        this,
                        menuItem
                    )
                }

            }

        } catch (ex: Exception) {
            // Exceptions are printed and swallowed, so the back callback below is still
            // registered.
            ex.printStackTrace()
            "Exception : $Unit"
        }

        // Added with the view's lifecycle owner, so the dispatcher drops this callback once the
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * The contractID is stored as sentinelId whenever present, and the cast to BigInteger throws
     * for any other type. After that, the tap is routed by mode.
     */
    override fun onVehicleSelected(currentVehicle: PrimaryVehicleResponse.PrimaryVehicleList) {
        val clickLog = "onVehicleClicked ContractID : " + currentVehicle.contractID + " " + menuItem

        if (currentVehicle.contractID != null)
            sharedViewModel?.sentinelId = currentVehicle.contractID as BigInteger

        when (menuItem) {
            // A vehicle in reject mode gets the dialog instead of navigation. Otherwise the
            // contractID is passed as a string and navigation needs a live view.
            0 -> {
                if (showRejectModeDialog(currentVehicle.isRejectModeON)) {
                    return
                }

                val contractId = currentVehicle.contractID
                contractId?.let {
                    if (view != null) {
                        val bundle = Bundle().apply {
                            putString("contractID", contractId.toString())
                        }

                        AndroidKtx.findNavController(this)
                            .navigate(R.id.fragment_secondUsrSetting, bundle, null)
                    }
                }
            }

            // Uses the first dealer entry and navigates only when both latitude and longitude are
            // non-blank; otherwise a no-data toast is shown. An empty dealer list falls through to
            // the call-centre branch below.
            1 -> {
                if (showRejectModeDialog(currentVehicle.isRejectModeON)) {
                    return
                }

                val dealerDetail = currentVehicle.dealerDetails
                if (dealerDetail!!.isNotEmpty()) {
                    if (dealerDetail.size > 0) {
                        vehicleListViewModel.dealerDetail = dealerDetail[0]
                        val isPrimary = currentVehicle.isPrimary
                        if (vehicleListViewModel.dealerDetail != null) {
                            if (!vehicleListViewModel.dealerDetail?.latitude.isNullOrBlank() && !vehicleListViewModel.dealerDetail?.longitude.isNullOrBlank()
                            ) {
                                val callDetails = CallDetails(
                                    vehicleListViewModel.dealerDetail?.name,
                                    vehicleListViewModel.dealerDetail?.contactNo,
                                    vehicleListViewModel.dealerDetail?.address,
                                    vehicleListViewModel.dealerDetail?.urlLink,
                                    vehicleListViewModel.dealerDetail?.urlLink2,
                                    vehicleListViewModel.dealerDetail?.latitude,
                                    vehicleListViewModel.dealerDetail?.longitude,
                                    isPrimary
                                )

                                val navigation = ActionGlobalDestPreferredDealerFragment(
                                    callDetails
                                )

                                AndroidKtx.findNavController(this).navigate(
                                    navigation
                                )
                            } else
                                Toast.makeText(
                                    requireContext(),
                                    resources.getString(R.string.dealer_details_no_data),
                                    Toast.LENGTH_SHORT
                                ).show()
                        } else
                            Toast.makeText(
                                requireContext(),
                                resources.getString(R.string.dealer_details_no_data),
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                }

                else {
                    // Takes the first call-centre contact number. A non-empty number opens the
                    // dashboard's preferred-dealer error dialog with it; null or empty shows the
                    // no-data toast.
                    val primaryNumber =
                        if ((currentVehicle.callCenterDetails?.get(0)?.contactNo) != null) {
                            currentVehicle.callCenterDetails?.get(0)?.contactNo
                        } else {
                            null
                        }

                    if (!primaryNumber.isNullOrEmpty() && !TextUtils.isEmpty(primaryNumber)) {
                        dashboardActivity.showPreferErrorDialog(primaryNumber)
                    } else
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.dealer_details_no_data),
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }

            // Unlike modes 0 and 3, this mode passes contractID as an Int converted with toInt.
            2 -> {
                if (showRejectModeDialog(currentVehicle.isRejectModeON)) {
                    return
                }

                val contractId = currentVehicle.contractID
                contractId?.let {
                    if (view != null) {
                        val bundle = Bundle().apply {
                            putInt("contractID", contractId.toInt())
                        }

                        AndroidKtx.findNavController(this)
                            .navigate(R.id.fragment_notification_settings, bundle, null)
                    }
                }
            }

            // Saves the ride-on evidence state to session prefs before navigating. Status 1 saves
            // expired flag 1, status 0 saves 0, any other status leaves the flag unchanged, and a
            // missing roeStatus saves 0. When a date is present it is converted and stored as the
            // validate time. commit writes synchronously.
            3 -> {
                if (showRejectModeDialog(currentVehicle.isRejectModeON)) {
                    return
                }

                val contractId = currentVehicle.contractID
                contractId?.let {
                    val roeStatus = currentVehicle.roeStatus
                    if (roeStatus != null) {
                        when {
                            roeStatus.status.toInt() == 1 -> {
                                //set flag if RIDE ON EVIDENCE is Expired else 0
                                sessionPrefs?.let { prefs ->
                                    val editor = prefs.editor
                                    editor.putInt("RIDE ON EVIDENCE EXPIRED STATUS", 1)
                                    editor.commit()
                                }
                                //if flag 1 & time set
                                if (roeStatus.date != null) {
                                    sessionPrefs?.let { prefs ->
                                        val validateTime = androidx.constraintlayout.widget.i_2.l(
                                            roeStatus.date.toString()
                                        )
                                        val editor = prefs.editor
                                        editor.putString("RIDE ON VALIDATE TIME PREF", validateTime)
                                        editor.commit()
                                    }
                                }
                            }

                            roeStatus.status.toInt() == 0 -> {
                                //set flag if RIDE ON EVIDENCE is Expired else 0
                                sessionPrefs?.let { prefs ->
                                    val editor = prefs.editor
                                    editor.putInt("RIDE ON EVIDENCE EXPIRED STATUS", 0)
                                    editor.commit()
                                }
                                //if flag 0 but still time
                                if (roeStatus.date != null) {
                                    sessionPrefs?.let { prefs ->
                                        val validateTime = androidx.constraintlayout.widget.i_2.l(
                                            roeStatus.date.toString()
                                        )
                                        val editor = prefs.editor
                                        editor.putString("RIDE ON VALIDATE TIME PREF", validateTime)
                                        editor.commit()
                                    }
                                }
                            }
                        }
                    } else {
                        sessionPrefs?.let { prefs ->
                            val editor = prefs.editor
                            editor.putInt("RIDE ON EVIDENCE EXPIRED STATUS", 0)
                            editor.commit()
                        }
                    }

                    if (view != null) {
                        val bundle = Bundle().apply {
                            putString("contractID", contractId.toString())
                        }

                        // Unlike the other modes this uses requireView, but the view null check
                        // above keeps that from throwing.
                        Navigation.findNavController(requireView())
                            .navigate(R.id.fragment_driver_authentication, bundle, null)
                    }
                }
            }

            4 -> {
                val privacyTermsLog = "openPrivacyTermsScreen : it : " +
                        currentVehicle.contractID + ", isPrimaryVehicle : " +
                        run {
                            if (vehicleListViewModel.primaryVehicles?.isNotEmpty() == true) {
                                vehicleListViewModel.primaryVehicles?.contains(
                                    currentVehicle
                                ) ?: false
                            } else {
                                vehicleListViewModel.secondaryVehicles?.contains(
                                    currentVehicle
                                ) ?: false
                            }
                        }
                            .toString()

                val vehicleListLog =
                    "getPrimaryAndSecVehilceList : it : " + currentVehicle.contractID + ", primaryVehicleList : " + vehicleListViewModel.primaryVehicles?.size + ", secondaryVehicleList : " + vehicleListViewModel.secondaryVehicles?.size

                if (view != null) {
                    if (!showRejectModeDialog(currentVehicle.isRejectModeON)) {
                        if (currentVehicle.isPrimary == 1) {
                            sharedViewModel?.isPrimaryVehicle = true
                            AndroidKtx.findNavController(this)
                                .navigate(R.id.copyright_fragment, null, null)
                        } else {
                            sharedViewModel?.isPrimaryVehicle = false
                            AndroidKtx.findNavController(this)
                                .navigate(R.id.copyright_fragment, null, null)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Returns true only when the flag is exactly 1 and no dialog is held; the caller then stops
     * before navigating. Null, 0 or a dialog already held all return false, and the caller carries
     * on.
     */
    fun showRejectModeDialog(isRejectModeON: Int?): Boolean {
        if ((isRejectModeON != null) && (isRejectModeON == 1) && (rejectModeDialog == null)) {
            rejectModeDialog = androidx.activity.m_2.showGenericAlertDialog(
                requireActivity(),
                "",
                getString(R.string.reject_mode_on_text),
                getString(R.string.return_to_home),
                ClickHandler(
                    this,
                    15
                )
            )
            rejectModeDialog?.show()
            return true
        }

        return false
    }

    /**
     * A null list or a null adapter leaves the screen unchanged, and any exception from the
     * adapter is printed and swallowed.
     */
    fun refreshVehicleList(vehicles: List<PrimaryVehicleResponse.PrimaryVehicleList>?) {
        try {
            val log =
                vehicleListViewModel.primaryVehicles.toString()

            vehicles?.let {
                vehicleListAdapter?.updateVehicles(
                    it,
                    this,
                    menuItem
                )
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            "Exception : $Unit"
        }
    }
}

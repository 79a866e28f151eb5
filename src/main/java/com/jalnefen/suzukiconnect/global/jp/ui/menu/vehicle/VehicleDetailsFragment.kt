/*
 * Shows one vehicle's information screen inside the dashboard activity: status, registration
 * number, model, odometer reading and image, plus taps that open the stop-watching and
 * driver-authorisation dialogs. onCreateView fills the labels from fixed demo strings or from the
 * navigation arguments. onResume sets up the activity toolbar and, when a contract ID exists,
 * starts a status request. onRoeLoaded then uses the returned RoEStatus to choose the odometer
 * text, and onClick uses that same value to choose a dialog. Dialog references live in fields so
 * each can be dismissed in onDestroyView, and the dashboard listener is added in onResume and
 * removed in onPause.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel

import agent.InstanaAgent
import app.binding.AbstractLoaderBinding
import app.context.ContextHolder
import app.session.DemoModePrefs
import app.ui.ImageLoader
import app.vehicle.BaseFragment
import app.vehicle.RemoveGuestClickListener
import app.vehicle.VehicleDetailsListener
import app.vehicle.VehicleDialogClickListener
import app.vehicle.VehicleDialogDismissListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import vehicle.coroutines.getRoeStatusCoroutine

import suzuki.app.A017.SzkCnnctJp.R

import java.math.BigInteger
import java.text.NumberFormat
import java.util.Locale

/**
 * Acts as the view-model listener, the click handler for its own layouts and the toolbar back
 * icon, and a DashboardActivity listener, so most results come back through the overrides below.
 */
class VehicleDetailsFragment : BaseFragment<AbstractLoaderBinding, VehicleDetailsViewModel>(),
    VehicleDetailsListener, View.OnClickListener, DashboardActivity.DashboardListener {


    /**
     * Created lazily on first access, which is why onCreateView reads it once before wiring the
     * binding and the listener.
     */
    val viewModel: VehicleDetailsViewModel by viewModels()

    private lateinit var vehicleInformationBinding: AbstractLoaderBinding
    /**
     * Comes from fixed demo strings in demo mode, otherwise from the "singleVehicleDetails"
     * argument; stays null if no arguments were passed.
     */
    var vehicleDetails: PrimaryVehicleResponse.PrimaryVehicleList? = null
    lateinit var prefHelper: DemoModePrefs
    /**
     * Kept so onClick can avoid opening a second copy while one exists, and so onDestroyView can
     * dismiss it.
     */
    var stopWatchingDialog: Dialog? = null
    /**
     * Holds whichever authorisation dialog was opened last from the loader layout; onDestroyView
     * dismisses and clears it.
     */
    var suspensionDialog: Dialog? = null
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    /**
     * Nullable because Bundle reads through arguments?. give null when the fragment has no
     * arguments.
     */
    private var isPrimaryVehicle: Boolean? = false
    /**
     * Set in onAttach by casting the context, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    lateinit var dashboardActivity: DashboardActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cache the activity reference
        dashboardActivity = context as DashboardActivity
    }
    // Define a back press callback
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Navigates up only while a view exists, since requireView would throw otherwise.
        override fun handleOnBackPressed() {
            // Handle back navigation logic
            if (view != null) {
                Navigation.findNavController(requireView())
                    .navigateUp()
            }
            onDetach()
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is stored in a field because onRoeLoaded and onClick later update its views
        // and compare against its view IDs.
        vehicleInformationBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_information, container, false)

        vehicleInformationBinding.lifecycleOwner = viewLifecycleOwner

        val view = vehicleInformationBinding
        // Creates the view model before the binding is set up
        viewModel
        view.updateView()
        // Registers this fragment for view-model callbacks; onDestroyView passes null to end that
        // link.
        viewModel.setListener(this)

        InstanaAgent.trackScreen("VehicleDetailsFragment")

        // Demo mode builds a fixed vehicle with an odometer of 3616 and always treats it as the
        // primary vehicle, so the stop-watching layout is hidden.
        if (prefHelper.isDemoMode()) {
            context?.let {
                val model = it.resources.getString(R.string.demo_vehicle_info_model)
                val license = it.resources.getString(R.string.demo_vehicle_info_license)
                val status = it.resources.getString(R.string.demo_vehicle_info_status)
                vehicleDetails = PrimaryVehicleResponse.PrimaryVehicleList(
                        vehicleStatus = status, vrn = license, brandCode = model,
                        odoMeterReading = 3616L
                )
            }
           isPrimaryVehicle = true
            activity?.let {
                val drawable = ContextCompat.getDrawable(it, R.drawable.car_new)
                view.loaderIcon.setImageDrawable(drawable)
            }

        } else {
            // Outside demo mode, getBoolean returns false when the "isPrimaryVehicle" key is
            // missing from existing arguments.
            vehicleDetails = arguments?.getParcelable("singleVehicleDetails")
            isPrimaryVehicle = arguments?.getBoolean("isPrimaryVehicle")
        }


        // Hidden for the primary vehicle
        view.contentLayout.visibility = if (isPrimaryVehicle!!) View.GONE else View.VISIBLE

        // The primary vehicle and a secondary (watched) vehicle use different contract-status
        // subtitles.
        if (isPrimaryVehicle!!) {
            val statusText = context?.resources?.getText(R.string.contract_status)
            view.subtitleText.text = statusText
        } else {
            val statusText = context?.resources?.getText(R.string.contract_status_secondary)
            view.subtitleText.text = statusText
        }
        view.footerText.text = vehicleDetails?.brandCode
        // Only the next assignment is controlled by this check, so the odometer text is set here
        // only in demo mode; for example 3616 becomes "3,616" plus the km string under Locale.US.
        // Outside demo mode onRoeLoaded fills it.
        if(prefHelper.isDemoMode())
        view.detailText.text = "${
            NumberFormat.getNumberInstance(Locale.US)
                .format(vehicleDetails?.odoMeterReading?.let { BigInteger.valueOf(it) })
        } ${
            activity?.resources?.getString(R.string.km)
        }"
        view.statusText.text = vehicleDetails?.vrn

        // The car drawable is passed as the image to use besides vehicleImage, along with the
        // loader bar view.
        ImageLoader.loadImage(
            activity,
            view.loaderIcon, vehicleDetails?.vehicleImage,
            activity?.let { ContextCompat.getDrawable(it, R.drawable.car) },
            view.loaderBar
        )

        view.titleText.text = vehicleDetails?.vehicleStatus
        // Both layouts send taps to onClick, which tells them apart by view ID.
        view.contentLayout.setOnClickListener(this)
        view.loaderLayout.setOnClickListener(this)
        return view.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when this view is
        // destroyed and it never outlives the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // The shared model is scoped to the activity, so isPrimaryUser is common to all fragments on
        // the dashboard.
        dashboardSharedViewModel = activity?.run {
            ViewModelProvider(this)[DashboardSharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
    }

    override fun onRoeLoaded(result: GetRoeResponse) {
        viewModel.roeResponse = result
        // vehicleId ends up holding RoEStatus, or null when any part of the response chain is
        // missing; onClick then branches on this value.
        viewModel.vehicleId = if (viewModel.roeResponse?.result?.data?.RoEStatus != null) {
            viewModel.roeResponse?.result!!.data?.RoEStatus
        } else {
            null
        }
        // Status 1 shows the real odometer. Any other value, null included, shows a placeholder.
        when (viewModel.vehicleId) {
            1 -> {
                vehicleInformationBinding.detailText.text =
                    if (vehicleDetails?.odoMeterReading == null) {
                        dashboardActivity.getString(R.string.dash)
                    } else {
                        // Formats with grouping for the default locale before inserting into
                        // value_km; for example 12345 becomes "12,345" under an English locale.
                        activity?.resources
                            ?.getString(R.string.value_km)?.format(
                                NumberFormat.getIntegerInstance(Locale.getDefault()).format(
                                    vehicleDetails?.odoMeterReading?.let {
                                        BigInteger.valueOf(it)
                                    }
                                )
                            )
                    }
            }

            else -> {
                // For the primary vehicle the loader layout is made visible so it can be tapped
                // for the authorisation dialogs, and the dash-km text is shown in the disabled
                // colour.
                if (isPrimaryVehicle == true) {
                    vehicleInformationBinding.loaderLayout.visibility = View.VISIBLE
                    vehicleInformationBinding.detailText.text =
                        activity?.resources?.getString(R.string.dash_km)
                    (dashboardActivity).getColor(R.color.set_disabled_color).also {
                        vehicleInformationBinding.detailText.setTextColor(it)
                    }
                } else {
                    vehicleInformationBinding.detailText.text =
                        dashboardActivity.getString(R.string.cannot_be_obtained)
                }
            }
        }
    }

    override fun onGeneralError(result: ErrorResponse) {
    }

    /**
     * Update errors send the user to the user-access update screen, but only while a view exists.
     */
    override fun onUpdateError(errorResponse: ErrorResponse) {
        if (view != null) {
            Navigation.findNavController(requireView())
                .navigate(R.id.action_user_access_update, null, null)
        }
    }

    /**
     * Stores the new JWT, refresh token and selected contract ID before navigating to the same
     * screen as onUpdateError; a null contract ID is saved as the text "null".
     */
    override fun onTokenUpdated(tokenUpdateResponse: TokenUpdateResponse) {
        requirePreferenceManager().putString(
            "key_jwt_token",
            tokenUpdateResponse.getResult().token
        )
        requirePreferenceManager().putString(
            "refresh_token",
            tokenUpdateResponse.getResult().refreshToken
        )
        requirePreferenceManager().putString(
            "contract_id",
            tokenUpdateResponse.getResult().data?.selectedContractID.toString()
        )
        if (view != null) {
            Navigation.findNavController(requireView())
                .navigate(R.id.action_user_access_update, null, null)
        }
    }

    /**
     * Handles the content layout, the loader layout and the toolbar back icon. A null view or an
     * unknown ID does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null && id == vehicleInformationBinding.contentLayout.id) {
            // Opens only if no stop-watching dialog is already held and the activity exists and is
            // not finishing.
            if (stopWatchingDialog == null && activity != null && !activity?.isFinishing!!) {
                val mActivity = activity
                // The remove and cancel buttons get listeners built with this fragment and the
                // argument 1.
                val removeListener = RemoveGuestClickListener(this, 1)
                val cancelListener = VehicleDialogDismissListener(this, 1)
                var dialog: Dialog? = null
                if (mActivity != null) {
                    dialog = Dialog(mActivity)
                    // Full-screen layout, a transparent background and no title are applied before
                    // setContentView, because requestFeature must run before content is set.
                    if (dialog.window != null) {
                        dialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                    }
                    dialog.setContentView(R.layout.dialog_stop_watching_vehcile)
                    dialog.findViewById<Button>(R.id.btnRemove).setOnClickListener(removeListener)
                    dialog.findViewById<TextView>(R.id.btnCancel).setOnClickListener(cancelListener)
                    // Neither back nor an outside tap closes it, so only the two buttons can
                    // dismiss it.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    m_2.currentDialog = dialog
                }
                stopWatchingDialog = dialog!!
                dialog.show()
            }
        } else if (id != null && id == vehicleInformationBinding.loaderLayout.id) {
            // Status 2 shows the expires-soon dialog only to the primary user and only once, while
            // suspensionDialog is still null.
            if (viewModel.vehicleId == 2 && dashboardSharedViewModel.isPrimaryUser) {
                if (suspensionDialog == null) {
                    suspensionDialog =
                        m_2.showDriverAuthExpiresSoonDialog(
                            activity,
                            VehicleDialogDismissListener(this,0),
                            VehicleDialogClickListener(this, 1)
                        )
                    suspensionDialog?.setCanceledOnTouchOutside(false)
                    if (suspensionDialog?.isShowing == false) suspensionDialog!!.show()
                }
            } else if (viewModel.vehicleId == 3 || viewModel.vehicleId == 0) {
                // Statuses 3 and 0 build a new expired dialog on every tap and replace the stored
                // reference; vehicleId cannot be null in this branch.
                suspensionDialog =
                    m_2.showDriverAuthExpiredDialog(
                        activity,
                        viewModel.vehicleId!!,
                        VehicleDialogClickListener(this, 0),
                        RemoveGuestClickListener(this, 0),
                        dashboardSharedViewModel.isPrimaryUser
                    )
                suspensionDialog?.setCanceledOnTouchOutside(false)
                if (suspensionDialog?.isShowing == false) suspensionDialog!!.show()
            }
        } else if (id == dashboardActivity.getToolbar()
                ?.findViewById<ImageView>(R.id.ivBack)?.id) {
            // Toolbar back icon, registered in onResume, navigates up if a view exists.
            view?.let { Navigation.findNavController(it).navigateUp() }
        }
    }

    /**
     * Passes the contract ID as a string, so a missing ID arrives as "null".
     */
    fun navigateToDriverAuthentication() {
        if (view != null) {
            val bundle = Bundle()
            bundle.putString("contractID", vehicleDetails?.contractID.toString())
            Navigation.findNavController(requireView())
                .navigate(
                    R.id.fragment_driver_authentication,
                    bundle,
                    null
                )
        }
    }

    override fun showNotification(message: NotificationMessage) {
        // Non-silent notifications are handed to the activity to display.
        if (!message.isSilentNotification) dashboardActivity.showNotificationView(message)
        else {
            val alertId = message.alertId
            if (alertId == 100) {
                if (requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false) {
                }
            }
        }
    }

    override fun onGuestRemoved(response: RemoveGuestResponse) {
        // Posted to the main looper so navigation runs on the UI thread, whichever thread delivers
        // the result; it is skipped if the view is already gone.
        Handler(Looper.getMainLooper()).post {
            if (view != null)
            Navigation.findNavController(requireView()).navigateUp()
        }
    }

    override fun onHideLoading() {
        // Loading callbacks map onto BaseFragment's progress display and its scheduled dismissal.
        scheduleProgressDismiss()
    }

    override fun onShowLoading() {
        showProgress("")
    }

    override fun onGuestRemoveError(errorResponse: ErrorResponse) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dialogs are dismissed and cleared so that a recreated view starts with no stale dialog
        // and the null checks in onClick work again.
        stopWatchingDialog?.dismiss()
        stopWatchingDialog = null
        suspensionDialog?.dismiss()
        suspensionDialog = null
        // Stops view-model callbacks from reaching a fragment that no longer has a view.
        viewModel.setListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Clears the toolbar title and unregisters from the activity, undoing what onResume set;
        // the progress display is also scheduled for dismissal.
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = ""
        dashboardActivity.removeDashboardListener(this)
        scheduleProgressDismiss()
    }

    override fun onResume() {
        super.onResume()
        // The activity's header is shared, so each resume resets it and shows only the back icon
        // and the vehicle-info title.
        dashboardActivity.resetHeaderViews()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getSupportImageView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = activity?.resources?.getString(R.string.vehicle_info)
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
         dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        // The back icon's clicks route to this fragment's onClick third branch.
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(this)
        dashboardActivity.addDashboardListener(this)
        val activityObj = activity
        // The status request needs a contract ID and an attached activity; demo vehicles have no
        // contract ID, so they skip it.
        if (vehicleDetails?.contractID != null && activityObj != null) {

            // Make sure the shared ContextHolder instance exists
            val fragmentActivity = requireActivity()
            // Double-checked locking on ContextHolder.lock creates the shared instance at most
            // once even if several threads get here together.
            if (ContextHolder.instance == null) {
                synchronized(ContextHolder.lock) {
                    if (ContextHolder.instance == null) {
                        ContextHolder.instance = ContextHolder(fragmentActivity)
                    }
                }
            }
            checkNotNull(ContextHolder.instance)
            // Runs only once the view model has a navigator. viewModelScope cancels the coroutine
            // when the view model is cleared, not when this view is destroyed.
            if (viewModel.getNavigator() != null) {
                val contractId = vehicleDetails?.contractID!!
                viewModel.viewModelScope.launch { getRoeStatusCoroutine(viewModel, contractId) }
            }
        }

    }
}

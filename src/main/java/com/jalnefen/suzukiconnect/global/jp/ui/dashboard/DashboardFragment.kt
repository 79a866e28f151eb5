/*
 * Runs the dashboard screen. onViewCreated attaches observers and calls loadDashboard, whose
 * results come back through the DemoDashboardCallbacks overrides; onDashboardLoaded fills the
 * tiles, the fuel gauge and the vehicle list, then starts the RoE check. performRemoteOperation
 * sends the operation named in the shared view model's status message. When no r_key is stored,
 * the PIN path runs first, and hazard_on first runs the location permission and distance check.
 * Both the accepted and the failed result clear the busy state and reload the dashboard. Demo mode
 * takes its door and hazard states from the activity's demo view model instead of the network.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.m_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CallbackAdapter
import app.base.ListHolder
import app.binding.DashboardBinding
import app.component.ActionGlobalDestPreferredDealerFragment
import app.dashboard.work.BravoRixOperationCoroutine
import app.dashboard.work.DashboardLoadCoroutine
import app.dashboard.work.DeleteRoeStatusCoroutine
import app.dashboard.work.RoeAuthCheckedStatusCoroutine
import app.dashboard.work.SaveRoeAuthDataRoutine
import app.dashboard.work.UpdateRoeAuthIsCheckedRoutine
import app.dashboard3.BottomSheetExpandListener
import app.dashboard3.DashboardChangeObserver
import app.dashboard3.DashboardClickListener
import app.dashboard3.DashboardClickListener2
import app.dashboard3.DashboardObserver
import app.dashboard3.DashboardObserver2
import app.dashboard3.DashboardRefreshListener
import app.dashboard3.DashboardSecondaryClickListener
import app.dashboard3.DemoDashboardCallbacks
import app.dashboard3.RemoteOperationClickListener
import app.dashboard3.RemotePinStateCollector
import app.dashboard3.VehicleListAdapter
import app.dashboard3.runDemoModeUi
import app.dashboard3.runDemoWelcomeLaunch
import app.dashboard.DashboardTileLongClickListener
import app.session.DemoModePrefs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.data.db.SConnectDatabase
import com.jalnefen.suzukiconnect.global.jp.data.db.entities.RoeAuthExpiryEntity
import com.jalnefen.suzukiconnect.global.jp.data.db.repository.RoeAuthExpiryRepository
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.utils.location.LocationViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile.ProfileViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel
import dashboard.DashboardBaseFragment
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R

/**
 * The home screen: the selected vehicle's status (door lock, hazard, AC, fuel, range), vehicle
 * switching from the title's bottom sheet, the remote door lock / hazard / AC tiles, the location
 * check before a remote operation, demo mode and pull to refresh. Its observers, click listeners
 * and coroutines are the classes in app/dashboard3.
 */
class DashboardFragment : DashboardBaseFragment<DashboardBinding, DashboardViewModel>(),
    DemoDashboardCallbacks,
    DashboardActivity.DashboardListener {

    /**
     * Living in the companion object, this is a single LiveData shared by every instance of the
     * fragment; each view observes it with its own view lifecycle.
     */
    companion object {
        /**
         * Set when a dashboard load finishes; the pull-to-refresh observer stops the spinner.
         */
        @JvmField
        val dashboardEvent = MutableLiveData<Boolean>()
    }

    // Injected by FragmentInjector.injectDashboard.
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Must be injected before onViewCreated, because loadDashboard reads it through prefHelper
     * there; a missing injection throws UninitializedPropertyAccessException.
     */
    lateinit var listener: DemoModePrefs

    /**
     * Only a second name for listener, so both always return the same object.
     */
    val prefHelper: DemoModePrefs
        get() = listener

    /**
     * Activity-scoped, so every fragment of the same activity gets this same view model instance,
     * and its state survives this fragment's view.
     */
    val dashboardViewModel: DashboardViewModel by activityViewModels()
    /**
     * Kept as a Lazy; startRemoteOperation reads .value, so the profile view model is created only
     * when first needed.
     */
    val profileViewModel: Lazy<ProfileViewModel> = activityViewModels()
    /**
     * These three are null until onViewCreated fills them from the activity's ViewModelProvider,
     * which is why every use goes through ?.
     */
    var sharedViewModel: DashboardSharedViewModel? = null
    var notificationSharedViewModel: NotificationSharedViewModel? = null
    var locationViewModel: LocationViewModel? = null

    /** The vehicles' RoE auth records in the app's Room store. */
    private val roeAuthRepository by lazy {
        // Opened on first use, in checkRoeAuth or the RoE notice; requireContext throws if the
        // fragment is detached at that moment.
        SConnectDatabase.getDatabase(requireContext()).let { RoeAuthExpiryRepository(it, it.getRoeAuthExpiryDao()) }
    }

    /**
     * The lateinit views and launchers must be set before use: the binding in onCreateView, the
     * launchers in onCreate.
     */
    lateinit var mDashboardFragmentBinding: DashboardBinding
    lateinit var acDialogView: View
    lateinit var activityLauncher: ActivityResultLauncher<Intent>
    /**
     * Its result feeds the callback registered in onCreate.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    // The vehicle list sheet opened from the title, and the sheet of a remote operation.
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set each time buildVehicleSheet builds the vehicle sheet.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Holds the most recently opened door or hazard sheet; each new sheet replaces it, and
     * bottomSheetCallback dismisses it when its sheet is hidden.
     */
    var autoBottomSheet: BottomSheetDialog? = null
    /**
     * Dismissed and reset to null by dismissDialogs.
     */
    var dialog2: Dialog? = null
    /**
     * Holds the location dialog built by onLocationUnavailable.
     */
    var confirmDialog: Dialog? = null

    // Pull-to-refresh header views.
    var hazardStatus: TextView? = null
    /**
     * Found in onCreateView; onRefresh clears its animation.
     */
    var carImage: ImageView? = null
    /**
     * Found in onCreateView.
     */
    var ivRefresh: ImageView? = null

    /**
     * While true, checkPermissions returns at once. It is reset to false by
     * checkLocationPermission, requestLocationPermission and startLocationUpdates, so the
     * permission is read again on their next check.
     */
    var hasCheckedPermission = false
    /**
     * Set by requestLocationPermission; while true, onResume skips checkPermissions.
     */
    var isRoeCheckPending = false
    /**
     * True when fine or coarse location is granted. Opening the door or hazard sheet also sets it
     * to true.
     */
    var locationFlag = false
    var mode = 0

    /**
     * Reacts only to STATE_HIDDEN, closing the dialog that owns the hidden sheet.
     */
    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) autoBottomSheet?.dismiss()
        }

        // Required by the abstract callback; sliding needs no handling.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Both launchers are registered in onCreate, because registerForActivityResult must be called
     * before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning from the app's settings screen re-checks the location permission.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 3))
        // If any requested permission was granted, the check is re-run, and it starts location
        // updates when a check is pending. If all were denied, or the result map is empty, the
        // location dialog is shown.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.any { it }) checkLocationPermission() else onLocationUnavailable()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding's lifecycle owner is the view's, so its observers stop with the view.
        mDashboardFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)
        mDashboardFragmentBinding.lifecycleOwner = viewLifecycleOwner
        // The view model reports its results to this fragment through the DemoDashboardCallbacks
        // methods below.
        dashboardViewModel.setCallback(this)
        val root = mDashboardFragmentBinding.root
        // These header views are kept in fields so onRefresh can reset them.
        hazardStatus = root.findViewById(R.id.updateStatus)
        carImage = root.findViewById(R.id.carView)
        ivRefresh = root.findViewById(R.id.refreshIcon)
        // vinNumber holds the door lock status that onDashboardLoaded and the demo load store
        // there. A null status passes "-1", which showDoorLockSheet treats as not "0", so the
        // sheet offers lock.
        mDashboardFragmentBinding.doorLock.setOnClickListener { showDoorLockSheet(dashboardViewModel.vinNumber ?: "-1") }
        // lastUpdatedTime holds the hazard status. A null status passes "-1", which is not "1", so
        // the sheet offers turn on.
        mDashboardFragmentBinding.hazardLight.setOnClickListener { showHazardLightDialog(dashboardViewModel.lastUpdatedTime ?: "-1") }
        // navigate does nothing once the view is gone.
        mDashboardFragmentBinding.acIcon.setOnClickListener { navigate(R.id.action_navigationFragment_to_fragment_remote_ac) }
        mDashboardFragmentBinding.maintenanceView.setOnClickListener { navigate(R.id.warning_light_fragment) }
        mDashboardFragmentBinding.GeofenceSettingsView.setOnClickListener { navigate(R.id.action_navigationFragment_to_fragment_geofence_list) }
        mDashboardFragmentBinding.menuView.setOnClickListener { navigate(R.id.menuFragment) }
        // The menu tile's long click goes to DashboardTileLongClickListener.
        mDashboardFragmentBinding.menuView.setOnLongClickListener(DashboardTileLongClickListener(this, 1))
        // The pull gesture is handled by DashboardRefreshListener with the car progress view. The
        // spinner stops when dashboardEvent fires.
        mDashboardFragmentBinding.vehicleSlideRefreshLayout.setOnPullRefreshListener(
            DashboardRefreshListener(this, mDashboardFragmentBinding.pbCarView)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Scoped to the activity, so these view models are shared with the screens that write into
        // them, such as the PIN and remote AC screens.
        sharedViewModel = ViewModelProvider(activity)[DashboardSharedViewModel::class.java]
        notificationSharedViewModel = ViewModelProvider(activity)[NotificationSharedViewModel::class.java]
        locationViewModel = ViewModelProvider(activity)[LocationViewModel::class.java]
        // Each observer is bound to viewLifecycleOwner and is removed when the view is destroyed.
        dashboardViewModel.roeAuthExpiry.observe(viewLifecycleOwner, DashboardChangeObserver(this, 0))
        dashboardEvent.observe(viewLifecycleOwner, DashboardChangeObserver(this, 2))
        sharedViewModel?.titleMessage?.observe(viewLifecycleOwner, DashboardObserver(this, 3))
        notificationSharedViewModel?.flagFour?.observe(viewLifecycleOwner, DashboardObserver(this, 4))
        // Passes only the list's size, which is null when the list is null.
        dashboardViewModel.vehicleList.observe(viewLifecycleOwner) { DashboardObserver2(this, 2).onChanged(it?.size) }
        // Runs in the view's lifecycle scope and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { runDemoWelcomeLaunch() }
        // Back from the PIN screen: the r_key it publishes sends the pending operation.
        sharedViewModel?.errorMessage?.observe(viewLifecycleOwner, DashboardObserver2(this, 3))
        // Called after every observer is attached, so the first load's results are seen.
        loadDashboard()
    }

    /**
     * The activity listener is added here and removed in onPause, so notifications reach the
     * dashboard only while it is resumed.
     */
    override fun onResume() {
        super.onResume()
        // Registers this fragment with the activity; onPause removes it.
        dashboardActivity.addListener(this)
        // The bottom navigation, toolbar and primary icon are made visible each time the dashboard
        // resumes.
        dashboardActivity.bottomNavigation?.visibility = View.VISIBLE
        dashboardActivity.primaryIconView?.visibility = View.VISIBLE
        // The primary icon's click goes to DashboardClickListener2.
        dashboardActivity.primaryIconView?.setOnClickListener(DashboardClickListener2(this, 2))
        dashboardActivity.toolbar?.visibility = View.VISIBLE
        // The dashboard's own bar (as the demo dashboard's): the bell and the vehicle's name as its title, with the update time; the previous
        // screen's big title, back, close and actions go.
        dashboardActivity.toolbar?.apply {
            // Shown in the toolbar: the bell, the title layout, the update time and the auto-size
            // title.
            listOf(R.id.notification, R.id.screenTitleLayout, R.id.updated_time, R.id.screen_titleAutoSize).forEach { findViewById<View>(it)?.visibility = View.VISIBLE }
            // Hidden in the toolbar: the other screens' titles, back, close and action views.
            listOf(R.id.screenBigTitle, R.id.screenBigTitleDCM, R.id.pb, R.id.ivBack, R.id.ivClose, R.id.layoutAbout, R.id.layoutAboutGeoFence,
                R.id.editGeofence, R.id.btnDone, R.id.screen_title).forEach { findViewById<View>(it)?.visibility = View.GONE }
        }
        // The bell's click goes to DashboardClickListener.
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.setOnClickListener(DashboardClickListener(this, 5))
        // Resets the activity's double-back-to-exit state each time the dashboard resumes.
        DashboardActivity.doubleBackToExitPressed = false
        // Demo mode runs its UI in the view's scope, so leaving the view cancels it.
        if (prefHelper.isDemoMode()) viewLifecycleOwner.lifecycleScope.launch { runDemoModeUi() }
        // A distance check started on return from the PIN has just read the permission and waits for the location.
        if (!isRoeCheckPending) checkPermissions()
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener that onResume added.
        dashboardActivity.removeListener(this)
        // The vehicle's name is the dashboard's own title; other screens write theirs in screen_title.
        dashboardActivity.toolbar?.findViewById<View>(R.id.screen_titleAutoSize)?.visibility = View.GONE
        // Restores the plain title that onResume hid, for the screen that comes next.
        dashboardActivity.toolbar?.findViewById<View>(R.id.screen_title)?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // The dialogs are closed before the base class tears down the view they belong to.
        dismissDialogs()
        super.onDestroyView()
    }

    private fun navigate(id: Int) {
        // When the view is gone, nothing happens; requireView would throw instead.
        if (view != null) Navigation.findNavController(requireView()).navigate(id, null, null)
    }

    /**
     * Loads the selected vehicle's dashboard; demo mode shows the stored demo state instead.
     */
    fun loadDashboard() {
        // Demo mode sets only the door and hazard tiles and returns; the AC tile and the vehicle
        // list are left as they are.
        if (prefHelper.isDemoMode()) {
            val demo = dashboardActivity.getDemoViewModel()
            dashboardViewModel.vinNumber = demo.doorLockState
            dashboardViewModel.lastUpdatedTime = demo.hazardState
            sendDoorLockCommand(demo.doorLockState ?: "-1", "", "")
            sendHazardCommand(demo.hazardState ?: "-1", "", "")
            return
        }
        // The stored value must be a decimal number for BigInteger; the default "0" gives contract
        // id 0.
        dashboardViewModel.contractId = preferenceManager.getString("contract_id", "0")?.let { BigInteger(it) }
        val vm = dashboardViewModel
        // Launched in the view model's scope, so the load outlives the fragment's view; its result
        // arrives through onDashboardLoaded or onLoadFailed.
        vm.viewModelScope.launch { DashboardLoadCoroutine(vm).execute() }
    }

    // ---- vehicle switching

    /**
     * Shows the vehicle at this index of the list, when there is one.
     */
    fun updateMode(mode: Int) {
        // Nothing happens when no list is loaded yet or the index is out of range, for example
        // index 3 with two vehicles.
        val vehicles = dashboardViewModel.vehicleList.value ?: return
        if (mode in vehicles.indices) selectVehicle(vehicles[mode])
    }

    private fun selectVehicle(vehicle: Vehicle) {
        // The stored contract id decides which vehicle the next load and onDashboardLoaded select,
        // so it is written before loadDashboard.
        bottomSheetDialog?.dismiss()
        preferenceManager.putString2("contract_id", vehicle.contractId)
        sharedViewModel?.titleMessage?.value = vehicle.vehicleName
        loadDashboard()
    }

    private fun buildVehicleSheet(vehicles: List<Vehicle>) {
        // A new sheet is built after each load, so its list matches the latest vehicles; this
        // method builds it but does not show it.
        val sheet = BottomSheetDialog(dashboardActivity, R.style.AppBottomSheetDialogTheme)
        sheet.setContentView(R.layout.multiple_vehicle_slide_view)
        recyclerView = sheet.findViewById(R.id.rv_multiple_vehicle)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Tapping a row goes through selectVehicle.
        recyclerView?.adapter = VehicleListAdapter(context) { selectVehicle(it) }.also { it.vehicles = vehicles }
        sheet.setOnShowListener(BottomSheetExpandListener(this))
        bottomSheetDialog = sheet
    }

    fun openSupportBar() {
        // Navigates to the preferred dealer only when call details exist for the stored contract
        // id.
        dashboardActivity.showSupportBottomSheet {
            val id = preferenceManager.getString("contract_id", "0")?.let { BigInteger(it) }
            val callDetails = id?.let { sharedViewModel?.getDealerCallDetails(it) }
            if (callDetails != null) findNavController().navigate(ActionGlobalDestPreferredDealerFragment(callDetails))
        }
    }

    // ---- dialogs

    fun dismissDialog() {
        // Clearing the field as well lets check24HourRoeNotification show the notice again on a
        // later load.
        secondaryDialog?.dismiss()
        secondaryDialog = null
    }

    /**
     * Closes every dialog the fragment holds. The two sheets keep their references; the others are
     * reset to null.
     */
    fun dismissDialogs() {
        bottomSheetDialog?.dismiss()
        autoBottomSheet?.dismiss()
        alertDialog?.dismiss()
        alertDialog = null
        confirmDialog?.dismiss()
        confirmDialog = null
        dialog2?.dismiss()
        dialog2 = null
        dismissDialog()
    }

    fun onTempDialogClosed() {
        // A null status message leaves no operation pending for performRemoteOperation.
        sharedViewModel?.showStatusMessage(null)
    }

    /**
     * The vehicle's RoE running out (status 2, "expires soon") keeps an RoE auth record: saved once,
     * unchecked and stamped with the time it is saved, then read back for the notice. Any other
     * status drops the contract's record, so that the next time the RoE runs out starts a new one.
     */
    private fun checkRoeAuth(roe: DashBoardResponse.RoeNewModel?) {
        // The view model and repository are read here, on the main thread, before the coroutine
        // starts.
        val vm = dashboardViewModel
        val repository = roeAuthRepository
        // Set before the launch so the coroutine branches on it. A null roe or any status other
        // than 2 gives false and deletes the record.
        vm.secondaryVisible = roe?.roEStatus == 2
        vm.viewModelScope.launch {
            if (vm.secondaryVisible) {
                SaveRoeAuthDataRoutine(repository, vm, isListApiHasRoeAccess = false).run()
                RoeAuthCheckedStatusCoroutine(repository, vm).execute()
            } else {
                DeleteRoeStatusCoroutine(repository, vm).execute()
            }
        }
    }

    /**
     * Shows the RoE expiry notice once: while the unchecked record is less than 24 hours old (its
     * expiryDate is the time SaveRoeAuthDataRoutine saved it, in that routine's pattern). The record
     * is then marked checked, so no later load shows it again.
     */
    fun check24HourRoeNotification(entity: RoeAuthExpiryEntity?) {
        // Returns when there is no record, the record is already checked, or a notice dialog is
        // already showing.
        if (entity == null || entity.isChecked || secondaryDialog?.isShowing == true) return
        val saved = try {
            // A missing expiryDate returns from the method. A date that does not parse becomes
            // null and returns just below.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(entity.expiryDate ?: return)
        } catch (e: Exception) {
            null
        } ?: return
        // The window is 86,400,000 ms. A record saved at 10:00 and read at 09:00 the next day is
        // 82,800,000 ms old and shows the notice; at 11:00 it does not. A saved time in the future
        // gives a negative difference and is skipped.
        if (System.currentTimeMillis() - saved.time in 0..24 * 60 * 60 * 1000L) {
            // Marked checked in memory before the coroutine saves it, so this same entity returns
            // at the guard if it is passed in again.
            entity.isChecked = true
            dashboardViewModel.dialogShowing = true
            // Both buttons of the notice are handled by listeners built with this fragment.
            secondaryDialog = m_2.showDriverAuthExpiresSoonDialog(dashboardActivity, DashboardClickListener(this, 2), DashboardClickListener2(this, 3))
            secondaryDialog?.show()
            val vm = dashboardViewModel
            // Persists the checked flag, so a later load does not show the notice again.
            vm.viewModelScope.launch { UpdateRoeAuthIsCheckedRoutine(roeAuthRepository, true, vm).run() }
        }
    }

    // ---- location check before a remote operation

    fun checkPermissions() {
        // Reads the permission only once until a caller resets the flag. With no context, the flag
        // stays set and locationFlag keeps its old value.
        if (hasCheckedPermission) return
        hasCheckedPermission = true
        val context = context ?: return
        // Either fine or coarse location is enough.
        locationFlag = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun checkLocationPermission() {
        // Forces a fresh permission read. Location updates start only when a check was requested
        // and the permission is now held.
        hasCheckedPermission = false
        checkPermissions()
        if (locationFlag && isRoeCheckPending) startLocationUpdates()
    }

    fun requestLocationPermission() {
        // Marks a check as pending before the permission read, so that a grant arriving through
        // the launcher continues it in checkLocationPermission.
        isRoeCheckPending = true
        hasCheckedPermission = false
        checkPermissions()
        // Permission already held goes straight to location updates; otherwise both permissions
        // are requested.
        if (locationFlag) startLocationUpdates()
        else permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    private fun startLocationUpdates() {
        hasCheckedPermission = false
        // The location data goes to DashboardChangeObserver, bound to the view's lifecycle.
        locationViewModel?.locationData?.observe(viewLifecycleOwner, DashboardChangeObserver(this, 1))
    }

    /**
     * Without the location permission the operation can't start: the dialog offers the app's
     * settings screen.
     */
    fun onLocationUnavailable() {
        // Both buttons start with null listeners and are given their real listeners after show,
        // since AlertDialog creates its buttons only then. Listeners set on the buttons this way
        // also keep the dialog from closing itself on a tap.
        val dialog = AlertDialog.Builder(dashboardActivity)
            .setMessage(R.string.couldn_t_confirm_allowance_of_user_location_please_confirm_again)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Kept so that dismissDialogs can close it.
        confirmDialog = dialog
        dialog.show()
        // The positive and negative buttons go to the listeners built with this fragment.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DashboardClickListener2(this, 4))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(DashboardSecondaryClickListener(this, 6))
    }

    // ---- remote operations

    /**
     * The door sheet: state "0" (locked) offers unlock, "1" (unlocked) offers lock.
     */
    fun showDoorLockSheet(state: String) {
        // Layout, texts and the operation name follow the state passed in.
        val sheet = BottomSheetDialog(dashboardActivity, R.style.AppBottomSheetDialogTheme)
        sheet.setContentView(R.layout.door_unlock_slide_view)
        // The operation and the state are boxed in Ref objects so RemoteOperationClickListener
        // shares the same values.
        val ops = Ref.ObjectRef<String>()
        val initiate = Ref.ObjectRef<String?>()
        initiate.element = state
        // Only "0" offers unlock; "1", "2" and "-1" all offer lock.
        if (state == "0") {
            ops.element = "door_unlock"
            sheet.findViewById<TextView>(R.id.remoteLock)?.text = getString(R.string.unlock)
            sheet.findViewById<ImageView>(R.id.lockIcon)?.setImageResource(R.drawable.ic_icon_lockopen)
            sheet.findViewById<TextView>(R.id.doorMessage)?.text = getText(R.string.door_unlock_message)
        } else {
            ops.element = "door_lock"
            sheet.findViewById<TextView>(R.id.remoteLock)?.text = getString(R.string.lock)
            sheet.findViewById<ImageView>(R.id.lockIcon)?.setImageResource(R.drawable.ic_icon_unlocked)
            sheet.findViewById<TextView>(R.id.doorMessage)?.text = getText(R.string.door_lock_message)
        }
        // The unlock button's tap goes to RemoteOperationClickListener with the two boxes.
        sheet.findViewById<LinearLayout>(R.id.unlocking)?.setOnClickListener(RemoteOperationClickListener(this, ops, initiate, 0))
        sheet.findViewById<TextView>(R.id.cancel)?.setOnClickListener(DashboardSecondaryClickListener(this, 3))
        autoBottomSheet = sheet
        // locationFlag is set to true whenever the sheet opens, whatever checkPermissions last
        // read.
        locationFlag = true
        sheet.show()
    }

    /**
     * The hazard sheet: state "0" (off) offers turn on, "1" (on) offers turn off. Turning on needs
     * the location check.
     */
    fun showHazardLightDialog(state: String) {
        // Layout, texts and the operation name follow the state passed in.
        val sheet = BottomSheetDialog(dashboardActivity, R.style.AppBottomSheetDialogTheme)
        sheet.setContentView(R.layout.hazard_light_bottom_view)
        val ops = Ref.ObjectRef<String>()
        val initiate = Ref.ObjectRef<String?>()
        initiate.element = state
        // Only "1" offers turn off; "0", "2" and "-1" all offer turn on, for example "-1" gives
        // hazard_on.
        val on = state != "1"
        ops.element = if (on) "hazard_on" else "hazard_off"
        sheet.findViewById<TextView>(R.id.hazardLightStatus)?.text = getString(if (on) R.string.turn_on else R.string.turn_off)
        sheet.findViewById<TextView>(R.id.hazardLightLabel)?.text = getText(if (on) R.string.the_hazard_light_is_off else R.string.the_hazard_light_is_on)
        // The icon and the sub-message show only when turning the hazard on is offered.
        sheet.findViewById<ImageView>(R.id.hazardLightIcon)?.visibility = if (on) View.VISIBLE else View.GONE
        sheet.findViewById<TextView>(R.id.hazardSubMessage)?.visibility = if (on) View.VISIBLE else View.GONE
        // The button's tap goes to RemoteOperationClickListener with the two boxes.
        sheet.findViewById<LinearLayout>(R.id.turnOn)?.setOnClickListener(RemoteOperationClickListener(this, ops, initiate, 0))
        sheet.findViewById<TextView>(R.id.cancel)?.setOnClickListener(DashboardSecondaryClickListener(this, 5))
        autoBottomSheet = sheet
        // Set to true whenever the sheet opens, as in showDoorLockSheet.
        locationFlag = true
        sheet.show()
    }

    /**
     * A remote command needs the remote PIN's r_key: without one the profile tells whether a PIN
     * is to be entered or set up first.
     */
    fun startRemoteOperation() {
        // A null or empty r_key sends nothing yet: the profile is fetched and
        // RemotePinStateCollector continues in the view's scope.
        if (preferenceManager.getString("r_key", "").isNullOrEmpty()) {
            profileViewModel.value.fetchProfileDetails()
            viewLifecycleOwner.lifecycleScope.launch { RemotePinStateCollector.collect(this@DashboardFragment) }
        } else {
            performRemoteOperation()
        }
    }

    fun performRemoteOperationWithMPin() {
        // The flag is stored before the PIN screen opens, and isComingFrom tells that screen where
        // it came from.
        preferenceManager.putBoolean("mPinFlow", true)
        findNavController().navigate(R.id.fragment_verify_mpin, bundleOf("isComingFrom" to "dashboard"))
    }

    /**
     * Sends the operation held in the shared view model's status message. Switching the hazard on
     * first checks the vehicle's distance, unless [distanceChecked].
     */
    fun performRemoteOperation(distanceChecked: Boolean = false) {
        // With no pending operation, nothing happens.
        val status = sharedViewModel?.statusMessage?.value ?: return
        if (prefHelper.isDemoMode()) {
            // Demo mode sends no request; DashboardCheckAction runs in the view's scope instead.
            viewLifecycleOwner.lifecycleScope.launch(block = app.dashboard3.DashboardCheckAction(this, null))
            return
        }
        // hazard_on first requests location, and onConsentGranted calls back here with
        // distanceChecked set to true. Any other operation skips this check.
        if (status == "hazard_on" && !distanceChecked) return requestLocationPermission()
        // The tile starts its loading state before the request is made.
        startRemoteLoading(status)
        // The four door and hazard names map to a target and an action; remote_ac sends the stored
        // AC settings, and any other name sends nothing.
        when (status) {
            "door_lock" -> dashboardViewModel.performRemoteOperation("door", "lock")
            "door_unlock" -> dashboardViewModel.performRemoteOperation("door", "unlock")
            "hazard_on" -> dashboardViewModel.performRemoteOperation("hazard", "on")
            "hazard_off" -> dashboardViewModel.performRemoteOperation("hazard", "off")
            "remote_ac" -> observeRemoteResponse()
        }
    }

    /**
     * Sends the AC settings chosen on the remote AC screen.
     */
    fun observeRemoteResponse() {
        // If the setting, or any one of its mode, temperature or defogger fields, is null, nothing
        // is sent.
        val setting = sharedViewModel?.bravoRixSetting?.value ?: return
        val request = dashboardViewModel.buildAcRequest(
            setting.acModeController ?: return, setting.temperature ?: return, setting.defoggerStateChange ?: return
        )
        val vm = dashboardViewModel
        // Runs in the view model's scope, so the request outlives the fragment's view.
        vm.viewModelScope.launch { BravoRixOperationCoroutine(vm, request).execute() }
    }

    fun observeRemoteStatus() {
        // The status is set before startRemoteOperation, so the PIN path and
        // performRemoteOperation see remote_ac.
        sharedViewModel?.showStatusMessage("remote_ac")
        startRemoteOperation()
    }

    /**
     * Shows the "in progress" text of the operation on its tile and turns the tile's icon.
     */
    fun startRemoteLoading(status: String) {
        // Each operation writes its own tile's in-progress text.
        val b = mDashboardFragmentBinding
        when (status) {
            "hazard_on" -> b.hazardStatus.text = getString(R.string.hazard_light_on_process)
            "hazard_off" -> b.hazardStatus.text = getString(R.string.hazard_light_off_process)
            "door_lock" -> b.lockStatus.text = getString(R.string.lock_process)
            "door_unlock" -> b.lockStatus.text = getString(R.string.unlock_process)
            "remote_ac" -> b.acStatus.text = getString(R.string.ac_working)
        }
        // Any status that does not start with door or hazard spins the AC icon, even one that
        // matched no text above. The send functions stop the spin with clearAnimation.
        val icon = if (status.startsWith("door")) b.doorLock else if (status.startsWith("hazard")) b.hazardLight else b.acIcon
        icon.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_clockwise))
    }

    // ---- demo mode

    /**
     * Before a demo command: the "request sent" sheet closes itself after 3 seconds.
     */
    fun prepareDemoCommand() {
        // Without a context, no sheet is shown.
        val sheet = context?.let { BottomSheetDialog(it, R.style.AppBottomSheetDialogTheme) } ?: return
        sheet.setContentView(R.layout.remote_request_completed_layout)
        sheet.show()
        // The dismiss is posted on the main looper and runs after 3000 ms.
        Handler(Looper.getMainLooper()).postDelayed({ sheet.dismiss() }, 3000L)
    }

    /**
     * While the demo AC operation is pending the door and hazard tiles take no taps.
     */
    fun updateDemoStatus(enabled: Boolean) {
        // Only clickability changes; the tiles keep their texts and icons.
        mDashboardFragmentBinding.doorLock.isClickable = enabled
        mDashboardFragmentBinding.hazardLight.isClickable = enabled
    }

    fun showBravoRixLoading(key: String) {
        // The key is stored as true before the AC tile starts loading.
        preferenceManager.putBoolean(key, true)
        startRemoteLoading("remote_ac")
    }

    /**
     * Reads the demo AC settings stored by the remote AC screen.
     */
    fun loadBravoRixSettings() {
        // A missing preference reads as 0 and is stored as the string "0".
        val prefs = prefHelper.prefs
        dashboardViewModel.acState = prefs.getInt("REMOTE AC MODE", 0).toString()
        dashboardViewModel.defoggerState = prefs.getInt("REMOTE AC DEFOGGER", 0).toString()
        dashboardViewModel.defrosterState = prefs.getInt("REMOTE AC DEFROSTER", 0).toString()
        // Both pending flags are cleared once the settings are read.
        preferenceManager.putBoolean("REMOTE AC PENDING ON OPERATIONS", false)
        preferenceManager.putBoolean("REMOTE AC PENDING OFF OPERATIONS", false)
    }

    fun toggleSwitchState() {
        // Re-enables the door and hazard tiles. Then any acState other than "0" shows the AC as
        // on; for example "2" is passed as "1".
        updateDemoStatus(true)
        sendAcCommand(if (dashboardViewModel.acState != "0") "1" else "0")
    }

    // ---- DashboardListener

    override fun showNotification(message: NotificationMessage) {
        // Silent notifications are not shown.
        if (!message.isSilentNotification) dashboardActivity.showNotificationView(message)
    }

    // ---- DemoDashboardCallbacks (the view model's results)

    override fun onDashboardLoaded(response: DashBoardResponse) {
        // The response is stored in both view models before anything else, since isAcRunning reads
        // it when the tiles are drawn below.
        dashboardViewModel.dashboardResponse = response
        sharedViewModel?.dashBoardResponse = response
        // Fired before the data check, so the pull-to-refresh spinner stops even when the response
        // carries no data.
        dashboardEvent.value = true
        val data = response.result?.data ?: return
        val dashboardData = data.dashboardData
        // Defaults to an empty list when the role ids are missing.
        sharedViewModel?.roleIds = dashboardData?.roleIds ?: arrayListOf()
        val user = dashboardData?.userData
        // These two fields carry the door and hazard statuses that the tile clicks in onCreateView
        // pass on.
        dashboardViewModel.vinNumber = user?.doorLockStatus
        dashboardViewModel.lastUpdatedTime = user?.hazardStatus
        // A missing status is sent as "-1" and shows that tile as unknown and disabled.
        sendDoorLockCommand(user?.doorLockStatus ?: "-1", "", "")
        sendHazardCommand(user?.hazardStatus ?: "-1", "", "")
        sendAcCommand(user?.acOnStatus ?: "-1")
        // A missing or negative fuel value leaves the gauge as it was.
        user?.fuel?.takeIf { it >= 0 }?.let { onStatusCode(it) }
        mDashboardFragmentBinding.drivingRange.text = user?.drivingRange?.toString() ?: ""
        mDashboardFragmentBinding.averageConsumption.text = user?.averageConsumption ?: ""
        mDashboardFragmentBinding.lastUpdateTime.text = dashboardData?.lut ?: ""
        // showStatus uses only its first argument, here the unread count.
        showStatus(data.unreadCount, System.currentTimeMillis().toString(), dashboardData?.lut ?: "")
        // Missing VRN, VIN and image become "", and a missing ECALL_FLAG becomes 0; no vehicle
        // data gives an empty list.
        val vehicles = data.vehicle_data?.primary_vehicle_list?.map {
            Vehicle(it.CONTRACT_ID.toString(), it.VRN ?: "", it.VIN ?: "", false, true, it.ECALL_FLAG ?: 0, it.vehicleImage ?: "")
        } ?: emptyList()
        // Selects the vehicle whose contract id is stored, or else the first vehicle; an empty
        // list selects none and leaves the title unchanged.
        val selectedId = preferenceManager.getString("contract_id", "0")
        (vehicles.firstOrNull { it.contractId == selectedId } ?: vehicles.firstOrNull())?.let {
            it.selected = true
            sharedViewModel?.titleMessage?.value = it.vehicleName
        }
        // Publishing the list triggers the size observer attached in onViewCreated.
        dashboardViewModel.vehicleList.value = vehicles
        buildVehicleSheet(vehicles)
        // The RoE check runs last, once the vehicle data is in place.
        checkRoeAuth(data.roeNewModel)
    }

    override fun showStatus(drawableResId: Int, text: String, description: String) {
        // The badge is hidden below 1. From 100 up it shows the unreadNotificationCount string
        // instead of the number; for example 5 shows "5" and 120 shows the string.
        val countLayout = dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.countLayout)
        countLayout?.visibility = if (drawableResId < 1) View.GONE else View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.count)?.text =
            if (drawableResId >= 100) getText(R.string.unreadNotificationCount) else drawableResId.toString()
    }

    /**
     * The fuel level in percent; a marker shows for each quarter reached.
     */
    override fun onStatusCode(statusCode: Int) {
        mDashboardFragmentBinding.fuelProgress.setCurrentProgressValue(statusCode)
        // Shows a marker for each quarter reached; for example 60 gives markers 25 and 50, and 10
        // gives none.
        mDashboardFragmentBinding.fuelProgress.setMarkersList(listOf(25, 50, 75).filter { it <= statusCode })
    }

    override fun onSessionExpired() {}

    override fun showMessage(duration: Int, message: String) {
        // The message replaces the last update time text.
        mDashboardFragmentBinding.lastUpdateTime.text = message
    }

    override fun showAlert(statusCode: Int, message: String) {}

    override fun onAcStateChanged(value: String) {
        // When the AC reports "ON", the door and hazard tiles switch to the unknown, disabled
        // state.
        if (value == "ON") {
            sendDoorLockCommand("-1", "", "")
            sendHazardCommand("-1", "", "")
        }
    }

    override fun onLocationConsentLoaded(response: LocationConsentResponse) {}

    override fun onRefresh() {
        // Clears the header's status text and car animation, and closes the progress dialog.
        hazardStatus?.text = ""
        carImage?.clearAnimation()
        dismissProgressDialog()
    }

    override fun onDemoStarted() {}

    /**
     * "1" shows the AC as on, "0" as off; "2" and "-1" (unknown) disable the tile.
     */
    override fun sendAcCommand(value: String) {
        val b = mDashboardFragmentBinding
        // Stops the spin that startRemoteLoading began. A value outside the four listed leaves the
        // text and icon unchanged.
        b.acIcon.clearAnimation()
        when (value) {
            "1" -> { b.acIcon.isClickable = true; b.acStatus.text = getString(R.string.air_conditioner_on); b.acIcon.setImageResource(R.drawable.ic_ac_on) }
            "0" -> { b.acIcon.isClickable = true; b.acStatus.text = getString(R.string.air_conditioner_off); b.acIcon.setImageResource(R.drawable.ic_ac_off) }
            "2", "-1" -> { b.acIcon.isClickable = false; b.acStatus.text = getString(R.string.air_conditioner); b.acIcon.setImageResource(R.drawable.ic_ac_unkonwn_disable) }
        }
    }

    /**
     * "0" shows off, "1" on, "2"/"-1" unknown; the tile is disabled while the AC runs.
     */
    override fun sendHazardCommand(value: String, detail: String, extra: String) {
        val b = mDashboardFragmentBinding
        b.hazardLight.clearAnimation()
        // Before the first load there is no response, so isAcRunning is false and the tiles are
        // enabled.
        val enabled = !isAcRunning()
        // While the AC runs, a known state still shows, but with the generic text, the unknown
        // icon and no clicks; for example "0" with the AC on.
        when (value) {
            "0" -> { b.hazardLight.isClickable = enabled; b.hazardStatus.text = getString(if (enabled) R.string.hazard_off else R.string.hazard); b.hazardLight.setImageResource(if (enabled) R.drawable.ic_hazard_lights_off else R.drawable.ic_unknown_hazard) }
            "1" -> { b.hazardLight.isClickable = enabled; b.hazardStatus.text = getString(if (enabled) R.string.hazard_on else R.string.hazard); b.hazardLight.setImageResource(if (enabled) R.drawable.ic_hazard_lights_on else R.drawable.ic_unknown_hazard) }
            else -> { b.hazardLight.isClickable = false; b.hazardStatus.text = getString(R.string.hazard); b.hazardLight.setImageResource(R.drawable.ic_unknown_hazard) }
        }
    }

    /**
     * "0" shows locked, "1" unlocked, "2"/"-1" unknown; the tile is disabled while the AC runs.
     */
    override fun sendDoorLockCommand(value: String, detail: String, extra: String) {
        val b = mDashboardFragmentBinding
        b.doorLock.clearAnimation()
        // Computed the same way as for the hazard tile.
        val enabled = !isAcRunning()
        // A "1" status also shows the unlock string and the unlock icon while enabled.
        when (value) {
            "0" -> { b.doorLock.isClickable = enabled; b.lockStatus.text = getString(if (enabled) R.string.locked else R.string.lock); b.doorLock.setImageResource(if (enabled) R.drawable.ic_door_lock else R.drawable.ic_unknown_lock_disable) }
            "1" -> { b.doorLock.isClickable = enabled; b.lockStatus.text = getString(if (enabled) R.string.unlock else R.string.lock); b.doorLock.setImageResource(if (enabled) R.drawable.ic_door_unlock else R.drawable.ic_unknown_lock_disable) }
            else -> { b.doorLock.isClickable = false; b.lockStatus.text = getString(R.string.lock); b.doorLock.setImageResource(R.drawable.ic_unknown_lock_disable) }
        }
    }

    private fun isAcRunning(): Boolean {
        // Reads the last stored response, so it reflects the latest load, not an operation still
        // in progress.
        val user = dashboardViewModel.dashboardResponse?.result?.data?.dashboardData?.userData
        // Any one of AC, defogger or defroster at "1" counts as running.
        return user?.acOnStatus == "1" || user?.deFoggerOnState == "1" || user?.deFrosterOnState == "1"
    }

    /**
     * A failed load only resets the refresh header.
     */
    override fun onLoadFailed(error: ErrorResponse) = onRefresh()

    /**
     * These failures end the remote operation, clearing the busy flag and the pending status.
     */
    override fun onRefreshFailed(error: ErrorResponse) = onRemoteFinished()

    override fun onAcFailed(error: ErrorResponse) {
        // Stops the pull-to-refresh spinner, as a finished load does.
        dashboardEvent.value = true
        onRefresh()
    }

    override fun onSaveFailed(error: ErrorResponse) {}

    /**
     * Besides ending the operation, an update failure shows the location dialog.
     */
    override fun onUpdateFailed(error: ErrorResponse) {
        onRemoteFinished()
        onLocationUnavailable()
    }

    /**
     * Ends the remote operation, as the other failures do.
     */
    override fun onDeleteFailed(error: ErrorResponse) = onRemoteFinished()

    override fun onConsentRequired(model: ListHolder) {}

    /**
     * The vehicle is near enough: the pending operation goes on.
     */
    override fun onConsentGranted(model: ListHolder) {
        // With distanceChecked set to true, a pending hazard_on skips the location step and is
        // sent.
        performRemoteOperation(true)
    }

    override fun onRemoteOperationAccepted(response: RemoteOperationResponse) {
        // Clears the pending operation, shows the request-sent sheet, then reloads so the tiles
        // show the new state.
        onRemoteFinished()
        prepareDemoCommand()
        loadDashboard()
    }

    override fun onRemoteOperationFailed(response: RemoteOperationResponse) {
        // A failure reloads too, which restores the tiles from the vehicle's reported state.
        onRemoteFinished()
        loadDashboard()
    }

    private fun onRemoteFinished() {
        // Clearing both ends the operation, so a new one can start.
        sharedViewModel?.isBusy = false
        sharedViewModel?.showStatusMessage(null)
    }

    override fun scheduleStatusUpdate(delayMs: Long, status: String) {
        // A delay of 0 or less schedules nothing. The delayed load runs only if the fragment still
        // has a view.
        if (delayMs > 0) Handler(Looper.getMainLooper()).postDelayed({ if (view != null) loadDashboard() }, delayMs)
    }
}

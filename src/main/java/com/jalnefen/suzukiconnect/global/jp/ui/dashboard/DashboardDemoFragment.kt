/*
 * Shows a demo vehicle dashboard: onCreateView inflates a data-bound layout, wires tile listeners,
 * then feeds fixed sample values and state from preferences and the host activity's
 * dashboardResponseViewModel through the fragment's own callback methods to draw the fuel gauge,
 * notification badge, door lock, hazard and AC tiles. Tapping the door or hazard tile opens a
 * bottom sheet whose wording depends on a "0"/"1" state string and posts a status key into the
 * activity-scoped DashboardSharedViewModel. The remote-operation callbacks later dismiss progress,
 * show a completion sheet for three seconds and clear that key. onAttach must run first, because
 * the setup reads dashboardActivity. onResume reshapes the host toolbar and registers with the
 * activity, and onPause unregisters.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dashboard

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.base.ListHolder
import app.binding.DashboardBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.utils.location.LocationViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.maintenance.warninglight.WarningLightViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager
import dashboard.BaseViewModelFragment
import app.dashboard3.ContractDetailsLookup
import app.dashboard3.DemoDashboardCallbacks
import app.dashboard3.DashboardDemoClickListener
import app.dashboard3.DemoDismissClickListener
import app.dashboard3.DemoSelectionClickListener
import agent.InstanaAgent
import common.createNotificationMessage
import app.context.ContextHolder
import app.session.DemoModePrefs
import app.state.StateChangeListener
import app.state.StateText
import java.text.SimpleDateFormat
import java.util.Locale
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Implements the view model, activity and state callback interfaces so those collaborators can
 * call back into this screen; onCreateView passes it to dashboardViewModel.setCallback, and
 * onResume/onPause add and remove it as an activity listener.
 */
class DashboardDemoFragment : BaseViewModelFragment<DashboardBaseBinding,DashboardViewModel>(),
    DemoDashboardCallbacks,
    View.OnClickListener,
    DashboardActivity.DashboardListener,
    View.OnTouchListener,
    StateChangeListener {
    /**
     * Set in onAttach by casting the context, so hosting this fragment in any activity other than
     * DashboardActivity throws ClassCastException there.
     */
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Null until onViewCreated fetches it; every use is a safe call, so calls made before that
     * point do nothing.
     */
    internal var sharedViewModel: DashboardSharedViewModel? = null
    /**
     * Copied from defaultTemperature in onCreateView; it is 25.0 when no "REMOTE AC TEMPERATURE"
     * preference has been stored.
     */
    private var acTemperature=0.0
    /**
     * Assigned at the start of onCreateView; every tile update goes through it, so callbacks
     * arriving before then would throw.
     */
    internal lateinit var fragmentBinding: DashboardBaseBinding
    /**
     * onResume dismisses and clears this dialog whenever it is set or the activity is finishing.
     */
    internal var loadingDialog: Dialog? = null
    internal var fanSpeed = 0
    /**
     * Scoped to the host activity, so values written here (vinNumber, acState, defrosterState and
     * so on) outlive this fragment's view and are shared with other fragments of the same
     * activity.
     */
    internal val dashboardViewModel: DashboardViewModel by activityViewModels()
    private var pendingCount = 0
    /**
     * Must be assigned before onViewCreated, which reads the "is welcome demo" flag from its
     * prefs.
     */
    lateinit var prefHelper: DemoModePrefs
    // Not assigned on this screen; any access throws UninitializedPropertyAccessException.
    internal lateinit var acDialogView: View

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root and the fragment manager
        // attaches it.
        fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)
        // Ties the binding to the view lifecycle so LiveData-backed expressions stop updating
        // after onDestroyView.
        fragmentBinding.lifecycleOwner = viewLifecycleOwner
        // Exposes the shared dashboard view model to the layout under the "view" variable.
        fragmentBinding.setVariable(BR.view, dashboardViewModel)

        // Fragment-scoped, unlike the three activity-scoped view models obtained in onViewCreated.
        val viewModel = ViewModelProvider(this).get(LocationViewModel::class.java)

        // Registers this fragment as the target for the view model's callbacks such as
        // onRemoteOperationAccepted and onRemoteOperationFailed.
        dashboardViewModel.setCallback(this@DashboardDemoFragment)
        // The three expand arrows get the same tint; SRC_IN replaces each drawable's colour while
        // keeping its alpha shape.
        val menuIconColor = ContextCompat.getColor(dashboardActivity, R.color.maintenance_expand_color)
        fragmentBinding.menuExpand.setColorFilter(menuIconColor, PorterDuff.Mode.SRC_IN)
        val colorFilter = ContextCompat.getColor(dashboardActivity, R.color.maintenance_expand_color)
        fragmentBinding.GeofenceSettingsExpand.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
        val catColor = ContextCompat.getColor(dashboardActivity, R.color.maintenance_expand_color)
        fragmentBinding.maintanceExpand.setColorFilter(catColor, PorterDuff.Mode.SRC_IN)
        // Every clickable tile shares one listener, and onClick tells them apart by comparing view
        // ids.
        fragmentBinding.doorLock.setOnClickListener(this@DashboardDemoFragment)
        fragmentBinding.hazardLight.setOnClickListener(this@DashboardDemoFragment)
        fragmentBinding.acIcon.setOnClickListener(this@DashboardDemoFragment)
        fragmentBinding.maintenanceView.setOnClickListener(this@DashboardDemoFragment)
        fragmentBinding.GeofenceSettingsView.setOnClickListener(this@DashboardDemoFragment)
        // onTouch returns true, so the vehicle view consumes every touch event it receives.
        fragmentBinding.vehicleViewHolder.setOnTouchListener(this@DashboardDemoFragment)
        // Demo sample: count 3 lands in the 1..99 branch of showStatus, so the badge becomes
        // visible with "3", and "12:08" fills the lut_update format.
        showStatus(3, System.currentTimeMillis().toString(), "12:08")
        // 480 is positive, so drivingRange shows "480"; the non-empty "22.2" goes into
        // averageConsumption.
        showAlert(480, "22.2")
        // 80 falls in the 75..100 band of onStatusCode, so the gauge gets markers at 25, 50 and
        // 75.
        onStatusCode(80)
        // Parses to "2021/08/26" for the last-update label; responseValue 0 is not 1, so the
        // refresh icon is hidden.
        showMessage(0, "2021-08-26 12:08:10")
        // The !! throws NullPointerException when the activity's values are null. vinNumber is
        // later read as the "0"/"1" door state and lastUpdatedTime as the "0"/"1" hazard state.
        dashboardViewModel.vinNumber = dashboardActivity.dashboardResponseViewModel.vinNumber!!
        dashboardViewModel.lastUpdatedTime = dashboardActivity.dashboardResponseViewModel.lastUpdatedTime!!
        // Stored as the string form of the preference int, so a stored 1 becomes "1" and matches
        // the string comparisons used below and in onStateChanged2.
        dashboardViewModel.acState = preferenceManager.getInt(0,"REMOTE AC MODE").toString()
        dashboardViewModel.vehicleStatus = dashboardViewModel.acState
        // Falls back to 25.0f when the key is absent, then widens to Double.
        dashboardViewModel.defaultTemperature = preferenceManager.prefs.getFloat("REMOTE AC TEMPERATURE",25.0f).toDouble()
        // The !! holds because the previous line has just assigned a non-null value.
        acTemperature = dashboardViewModel.defaultTemperature!!
        dashboardViewModel.defoggerState=preferenceManager.getInt(0,"REMOTE AC DEFOGGER").toString()
        dashboardViewModel.defrosterState=preferenceManager.getInt(0,"REMOTE AC DEFROSTER").toString()
        // Any mode other than "0" draws the AC tile as on; a stored mode of 2, for example, still
        // calls sendAcCommand("1").
        if (dashboardViewModel.vehicleStatus != "0") sendAcCommand("1") else sendAcCommand("0")
        // Empty status and silent flags make sendDoorLockCommand take its drawing branch, so the
        // lock tile follows the "0"/"1"/"2"/"-1" value held in vinNumber.
        sendDoorLockCommand(dashboardViewModel.vinNumber.toString(),"","")
        // A hazard state of "1" gets the disabled "on" look from updateHazardLight; every other
        // value is drawn by sendHazardCommand with the same empty flags.
        if (dashboardActivity.dashboardResponseViewModel.lastUpdatedTime == "1")
            updateHazardLight(dashboardActivity.dashboardResponseViewModel.lastUpdatedTime!!)
        else
            sendHazardCommand(dashboardViewModel.lastUpdatedTime.toString(),"","")
        // Keeps the soft keyboard hidden when the dashboard appears.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Reports this screen name to the InstanaAgent.
        InstanaAgent.trackScreen("DashboardDemoFragment")
        return fragmentBinding.root
    }
    override fun onSessionExpired() {
        if (sharedViewModel?.statusMessage?.value == "remote_ac") {
        }
    }

    override fun onAcFailed(errorResponse: ErrorResponse) {

    }

    override fun onRefreshFailed(errorResponse: ErrorResponse) {
    }

    override fun onLoadFailed(result: ErrorResponse) {
    }

    /**
     * Order matters: progress is dismissed before the completion sheet is shown, then the busy
     * flag and status key are cleared so a new door or hazard request can start; refreshAcDialog
     * only acts once acDialogView has been initialized.
     */
    override fun onRemoteOperationAccepted(remoteOperationResponse: RemoteOperationResponse) {
        dismissProgressDialog()
        showRequestCompletedDialog()
        sharedViewModel?.isBusy = false
        sharedViewModel?.showStatusMessage(null)
        refreshAcDialog()
    }

    /**
     * Works in two stages. Any key containing "door" or "hazard", ignoring case, passes the
     * matching tile to i_2.A; only the four exact lowercase keys then replace the status text. For
     * example, "hazard_on" passes the hazard tile and shows hazard_light_on_process, while
     * "HAZARD_ON" passes the tile but leaves the text unchanged.
     */
    fun updateProcessingStatus(status: String) {
        if (status.lowercase(Locale.ROOT).contains("door")) {
            androidx.constraintlayout.widget.i_2.A(fragmentBinding.doorLock, requireContext())
        } else if (status.lowercase(Locale.ROOT).contains("hazard")) {
            androidx.constraintlayout.widget.i_2.A(fragmentBinding.hazardLight, requireContext())
        }
        if (status == "hazard_on")
            fragmentBinding.hazardStatus.text = getActivity()?.resources?.getString(R.string.hazard_light_on_process)
        else if (status == "hazard_off")
            fragmentBinding.hazardStatus.text = getActivity()?.resources?.getString(R.string.hazard_light_off_process)
        else if (status == "door_lock")
            fragmentBinding.lockStatus.text = getActivity()?.resources?.getString(R.string.lock_process)
        else if (status == "door_unlock")
            fragmentBinding.lockStatus.text = getActivity()?.resources?.getString(R.string.unlock_process)
    }

    /**
     * Shows the same completion sheet as a success. The current status key is read and re-applied
     * through updateProcessingStatus before showStatusMessage(null) is called, so the order of
     * these two steps matters.
     */
    override fun onRemoteOperationFailed(remoteOperationResponse: RemoteOperationResponse) {
        showRequestCompletedDialog()
        sharedViewModel?.statusMessage?.value?.let { updateProcessingStatus(it) }
        sharedViewModel?.isBusy = false
        sharedViewModel?.showStatusMessage(null)

    }

    override fun onUpdateFailed(errorResponse: ErrorResponse) {

    }

    override fun onDeleteFailed(errorResponse: ErrorResponse) {

    }

    override fun onLocationConsentLoaded(result: LocationConsentResponse) {

    }

    override fun onSaveFailed(result: ErrorResponse) {
    }

    override fun onConsentRequired(result: ListHolder) {

    }

    override fun onConsentGranted(result: ListHolder) {

    }
    override fun showNotification(message: NotificationMessage) {
        // Silent notifications are dropped; the rest are shown in the activity's notification
        // view.
        if (!message.isSilentNotification) dashboardActivity.showNotificationView(message)
    }
    override fun onRefresh() {
        // Ends the progress shown by onDemoStarted or by other loading paths.
        dismissProgressDialog()
    }
    override fun onDemoStarted() {
        // 0 is View.VISIBLE, so the loading progress appears only while the refresh layout is
        // invisible or gone.
        if(fragmentBinding.vehicleSlideRefreshLayout.visibility != 0) showProgress(getString(R.string.loading))
    }

    override fun onDashboardLoaded(result: DashBoardResponse) {
    }

    override fun scheduleStatusUpdate(requestInterVal: Long, status: String) {
        // Only a positive interval redraws the hazard tile, and the status string is read as the
        // hazard state, e.g. "1" gives the disabled "on" icon.
        if (requestInterVal > 0) updateHazardLight(status)
    }

    /**
     * ispref fills the lut_update format. The badge is hidden below 1, shows the fixed
     * unreadNotificationCount text at 100 or more, and shows the number otherwise: 0 hides it, 3
     * shows "3", 150 shows the fixed text. Each branch looks the views up in the toolbar again,
     * and a missing toolbar makes the call a no-op.
     */
    override fun showStatus(notifyCount: Int, timeInMilliSecs: String, ispref: String) {
        androidx.constraintlayout.widget.i_2.i(dashboardActivity, timeInMilliSecs)
        val updatedTime = dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)
        updatedTime?.text = getActivity()?.resources?.getString(R.string.lut_update)?.format(ispref)
        if (notifyCount < 1) {
            val countLayout = dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.countLayout)
            countLayout?.visibility = View.GONE
        } else if (notifyCount >= 100) {
            val countLayout = dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.countLayout)
            countLayout?.visibility = View.VISIBLE
            val count = dashboardActivity.toolbar?.findViewById<TextView>(R.id.count)
            count?.text = dashboardActivity.getText(R.string.unreadNotificationCount)
        } else {
            val countLayout = dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.countLayout)
            countLayout?.visibility = View.VISIBLE
            val count = dashboardActivity.toolbar?.findViewById<TextView>(R.id.count)
            count?.text = notifyCount.toString()
        }
    }
    /**
     * The value is applied first, then markers follow the band: 30 gives [25], 60 gives [25, 50],
     * 80 gives [25, 50, 75]. Values below 25 or above 100 leave the marker list as it was.
     */
    override fun onStatusCode(fuelValue: Int) {
        fragmentBinding.fuelProgress.setCurrentProgressValue(fuelValue)
        if (25 <= fuelValue && fuelValue < 50) {
            fragmentBinding.fuelProgress.setMarkersList(arrayListOf(25))
        } else if (50 <= fuelValue && fuelValue < 75) {
            fragmentBinding.fuelProgress.setMarkersList(arrayListOf(25, 50))
        } else if (75 <= fuelValue && fuelValue < 101) {
            fragmentBinding.fuelProgress.setMarkersList(arrayListOf(25, 50, 75))
        }
    }
    /**
     * "UNKNOWN" makes the label INVISIBLE, which keeps its layout space. Otherwise the "yyyy-MM-dd
     * HH:mm:ss" input is reduced to a date, so "2021-08-26 12:08:10" becomes "2021/08/26"; any
     * parse failure puts "" into the format instead of throwing. The refresh icon is shown only
     * for responseValue 1.
     */
    override fun showMessage(responseValue: Int, lastSynchronisationTime: String) {
        if (lastSynchronisationTime != "UNKNOWN"){
            val updatedTime = getActivity()?.resources?.getString(R.string.last_updated_time)?.format(try {
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(lastSynchronisationTime)
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date)
            }catch (e: Exception) { "" })
            fragmentBinding.lastUpdateTime.text = updatedTime
        }else fragmentBinding.lastUpdateTime.visibility = View.INVISIBLE
        if (responseValue == 1) fragmentBinding.root.findViewById<View>(R.id.refreshIcon).visibility = View.VISIBLE
        else fragmentBinding.root.findViewById<View>(R.id.refreshIcon).visibility = View.GONE
    }
    override fun showAlert(warnings: Int, odometer: String) {
        // A non-positive warnings count or an empty odometer string leaves the previous text in
        // place.
        if(warnings > 0) fragmentBinding.drivingRange.text = warnings.toString()
        if(odometer.isNotEmpty()) fragmentBinding.averageConsumption.text = odometer
    }
    /**
     * Reads the AC, defogger and defroster flags from the last dashboard response. If any flag
     * equals "1", a lock or unlock state is drawn disabled. A missing response makes every flag
     * null, and null is not "1", so the tile stays enabled.
     */
    override fun sendDoorLockCommand(serviceCode: String, status: String, isSilentNotify: String) {
        val acOn = dashboardViewModel.dashboardResponse?.result?.data?.dashboardData?.userData?.acOnStatus
        val defoggerOn =
            dashboardViewModel.dashboardResponse?.result?.data?.dashboardData?.userData?.deFoggerOnState
        val deFrosterOn =
            dashboardViewModel.dashboardResponse?.result?.data?.dashboardData?.userData?.deFrosterOnState
        // A "Y" in status or isSilentNotify skips drawing and shows the door-in-progress state
        // instead.
        if (status != "Y" && isSilentNotify != "Y") {
            // For code "0" with acOn "1", the tile becomes unclickable with the lock text and
            // disabled icon; with all flags off it becomes clickable and shows locked.
            if (serviceCode.equals("0")) {
                val isDoorLock =
                    acOn != "1" && defoggerOn != "1" && deFrosterOn != "1"

                fragmentBinding.doorLock.isClickable = isDoorLock
                fragmentBinding.lockStatus.text =
                    getActivity()?.resources?.getString(if (isDoorLock) R.string.locked else R.string.lock).toString()
                fragmentBinding.doorLock.setImageResource(if (isDoorLock) R.drawable.ic_door_lock else R.drawable.ic_unknown_lock_disable)
            } else if (serviceCode.equals("1")) {
                val isDoorUnLock =
                    acOn != "1" && defoggerOn != "1" && deFrosterOn != "1"

                fragmentBinding.doorLock.isClickable = isDoorUnLock
                fragmentBinding.lockStatus.text =
                    getActivity()?.resources?.getString(if (isDoorUnLock) R.string.unlock else R.string.lock).toString()
                fragmentBinding.doorLock.setImageResource(if (isDoorUnLock) R.drawable.ic_door_unlock else R.drawable.ic_unknown_lock_disable)
            } else if (serviceCode.equals("2") || serviceCode.equals("-1")) {
                fragmentBinding.doorLock.isClickable = false
                fragmentBinding.lockStatus.text =
                    getActivity()?.resources?.getString(R.string.lock).toString()
                fragmentBinding.doorLock.setImageResource(R.drawable.ic_unknown_lock_disable)
            }
        } else updateProcessingStatus("door_lock")
    }
    /**
     * Uses the same flag rule as sendDoorLockCommand: any of AC, defogger or defroster equal to
     * "1" disables the on/off state, and "2"/"-1" disable it outright.
     */
    override fun sendHazardCommand(serviceCode: String, status: String, isSilentNotify: String) {
        val acOn = dashboardViewModel.dashboardResponse?.result?.data?.dashboardData?.userData?.acOnStatus
        val defoggerOn =
            dashboardViewModel.dashboardResponse?.result?.data?.dashboardData?.userData?.deFoggerOnState
        val deFrosterOn =
            dashboardViewModel.dashboardResponse?.result?.data?.dashboardData?.userData?.deFrosterOnState
        if (status != "Y" && isSilentNotify != "Y") {
            if (serviceCode.equals("0")) {
                val isEnabled = acOn != "1" && defoggerOn != "1" && deFrosterOn != "1"
                fragmentBinding.hazardLight.isClickable = isEnabled
                fragmentBinding.hazardStatus.text =
                    getActivity()?.resources?.getString(if (isEnabled) R.string.hazard_off else R.string.hazard).toString()
                fragmentBinding.hazardLight.setImageResource(if (isEnabled) R.drawable.ic_hazard_lights_off else R.drawable.ic_unknown_hazard)
            } else if (serviceCode.equals("1")) {
                val isEnabled = acOn != "1" && defoggerOn != "1" && deFrosterOn != "1"
                fragmentBinding.hazardLight.isClickable = isEnabled
                fragmentBinding.hazardStatus.text =
                    getActivity()?.resources?.getString(if (isEnabled) R.string.hazard_on else R.string.hazard).toString()
                fragmentBinding.hazardLight.setImageResource(if (isEnabled) R.drawable.ic_hazard_lights_on else R.drawable.ic_unknown_hazard)
            } else if (serviceCode.equals("2") || serviceCode.equals("-1")) {
                fragmentBinding.hazardLight.isClickable = false
                fragmentBinding.hazardStatus.text =
                    getActivity()?.resources?.getString(R.string.hazard).toString()
                fragmentBinding.hazardLight.setImageResource(R.drawable.ic_unknown_hazard)
            }
        } else updateProcessingStatus("hazard_on")
    }
    /**
     * "1" and "0" leave the tile clickable with the on or off text and icon; "2" and "-1" make it
     * unclickable with the neutral label. Other codes change nothing.
     */
    override fun sendAcCommand(serviceCode: String) {
        if (serviceCode.equals("1")) {
            fragmentBinding.acIcon.isClickable = true
            val message = getActivity()?.resources?.getString(R.string.ac_working)
            fragmentBinding.acStatus.text = getActivity()?.resources?.getString(R.string.air_conditioner_on).toString()
            fragmentBinding.acIcon.setImageResource(R.drawable.ic_ac_on)
        } else if (serviceCode.equals("0")) {
            fragmentBinding.acIcon.isClickable = true
            getActivity()?.resources?.getString(R.string.ac_stopped)
            fragmentBinding.acStatus.text = getActivity()?.resources?.getString(R.string.air_conditioner_off).toString()
            fragmentBinding.acIcon.setImageResource(R.drawable.ic_ac_off)
        } else if (serviceCode.equals("2") || serviceCode.equals("-1")) {
            fragmentBinding.acIcon.isClickable = false
            getActivity()?.resources?.getString(R.string.air_conditioner)
            fragmentBinding.acStatus.text = getActivity()?.resources?.getString(R.string.air_conditioner).toString()
            fragmentBinding.acIcon.setImageResource(R.drawable.ic_ac_unkonwn_disable)
        }
    }
    /**
     * Only the exact value "ON" acts; it disables both the hazard and door tiles and resets their
     * labels to the neutral strings. Any other value leaves the tiles as they are.
     */
    override fun onAcStateChanged(state: String) {
        state?.let {
            if (it == "ON") {
                fragmentBinding.hazardLight.isClickable = false
                fragmentBinding.hazardLight.setImageResource(R.drawable.ic_unknown_hazard)
                fragmentBinding.doorLock.setImageResource(R.drawable.ic_unknown_lock_disable)
                fragmentBinding.doorLock.isClickable = false
                fragmentBinding.hazardStatus.text = dashboardViewModel.lastUpdatedTime
                fragmentBinding.lockStatus.text = getActivity()?.resources?.getString(R.string.lock).toString()
                fragmentBinding.hazardStatus.text = getActivity()?.resources?.getString(R.string.hazard).toString()
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast makes DashboardActivity a hard requirement for this fragment's host.
        dashboardActivity = context as DashboardActivity
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API needs this registration before the fragment reaches STARTED,
        // which is why it sits in onCreate.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { androidx.room.d(3).onActivityResult(it) }
    }
    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so the activity does not call this screen while it
        // is paused.
        dashboardActivity.removeListener(this)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as on a cancelled request, counts as a denial in the same way as
        // an explicit refusal.
        if (requestCode == 1 && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(requireContext(), "Permission is denied", Toast.LENGTH_LONG).show()
        }
    }
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP -> {
            }
        }
        // Returning true consumes each event, so the view gets no clicks or long presses of its
        // own from this listener.
        return true
    }
    override fun onDetach() {
        super.onDetach()
        // Clears the shared status key so a later screen does not see a request left over from
        // this one.
        sharedViewModel?.showStatusMessage(null)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Resetting the flag stops a recreated dashboard from showing the demo AC notification in
        // onResume.
        sharedViewModel?.acState?.isInitiated = false
    }
    override fun onDestroyView() {
        super.onDestroyView()
        //clear child fragment de-reference
        for (f in childFragmentManager.fragments) {
            try {
                // commit can throw IllegalStateException after the state has been saved; the
                // exception is swallowed so the loop still tries the remaining children.
                childFragmentManager.beginTransaction().remove(f).commit()
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // ViewModelProvider on the activity returns activity-scoped instances, the same ones
            // other fragments of this activity get; a null activity raises "Invalid Activity".
            super.onViewCreated(view, savedInstanceState)
            //Initialize the activity-scoped ViewModels.
            sharedViewModel = getActivity()?.let{ViewModelProvider(it)[DashboardSharedViewModel::class.java]} ?: run{ throw Exception("Invalid Activity")}
            (getActivity()?.let{ViewModelProvider(it)[NotificationSharedViewModel::class.java]}) ?: run{ throw Exception("Invalid Activity")}
            (getActivity()?.let{ViewModelProvider(it)[WarningLightViewModel::class.java]}) ?: run{ throw Exception("Invalid Activity")}
            // Shows the welcome demo only once: the flag is written right after showing it, and
            // apply persists it asynchronously.
            if (!prefHelper.prefs.getBoolean("is welcome demo", false)) {
                androidx.activity.m_2.showWelcomeDemoMode(requireContext())
                prefHelper.prefs.edit().putBoolean("is welcome demo", true).apply()
            }
        } catch (e: Exception) {
            // Rethrows the same exception unchanged, so setup errors still reach the caller.
            throw e
        }
    }
    override fun onResume() {
        // Runs before super.onResume. It shows the demo AC-on notification only while the shared
        // acState is initiated, and the cast expects the Hilt fragment context wrapper.
        if (sharedViewModel?.acState?.isInitiated == true) context?.let {
            showNotification(createNotificationMessage(it as ViewComponentManager.FragmentContextWrapper, getContext()?.resources?.getString(R.string.demo_remote_AcOn_desc)))
        }
        super.onResume()
        // Registered on every resume and removed on every pause.
        dashboardActivity.addListener(this)
        // Puts the toolbar into dashboard mode: notification, titles and updated time are shown,
        // the geofence, about, close, back, edit, done and expand controls are hidden, and the
        // title click is cleared.
        dashboardActivity.bottomNavigation?.visibility = View.VISIBLE
        dashboardActivity.primaryIconView?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.text =
            getActivity()?.resources?.getString(R.string.demo_vehicle_info_model)
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.setOnClickListener(null)
        // The notification area and the primary icon both use DashboardDemoClickListener, with 2
        // and 1 passed respectively.
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.setOnClickListener(
            DashboardDemoClickListener(
                this@DashboardDemoFragment, 2
            )
        )
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.GONE
        // Consumes the static activityResultOk flag. When it is set, the flag is only reset;
        // otherwise a ContextHolder is created if none exists yet.
        if (DashboardActivity.activityResultOk) DashboardActivity.activityResultOk = false
        else if (getActivity() != null && ContextHolder.instance == null) ContextHolder.instance = ContextHolder(requireActivity())
        dashboardActivity.primaryIconView?.setOnClickListener(
            DashboardDemoClickListener(
                this@DashboardDemoFragment, 1
            )
        )

        // isLoading acts as a one-shot: it is cleared before the support bottom sheet opens, so a
        // later resume does not open it again.
        sharedViewModel?.let {
            if (it.isLoading) {
                it.isLoading = false
                dashboardActivity.showSupportBottomSheet(ContractDetailsLookup(this@DashboardDemoFragment))
            }
        }
        // The !! throws if the fragment has lost its activity; otherwise any leftover loading
        // dialog is dismissed and released.
        if (loadingDialog != null || activity?.isFinishing!!) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        // Resets the activity's static doubleBackToExitPressed flag each time this screen resumes.
        DashboardActivity.doubleBackToExitPressed = false
        dashboardActivity.bottomNavigation?.visibility = View.VISIBLE
        dashboardActivity.primaryIconView?.visibility = View.VISIBLE

        // Restores the vehicle view and collapses the geofence and menu panels each time the
        // screen resumes.
        fragmentBinding.pbCarView.visibility = View.VISIBLE
        fragmentBinding.vehicleViewHolder.visibility = View.VISIBLE
        fragmentBinding.GeofenceSettingsView.visibility = View.GONE
        fragmentBinding.menuView.visibility = View.GONE

        activity?.isFinishing!!
        // Lets the activity update its bottom navigation items for this screen.
        dashboardActivity.refreshBottomNavigationItems()
    }

    /**
     * Dispatches on the clicked view's id: door and hazard open bottom sheets, while AC,
     * maintenance and geofence navigate, each only while the fragment has a view.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == fragmentBinding.doorLock.id) {
            val bottomSheetDialog = BottomSheetDialog(dashboardActivity, R.style.AppBottomSheetDialogTheme)
            bottomSheetDialog.setContentView(R.layout.door_unlock_slide_view)

            val viewHolder = bottomSheetDialog.findViewById<LinearLayout>(R.id.unlocking)
            val iconHolder = bottomSheetDialog.findViewById<ImageView>(R.id.lockIcon)
            val textHolder = bottomSheetDialog.findViewById<TextView>(R.id.remoteLock)
            val message = bottomSheetDialog.findViewById<TextView>(R.id.doorMessage)
            val cancel = bottomSheetDialog.findViewById<TextView>(R.id.cancel)
            // vinNumber is read as the door state: "0" offers unlock and posts "door_unlock", "1"
            // offers lock and posts "door_lock". The sheet opens only when the value is non-null,
            // and any other value shows the layout's default text.
            val selectedPos = dashboardViewModel.vinNumber
            selectedPos?.let {
                bottomSheetDialog.show()
                if (it == "0") {
                    if (textHolder != null) {
                        val unlockText = getActivity()?.resources?.getString(R.string.unlock)
                        if (unlockText != null && iconHolder != null) {
                            textHolder.text = unlockText
                            iconHolder.setImageResource(R.drawable.ic_icon_lockopen)
                        }
                    }
                    message?.text = getActivity()?.resources?.getText(R.string.door_unlock_message)
                    sharedViewModel?.showStatusMessage("door_unlock")
                    sharedViewModel?.selectedVehicleName = "0"
                } else if (it == "1") {
                    if (textHolder != null) {
                        val lockText = getActivity()?.resources?.getString(R.string.lock)
                        if (lockText != null && iconHolder != null) {
                            textHolder.text = lockText
                            iconHolder.setImageResource(R.drawable.ic_icon_unlocked)
                        }
                    }
                    message?.text = getActivity()?.resources?.getText(R.string.door_lock_message)
                    sharedViewModel?.showStatusMessage("door_lock")
                    sharedViewModel?.selectedVehicleName = "1"
                }
            }
            // The first argument 0 marks the door sheet; the hazard sheet passes 1 to the same
            // listener classes.
            viewHolder?.setOnClickListener(DemoSelectionClickListener(0, bottomSheetDialog, this@DashboardDemoFragment))
            cancel?.setOnClickListener(DemoDismissClickListener(0, bottomSheetDialog, this@DashboardDemoFragment))

        } else if (id == fragmentBinding.hazardLight.id) {

            val bottomSheetDialog = BottomSheetDialog(dashboardActivity, R.style.AppBottomSheetDialogTheme)
            bottomSheetDialog.setContentView(R.layout.hazard_light_bottom_view)

            val viewHolder = bottomSheetDialog.findViewById<LinearLayout>(R.id.turnOn)
            val iconHolder = bottomSheetDialog.findViewById<ImageView>(R.id.hazardLightIcon)
            val textHolder = bottomSheetDialog.findViewById<TextView>(R.id.hazardLightStatus)
            val subMessage = bottomSheetDialog.findViewById<TextView>(R.id.hazardSubMessage)
            val message = bottomSheetDialog.findViewById<TextView>(R.id.hazardLightLabel)
            val cancel = bottomSheetDialog.findViewById<TextView>(R.id.cancel)
            // lastUpdatedTime is read as the hazard state: "0" offers turn-on with icon and
            // sub-message shown, and "1" offers turn-off with both hidden. The posted keys
            // "hazard_on" and "hazard_off" later drive updateProcessingStatus.
            val selectedPos = dashboardViewModel.lastUpdatedTime
            selectedPos?.let {
                bottomSheetDialog.show()
                if (it == "0") {
                    if (textHolder != null) {
                        val turnOnText = getActivity()?.resources?.getString(R.string.turn_on)
                        if (turnOnText != null && iconHolder != null) {
                            textHolder.text = turnOnText
                            iconHolder.setImageResource(R.drawable.ic_icon_hazard)
                        }
                    }
                    message?.text = getActivity()?.resources?.getText(R.string.the_hazard_light_is_off)
                    iconHolder?.visibility =View.VISIBLE
                    subMessage?.visibility =View.VISIBLE
                    sharedViewModel?.showStatusMessage("hazard_on")
                    sharedViewModel?.selectedVehicleName = "0"
                } else if (it == "1") {
                    iconHolder?.visibility =View.GONE
                    subMessage?.visibility =View.GONE
                    textHolder?.text = getActivity()?.resources?.getString(R.string.turn_off)
                    message?.text = getActivity()?.resources?.getText(R.string.the_hazard_light_is_on)
                    sharedViewModel?.showStatusMessage("hazard_off")
                    sharedViewModel?.selectedVehicleName = "1"
                }
            }
            viewHolder?.setOnClickListener(DemoSelectionClickListener(1, bottomSheetDialog, this@DashboardDemoFragment))
            cancel?.setOnClickListener(DemoDismissClickListener(1, bottomSheetDialog, this@DashboardDemoFragment))

        } else if (id == fragmentBinding.acIcon.id) {
            // Clearing isInitiated before navigating keeps the AC-on notification from appearing
            // in onResume until the AC screen sets it again.
            sharedViewModel?.acState?.isInitiated = false
            if (getView() != null) getView()?.let {
                    Navigation.findNavController(it).navigate(R.id.action_navigationFragment_to_fragment_remote_ac, null, null)
                }
        } else if (id == fragmentBinding.maintenanceView.id) {
            if (getView() != null)
                Navigation.findNavController(requireView()).navigate(R.id.warning_light_fragment, null, null)
        } else if (id == fragmentBinding.GeofenceSettingsView.id && getView() != null) getView()?.let {
            Navigation.findNavController(it).navigate(R.id.action_navigationFragment_to_fragment_geofence_list, null, null)
        }
    }
    /**
     * Chooses a dialog from the current AC values. With itemPosition -1, the choice follows the
     * selected text: for "off" with defrosterState "0" and acState "0", the auto dialog is chosen.
     * Otherwise id 0 or 1 is compared against defoggerState.
     */
    override fun onStateChanged2(id: Int, state: StateText, itemPosition: Int) {

        if(itemPosition == -1){
            if (state.selectedText == dashboardActivity.getString(R.string.off)) {
                if(dashboardViewModel.defrosterState != "1"){
                    if (dashboardViewModel.acState != "0"){
                        showAcDialog(true)
                    } else{
                        showAcAutoDialog()
                    }
                }else{
                    showAcDialog(true)
                }
                acDialogView
            }else if (state.selectedText == dashboardActivity.getString(R.string.auto)) {
                if(dashboardViewModel.acState != "1"){
                    showAcDialog(true)
                } else{
                    showAcAutoDialog()
                }
                acDialogView
            } else if (state.selectedText == dashboardActivity.getString(R.string.front)) {
                if(dashboardViewModel.defrosterState != "1"){
                    showAcDialog(true)
                } else{
                    showAcAutoDialog()
                }
                acDialogView
            }
        }else if(id == 0){
            if(dashboardViewModel.defoggerState != "0"){
                showAcDialog(true)
            } else{
                showAcPowerOffDialog()
            }
        }else if(id == 1){
            if(dashboardViewModel.defoggerState != "1"){
                showAcDialog(true)
            } else{
                showAcPowerOffDialog()
            }
        }
    }
    private fun showAcPowerOffDialog() {
        acDialogView
    }
    private fun showAcAutoDialog(){
        acDialogView
    }
    fun showAcDialog(isRefresh:Boolean){
        if (isRefresh) {
            acDialogView
        } else {
            acDialogView
        }
    }
    private fun showAcTemperatureDialog(text: Double) {
        if (text == 17.5) {
            acDialogView
        }
        if (text == 32.5) {
            acDialogView
        }
        acDialogView
    }
    internal fun showAcFanDialog(dominateSpeed: Int) {
        acDialogView
    }

    /**
     * Every branch leaves the hazard tile unclickable. "0" and "1" show the off or on text with
     * disabled icons, "2" and "-1" show the unknown icon, and null or any other value changes
     * nothing.
     */
    fun updateHazardLight(currentTab: String?) {
        when (currentTab) {
            "0" -> {
                fragmentBinding.hazardLight.isClickable = false
                fragmentBinding.hazardStatus.text = getActivity()?.resources?.getString(R.string.hazard_off).toString()
                fragmentBinding.hazardLight.setImageResource(R.drawable.ic_hazard_off_disable)
            }
            "1" -> {
                fragmentBinding.hazardLight.isClickable = false
                fragmentBinding.hazardStatus.text = getActivity()?.resources?.getString(R.string.hazard_on).toString()
                fragmentBinding.hazardLight.setImageResource(R.drawable.ic_hazard_on_disable)
            }
            "2", "-1" -> {
                fragmentBinding.hazardLight.isClickable = false
                fragmentBinding.hazardStatus.text =
                    getActivity()?.resources?.getString(R.string.hazard).toString()
                fragmentBinding.hazardLight.setImageResource(R.drawable.ic_unknown_hazard)
            }
        }
    }
    fun refreshAcDialog(){
        preferenceManager
        // The isInitialized check avoids the UninitializedPropertyAccessException the lateinit
        // field would otherwise raise.
        if (::acDialogView.isInitialized) acDialogView
    }
    internal fun showRequestCompletedDialog() {
        // With no context the sheet is null and every later call on it is skipped.
        val message = context?.let { BottomSheetDialog(it, R.style.AppBottomSheetDialogTheme) }
        message?.setContentView(R.layout.remote_request_completed_layout)

        message?.show()
        // Posting to the main looper dismisses the sheet after 3000 ms; the posted lambda holds a
        // reference to the dialog until then.
        Handler(Looper.getMainLooper()).postDelayed(
            { message?.dismiss() },
            3000L
        )
    }
}

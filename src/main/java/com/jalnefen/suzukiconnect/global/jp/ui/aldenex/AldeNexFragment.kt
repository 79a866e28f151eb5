/*
 * Shows the driving history one month at a time and reloads it each time the screen comes to the
 * front. onResume picks the month, stores it in viewModel.selectedMonth and asks the view model to
 * load it. The view model answers through the AldeNexListener methods, reaching the fragment
 * through the target set in onCreateView and cleared in onDestroyView. onMessage builds the months
 * the adapter offers, onDriverReportLoaded and onVehiclesLoaded fill the adapter, onAldeNexLoaded
 * may ask for a new driver authentication, and onError shows the first error returned. While
 * resumed, the fragment is registered with the activity and shows push messages in its banner.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.aldenex

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.m_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.binding.AldeNexBinding
import app.livedata.LiveDataObserver
import app.session.DemoModePrefs
import app.ui.aldenex.AldeNexAdapter
import app.ui.aldenex.AldeNexBaseFragment
import app.ui.aldenex.AldeNexClickListener
import app.ui.aldenex.AldeNexDialogClickListener
import app.ui.aldenex.AldeNexListener
import app.ui.aldenex.AldeNexRefreshLambda
import app.ui.aldenex.ContractDetailsLambda
import app.ui.aldenex.HeaderItemDecoration
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.AldeNexViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import datepicker.DatePickerSettings
import datepicker.MonthPickerDialogFragment
import i5.YearRange
import suzuki.app.A017.SzkCnnctJp.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Driving history: the monthly report (score, harsh braking and acceleration counts) and the trips
 * of the selected month grouped by day. A trip opens its details; the month control opens the
 * month picker, which calls back into startTime, finishTime, viewModel() and aldeNexAdapter.
 */
class AldeNexFragment : AldeNexBaseFragment<AldeNexBinding, AldeNexViewModel>(),
    AldeNexListener, AldeNexAdapter.HistoryClickListener, DashboardActivity.NotificationListener {

    /**
     * Set in onAttach by casting the context, so attaching to any other activity throws
     * ClassCastException.
     */
    lateinit var dashboardActivity: DashboardActivity
    lateinit var prefHelper: DemoModePrefs
    lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    private lateinit var binding: AldeNexBinding
    /**
     * Scoped to the fragment rather than its view, so selectedMonth and tripStartFrom outlive a
     * destroyed view and are reused on the next resume.
     */
    private val viewModel: AldeNexViewModel by viewModels()

    /**
     * Null until onCreateView; the callbacks that use it skip their work while it is null.
     */
    var aldeNexAdapter: AldeNexAdapter? = null
    /**
     * While confirmDialog or errorDialog is non-null, no second dialog of that kind is created.
     */
    var confirmDialog: Dialog? = null
    var errorDialog: Dialog? = null
    var dialog: Dialog? = null

    /** Start of the month picked in the month picker (0 until one is picked). */
    var startTime: Long = 0
    var finishTime: Long = 0

    fun viewModel(): AldeNexViewModel = viewModel

    /** Demo mode is the restricted state: only the bundled months can be loaded. */
    fun userState(): DemoModePrefs = prefHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tying the binding to the view's lifecycle stops bound LiveData updates once the view is
        // destroyed, even though the fragment may live on.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_driving_history, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model reports its loads through target, and onDestroyView clears it, so no
        // callback reaches a view that no longer exists.
        viewModel.target = this
        dashboardSharedViewModel = ViewModelProvider(requireActivity())[DashboardSharedViewModel::class.java]

        val adapter = AldeNexAdapter(this, dashboardActivity)
        adapter.nextMonthCallback = AldeNexRefreshLambda(this)
        adapter.previousMonthCallback = ContractDetailsLambda(this)
        aldeNexAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(HeaderItemDecoration(adapter))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BaseBindingFragment.logoutLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so push messages reach this screen only while it is
        // in front; addListener ignores a second add.
        dashboardActivity.addListener(this)
        dashboardActivity.showHeaderTitle(getString(R.string.driving_history_text))
        dashboardActivity.getBottomNavigation()?.visibility = View.VISIBLE
        // The month shown last is reloaded; the first visit shows the current month, or in demo
        // mode the first month the bundled data covers.
        val month = viewModel.selectedMonth
            ?: if (prefHelper.isDemoMode()) app.config.SupportedMonths.supportedMonths[0]
            else currentMonth()
        // Storing the month before loading makes it the month reloaded on the next resume and the
        // one the picker opens on.
        viewModel.selectedMonth = month
        viewModel.loadAldeNex(month)
    }

    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
        dismissProgressDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.target = null
    }

    override fun showNotification(message: NotificationMessage) {
        if (!message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)
        }
    }

    /** Opens the month picker; its submit button loads the month picked. */
    fun showMonthSelector() {
        // If a picker is already shown under the tag, a second tap is ignored instead of stacking
        // another picker.
        if (childFragmentManager.findFragmentByTag(MONTH_PICKER_TAG) != null) return
        val picker = MonthPickerDialogFragment()
        // The months offered run from the first month with trips to the current one.
        picker.provider = DatePickerSettings(
            this, viewModel.tripStartFrom?.let { yearMonth(it) }, yearMonth(currentMonth()),
            yearMonth(viewModel.selectedMonth ?: currentMonth())
        )
        picker.show(childFragmentManager, MONTH_PICKER_TAG)
    }

    override fun onTripClicked(model: AldeNexResponse.TripModel) {
        // The click is dropped when the view is gone, since requireView would throw.
        if (view != null) {
            val args = Bundle()
            args.putString("tripID", model.tripDetailsID.toString())
            Navigation.findNavController(requireView()).navigate(R.id.fragment_driving_history_details, args, null)
        }
    }

    // The view model calls onLoadingFinished before the request and onLoadingStarted after it.
    override fun onLoadingFinished() {
        showProgress(getString(R.string.loading))
    }

    override fun onLoadingStarted() {
        dismissProgressDialog()
    }

    override fun onAldeNexLoaded(response: AldeNexResponse) {
        viewModel.aldeNexResponse = response
        viewModel.groupTripsByDate()
        val roeStatus = response.result.data?.roeNewModel?.roEStatus
        // Expired (0) or unobtained (3) driver authentication asks for a new one.
        if ((roeStatus == 0 || roeStatus == 3) && confirmDialog == null && activity != null) {
            // Two listeners are built with codes 1 and 0 and passed to the dialog along with the
            // status and primaryUser.
            confirmDialog = m_2.showDriverAuthExpiredDialog(
                activity, roeStatus,
                AldeNexDialogClickListener(this, 1),
                AldeNexDialogClickListener(this, 0),
                dashboardActivity.primaryUser
            )
            confirmDialog?.show()
        }
    }

    override fun onError(error: ErrorResponse) {
        // Only the first entry of the error list is shown, and no dialog is shown while the
        // activity is missing or finishing.
        if (errorDialog == null && activity != null && !requireActivity().isFinishing) {
            errorDialog = m_2.showGenericDialog(
                activity,
                error.error[0].errorTitle,
                error.error[0].errorMessage,
                getString(R.string.okay),
                AldeNexClickListener(this, 1),
                null,
                null
            )
            errorDialog?.show()
        }
    }

    override fun onVehiclesLoaded(vehicles: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        val days = vehicles as ArrayList<AldeNexResponse.TripDetails>
        val adapter = aldeNexAdapter ?: return
        adapter.tripDetailsList = days
        adapter.fromDate = viewModel.selectedMonth
        adapter.month = viewModel.selectedMonth?.let {
            // The month is kept as yyyy-MM and shown as yyyy/MM; if parsing gives null, the stored
            // text is shown unchanged.
            val date = SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(it)
            if (date != null) SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(date) else it
        }
        // The title view is shown only when the month has no trips.
        binding.titleView.visibility = if (days.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    override fun onMessage(message: String) {
        // The first month with trips; the months from there to now are the ones that can be picked.
        viewModel.tripStartFrom = message
        val format = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        // When parsing gives null, no month list is built, although tripStartFrom is already
        // stored.
        val first = format.parse(message) ?: return
        val calendar = Calendar.getInstance()
        calendar.time = first
        val months = ArrayList<String>()
        val now = Date()
        // The first month parses to its first day at midnight, and a month is added until that
        // point passes now, so the current month is included: a first month two months back gives
        // three entries.
        while (!calendar.time.after(now)) {
            months.add(format.format(calendar.time))
            calendar.add(Calendar.MONTH, 1)
        }
        aldeNexAdapter?.months = months
        // indexOf gives -1 when the selected month is not in the list, as when no month has been
        // selected yet.
        aldeNexAdapter?.selectedPosition = months.indexOf(viewModel.selectedMonth)
    }

    override fun onDriverReportLoaded(driverReport: AldeNexResponse.DriverReportModel) {
        aldeNexAdapter?.driverReportModel = driverReport
    }

    private fun currentMonth(): String = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())

    /** "yyyy-MM" as the picker's year and month (1-12). */
    private fun yearMonth(month: String): YearRange {
        // The string must be yyyy-MM: the year and month parts become numbers, so a month part of
        // 07 becomes 7, and any other shape throws.
        val parts = month.split("-")
        return YearRange(parts[0].toInt(), parts[1].toInt())
    }

    companion object {
        private const val MONTH_PICKER_TAG = "MonthPickerDialogFragment"
    }
}

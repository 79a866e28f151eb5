/*
 * Shows the operation alert history for one vehicle contract as a list inside a notification page.
 * On resume it fetches the history in one of two ways: it builds canned data in demo mode, or it
 * asks the fragment's view model, which answers through the callbacks of the view registered with
 * setView. onAlertHistoryLoaded stores the response and publishes the unread count and vehicle
 * count. It then turns each history entry into a NotificationModel, with the time converted from
 * UTC to Tokyo time, and feeds the list to the adapter. Finally updateReadStatus pushes
 * per-category unread flags into an activity-scoped view model, which also supplies the selected
 * vehicle and index that trigger refetches.
 */
package ui.notification.ophistory

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.ReadUnReadStatus
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOpHistoryViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel
import agent.InstanaAgent
import app.binding.NotificationOpHistoryBinding
import constants.NotificationCategory
import app.context.ContextHolder
import app.session.DemoModePrefs
import app.ui.notification.NotificationAdapter
import app.util.AppLog
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import androidx.activity.m_2

/**
 * Notification Operation History Fragment
 */
class NotificationOpHistoryFragment : BaseFragment<NotificationOpHistoryBinding, NotificationOpHistoryViewModel>(),
    OpHistoryView, NotificationAdapter.OnNotificationClickListener {

    /**
     * Inflated in onCreateView, so any use before that throws because the property is lateinit.
     */
    lateinit var notificationOpHistoryBinding: NotificationOpHistoryBinding

    /**
     * Set in onAttach by casting the host context, and read through safe calls everywhere else.
     */
    private var dashboardActivity: DashboardActivity? = null
    /**
     * Built in onViewCreated only when the host activity is known; while it is null, list updates
     * are skipped through adapter?.run.
     */
    private var adapter: NotificationAdapter? = null
    /**
     * Scoped to the activity so sibling fragments share the unread count, read flags, selected
     * vehicle and selected index.
     */
    lateinit var notificationSharedViewModel: NotificationSharedViewModel
    /**
     * Sent as the operation id in every history request; onViewCreated reads it from the
     * "operationAlertId" argument, defaulting to 1.
     */
    var operationAlertId = 0
    var notificationFragment: NotificationFragment? = null
    /**
     * Must be assigned before onResume runs, since onResume, fetchAlertHistory,
     * onNotificationClick and updateReadStatus all read it.
     */
    lateinit var prefHelper: DemoModePrefs
    /**
     * Fragment-scoped; holds the last response and notificationList, and calls back into whichever
     * view setView registered.
     */
    private val mvm: NotificationOpHistoryViewModel by viewModels()
    /**
     * Contract whose history is requested; starts from the "contract_id" argument and is replaced
     * whenever the shared selected vehicle changes.
     */
    var contractId = BigInteger.ZERO
    /**
     * Copied into every NotificationModel built from the history.
     */
    var alertType: Int = 1

    /**
     * Show Progress Dialog
     */
    override fun showLoading() {
        showProgress(getString(R.string.loading))
    }

    /**
     * Hide Progress Dialog
     */
    override fun hideLoading() {
        scheduleProgressDismiss()
    }

    /**
     * Getting AlertHistory Data Response from Server
     */
    override fun onAlertHistoryLoaded(result: AlertHistoryResponse) {
        // Stored before anything else because updateReadStatus reads the category details from
        // mvm.alertHistory, not from this parameter.
        mvm.alertHistory = result
        // A missing category block or count publishes 0, so the shared badge is still reset.
        notificationSharedViewModel.count.value = result.result.alertCategoryData?.unreadCount ?: 0
        AppLog.d("alertHistoryDetails Op: ${result.result.alertCategoryData?.alertHistoryDetails}")
        // Vehicle count is the primary list size plus the secondary list size, for example 2 + 1 =
        // 3; a null secondary list makes the let yield null, and the elvis then posts the primary
        // size alone; postValue queues the value for the main thread.
        dashboardActivity?.activityViewModel?.contactCount?.postValue(
            result.result.alertCategoryData?.VEHICLEDATA?.SECONDARYVEHICLELIST?.size?.let { secondaryCount ->
                result.result.alertCategoryData?.VEHICLEDATA?.PRIMARYVEHICLELIST?.size?.plus(secondaryCount)
            } ?: result.result.alertCategoryData?.VEHICLEDATA?.PRIMARYVEHICLELIST?.size)
        AppLog.d("totalVehicleCount : ${dashboardActivity?.activityViewModel?.contactCount}")
        // A non-empty detail list shows the RecyclerView, while a null or empty one shows the
        // placeholder text.
        if (result.result.alertCategoryData?.alertHistoryDetails != null &&
            result.result.alertCategoryData?.alertHistoryDetails?.isNotEmpty() == true) {
            // These inner checks read the same object just stored in mvm.alertHistory, so they
            // pass whenever the outer check did.
            if (mvm.alertHistory?.result?.alertCategoryData != null) {
                if (mvm.alertHistory?.result?.alertCategoryData?.alertHistoryDetails != null) {
                    val notklist = mvm.alertHistory?.result?.alertCategoryData?.alertHistoryDetails
                    notificationOpHistoryBinding.recyclerView.visibility = View.VISIBLE
                    notificationOpHistoryBinding.noNotificationText.visibility = View.GONE
                    // Entries missing any required field become null items
                    val listNotification: List<NotificationModel?>? = notklist?.map { history ->
                        history?.alertId?.toLong()?.let { alertId ->
                            history.contractID?.let { contractID ->
                                history.ALERTTYPEID?.let { alertTypeId ->
                                    history.ATTRIBUTEVALUE?.title?.let { title ->
                                        history.ATTRIBUTEVALUE?.message?.let { message ->
                                            history.ALERTDATE?.let { alertDate ->
                                                val formattedDate = try {
                                                    // Server times are parsed as UTC in the form
                                                    // yyyy-MM-dd HH:mm:ss and shown as MM/dd HH:mm in
                                                    // Asia/Tokyo, nine hours ahead, so a UTC time of
                                                    // 23:10 shows as 08:10 under the next day's MM/dd.
                                                    @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                                                    val netDate = sdf.parse(alertDate)
                                                    @SuppressLint("SimpleDateFormat") val sdf2 = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
                                                    sdf2.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                                                    // A parse failure is caught and gives an empty
                                                    // string, so a bad date blanks the shown time
                                                    // without dropping the entry.
                                                    if (netDate != null) sdf2.format(netDate) else ""
                                                } catch (e: Exception) {
                                                    ""
                                                }
                                                // alertTypeId is a BigInteger narrowed with toInt,
                                                // and the raw ALERTDATE string travels with the
                                                // formatted one.
                                                history.VRN?.let { vrn ->
                                                    history.isRead?.let { read ->
                                                        NotificationModel(alertTypeId.toInt(), alertId,
                                                            contractID, title, message, formattedDate,
                                                            history.ALERTDATE!!, vrn, "", read,
                                                            history.vehicleModel, alertType, "", "")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Mapping a non-null list never gives null, so this holds whenever details
                    // exist; the nulls it may hold keep their positions.
                    if (listNotification != null) {
                        // Published to the view model's LiveData and also pushed straight to the
                        // adapter, which is what redraws the list, since the observer in
                        // onViewCreated has an empty body.
                        mvm.notificationList.value = listNotification
                        adapter?.run {
                            notifications = listNotification
                            notifyDataSetChanged()
                        }
                    }
                    // Both branches hide the loading dialog and then refresh the read flags, but
                    // only after the list or the placeholder is set.
                    hideLoading()
                    updateReadStatus()
                }
            }
            AppLog.d("response=null${result.result.alertCategoryData?.alertHistoryDetails}")
        } else {
            // Empty or missing history: the list is hidden and the placeholder text shown instead.
            hideLoading()
            notificationOpHistoryBinding.recyclerView.visibility = View.GONE
            notificationOpHistoryBinding.noNotificationText.visibility = View.VISIBLE
            updateReadStatus()
            AppLog.d("result=${result.result.alertCategoryData?.alertHistoryDetails}")
        }
    }

    /**
     * Calling when Notification Item Click
     */
    override fun onNotificationClick(item: NotificationModel) {
        // In demo mode a tap only shows the demo-mode error and never opens the detail screen.
        prefHelper.run {
            if (isDemoMode()) {
                m_2.showDemoModeError(requireContext())
            } else {
                notificationSharedViewModel.vehicles.observe(viewLifecycleOwner) {
                }
                // The tapped model is passed under the "item" key via putSerializable, so
                // NotificationModel has to be Serializable for this to work.
                val bundle = Bundle()
                bundle.putSerializable("item", item)
                dashboardActivity?.apply {
                    navController.navigate(R.id.fragment_notification_detail, bundle, null)
                }

            }
        }
    }

    /**
     * Update Read Status
     */
    override fun onAlertHistoryError(result: ErrorResponse) {
        // On a failed load, a newly built ReadUnReadStatus with its default flags is sent to the
        // shared view model.
        ReadUnReadStatus().run {
            notificationSharedViewModel.updateReadStatus(this)
        }
    }

    /**
     * Set Activity Instance on Attach of Fragment
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Creating View of the fragment
     */
    @SuppressLint("Range")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the view lifecycle owner lets LiveData bindings in the
        // layout stop with the view.
        notificationOpHistoryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_op_history, container, false)
        notificationOpHistoryBinding.lifecycleOwner = viewLifecycleOwner
        // Exposes the view model to the layout under the BR.view variable.
        notificationOpHistoryBinding.setVariable(BR.view, mvm)

        // Registers this fragment for view-model callbacks; onDestroyView clears the registration
        // and onResume sets it again.
        mvm.setView(this)
        // Taken from the activity's ViewModelProvider so sibling fragments get the same instance;
        // with no activity this throws.
        notificationSharedViewModel = activity?.run {
            ViewModelProvider(this)[NotificationSharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // Null when there is no parent fragment; a parent of another type makes the cast throw.
        notificationFragment = parentFragment as NotificationFragment?
        InstanaAgent.trackScreen("NotificationOpHistoryFragment")
        return notificationOpHistoryBinding.root
    }

    /**
     * Destroying the view of fragment and removing view of this interface
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the view also stops fetchAlertHistory from calling the API, because it checks
        // mvm.view first.
        mvm.setView(null)
    }

    /**
     * Hide Progress Dialog when the fragment is paused
     */
    override fun onPause() {
        super.onPause()
        // Dismisses any progress dialog still shown when the fragment leaves the foreground.
        hideLoading()
    }

    /**
     * Calling here the API of Operations History and Setting View
     */
    override fun onResume() {
        super.onResume()

        // Re-registers the view, since onDestroyView may have cleared it while the fragment was in
        // the back stack.
        mvm.setView(this)
        AppLog.d("onResume : Operations: tab position : ${notificationFragment?.mNotificationFragmentBinding?.tabLayout?.selectedTabPosition}")
        // Demo mode fetches directly with contract 8 and sets up no observers.
        if (prefHelper.isDemoMode()) {
            fetchAlertHistory(
                contractType = 1,
                operationId = operationAlertId,
                contractId = BigInteger.valueOf(8))
        } else {
            // Either a vehicle change or an index change triggers a fetch. LiveData delivers its
            // current value to a newly active observer, so a fetch also fires right away when a
            // value is already set. The vehicle chosen in the filter is listed, or with none chosen
            // the page's own contract.
            notificationSharedViewModel.selectedVehicleId.removeObservers(viewLifecycleOwner)
            // Removing earlier observers first stops each resume from stacking another pair, each
            // of which would fire an extra fetch on every change.
            notificationSharedViewModel.selectedIndex.removeObservers(viewLifecycleOwner)
            notificationSharedViewModel.selectedVehicleId.observe(viewLifecycleOwner) {
                // With no vehicle selected, the contract falls back to the "contract_id" argument
                // or "1"; a non-numeric string makes the BigInteger constructor throw
                // NumberFormatException.
                contractId = it ?: BigInteger((arguments ?: Bundle()).getString("contract_id", "1")!!)
                fetchAlertHistory(contractType = 1, operationId = operationAlertId, contractId = contractId)
            }
            // An index change refetches with the current contractId, which the vehicle observer
            // may have just replaced.
            notificationSharedViewModel.selectedIndex.observe(viewLifecycleOwner) {
                fetchAlertHistory(contractType = 1, operationId = operationAlertId, contractId = contractId)
            }
        }
    }

    /**
     * Reading arguments and setting up the notification list
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments are read as an empty Bundle, so both values take their defaults of 1
        // and "1".
        operationAlertId = (arguments ?: Bundle()).getInt("operationAlertId", 1)
        contractId = BigInteger((arguments ?: Bundle()).getString("contract_id", "1")!!)
        adapter = dashboardActivity?.let { activity ->
            NotificationAdapter(this@NotificationOpHistoryFragment, activity)
        }

        notificationOpHistoryBinding.recyclerView.run {
            // The qualified this picks the fragment's adapter field, because a bare adapter inside
            // run would mean the RecyclerView's own property.
            adapter = this@NotificationOpHistoryFragment.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Tells the RecyclerView that item changes never change its own size, which spares a
            // layout pass on updates.
            setHasFixedSize(true)
        }
        mvm.notificationList.observe(viewLifecycleOwner) {
        }
    }

    /**
     * Method for getting Notification History
     */
    internal fun fetchAlertHistory(contractType: Int, operationId: Int, contractId: BigInteger) {
        // Built up front, but only the server path sends it; the demo path ignores it.
        val alertHistoryRequest = AlertHistoryRequest(contractType, operationId, contractId)
        prefHelper.run {
            if (isDemoMode()) {
                // The demo entries need string resources; if the fragment has no context,
                // return@run leaves the block and nothing is loaded.
                val ctx = context ?: return@run
                val result = AlertHistoryResponse().apply {
                    this.result = AlertHistoryResponse.Result().apply {
                        this.alertCategoryData = AlertHistoryResponse.AlertHistoryData().apply {
                            this.alertHistoryDetails = listOf(
                                AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail().apply {
                                    this.ALERTTYPEID = 99.toBigInteger()
                                    this.ATTRIBUTENAME = "HEALTH_CHECK"
                                    this.contractID = 8.toBigInteger()
                                    this.VRN = "DEMOTESTV-03"
                                    this.isRead = true
                                    this.ATTRIBUTEVALUE = AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail.AttributeValue().apply {
                                        this.title = ctx.resources.getString(R.string.demo_Hazard_Operation)
                                        this.message = ctx.resources.getString(R.string.demo_Hazard_Operation_desc)
                                    }
                                    this.ALERTDATE = "2021-08-28 09:04:00"
                                },
                                AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail().apply {
                                    this.ALERTTYPEID = 99.toBigInteger()
                                    this.ATTRIBUTENAME = "HEALTH_CHECK"
                                    this.contractID = 8.toBigInteger()
                                    this.VRN = "DEMOTESTV-03"
                                    this.isRead = false
                                    this.ATTRIBUTEVALUE = AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail.AttributeValue().apply {
                                        this.title = ctx.resources.getString(R.string.demo_AC_Operation)
                                        this.message = ctx.resources.getString(R.string.demo_AC_Operation_desc)
                                    }
                                    this.ALERTDATE = "2021-08-28 09:04:00"
                                },
                                AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail().apply {
                                    this.ALERTTYPEID = 99.toBigInteger()
                                    this.ATTRIBUTENAME = "HEALTH_CHECK"
                                    this.contractID = 8.toBigInteger()
                                    this.VRN = "DEMOTESTV-03"
                                    this.isRead = true
                                    this.ATTRIBUTEVALUE = AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail.AttributeValue().apply {
                                        this.title = ctx.resources.getString(R.string.demo_Car_Lock_Request_Status)
                                        this.message = ctx.resources.getString(R.string.demo_Car_Lock_Request_Status_desc)
                                    }
                                    this.ALERTDATE = "2021-08-28 09:04:00"
                                })
                            // Empty category details make the loop in updateReadStatus run zero
                            // times, so only the demo overrides set flags.
                            this.alertCategoryDetails = arrayListOf()
                        }
                    }
                }
                // Canned data is delivered synchronously through the same handler as a server
                // response.
                onAlertHistoryLoaded(result)
            } else if (activity != null) {
                val fragmentActivity = requireActivity()
                // Make sure the shared context holder exists before calling the API
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(fragmentActivity)
                        }
                    }
                }
                // Fails with NullPointerException if the holder is still null at this point.
                ContextHolder.instance!!
                // The request is sent only while a view is registered, because results are
                // delivered through that view.
                if (mvm.view != null) {
                    mvm.getAlertHistory(alertHistoryRequest)
                }
            }
        }
    }

    /**
     * Update Read Status for Notification
     */
    private fun updateReadStatus() {
        val maint = mvm.alertHistory?.result?.alertCategoryData?.alertCategoryDetails
        val readUnReadStatus = ReadUnReadStatus()
        // Each known category sets its flag from hasUnread, and unknown category ids are ignored;
        // if a category appears twice, its last entry wins.
        for (index in maint!!.indices) {
            when (maint[index]?.ALERTCATEGORYID) {
                NotificationCategory.SECURITY -> readUnReadStatus.securityReadStatus = maint[index]?.hasUnread!!
                NotificationCategory.OPERATIONS -> readUnReadStatus.operationsReadStatus = maint[index]?.hasUnread!!
                NotificationCategory.OTHERS -> readUnReadStatus.othersReadStatus = maint[index]?.hasUnread!!
                NotificationCategory.GEOFENCE -> readUnReadStatus.geofenceReadStatus = maint[index]?.hasUnread!!
            }
        }
        prefHelper.run {
            // Demo mode forces the security and operations flags to true after the loop,
            // overriding whatever the data said.
            if (isDemoMode()) {
                readUnReadStatus.securityReadStatus = true
                readUnReadStatus.operationsReadStatus = true
            }
        }
        // Assigned with value rather than postValue, so this has to run on the main thread; it is
        // called from the load and error paths.
        notificationSharedViewModel.readStatus.value = readUnReadStatus
    }

    companion object {
        const val CONSTANT_ZERO = 0
    }
}

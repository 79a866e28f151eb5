/*
 * Shows the list of "Others" alert notifications inside the notification screen and keeps shared
 * unread state in step with it. On resume the fragment asks its view model for alert history: once
 * for a fixed contract in demo mode, otherwise again each time the shared view model's selected
 * vehicle changes. The view model answers through the NotificationCallback methods, and
 * onAlertHistoryLoaded turns the response into NotificationModel rows for the adapter and posts
 * unread counts, vehicle count and read flags to shared view models. The lifecycle order matters:
 * onAttach keeps the dashboard activity, onCreateView binds the layout and registers this fragment
 * as the view model's target, onViewCreated reads arguments and builds the adapter, onResume sends
 * requests, and onDestroyView clears the target.
 */
package ui.notification.others

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBaseBinding
import constants.NotificationCategory
import app.context.ContextHolder
import app.session.DemoModePrefs
import app.ui.notification.NotificationAdapter
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.ReadUnReadStatus
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOthersViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class NotificationOthersFragment : BaseFragment<ListBaseBinding, NotificationOthersViewModel>(),
    NotificationCallback, NotificationAdapter.OnNotificationClickListener {

    lateinit var notificationOthersBinding: ListBaseBinding
    private var dashboardActivity: DashboardActivity? = null
    private var adapter: NotificationAdapter? = null
    private lateinit var notificationSharedViewModel: NotificationSharedViewModel
    /**
     * Sent as the alert category of every history request; set from the "otherAlertId" argument in
     * onViewCreated, which runs before onResume sends the first request.
     */
    var otherAlertId = 0

    private val notificationOthersViewModel: NotificationOthersViewModel by viewModels()
    var contractId: BigInteger = BigInteger.ZERO
    internal var parentFragment: NotificationFragment? = null
    /**
     * Copied into every NotificationModel built from a response; kept current by the selectedIndex
     * observer registered in onResume.
     */
    internal var defaultVehicleIndex = 1

    @Inject
    lateinit var prefHelper: DemoModePrefs

    override fun showLoading() {
        showProgress(getString(R.string.loading))
    }

    override fun hideLoading() {
        scheduleProgressDismiss()
    }

    override fun onAlertHistoryLoaded(result: AlertHistoryResponse) {
        notificationOthersViewModel.alertHistory = result
        // Falls back to 0 when the response has no category data or no unread count.
        notificationSharedViewModel.count.value =
            result.result.alertCategoryData?.unreadCount ?: 0
        // Posts the total vehicle count: with 2 primary and 3 secondary vehicles it posts 5; with
        // no secondary list the inner let yields null and the elvis posts the primary size, 2; if
        // the primary list is missing as well, null is posted.
        dashboardActivity?.activityViewModel?.contactCount?.postValue(
            result.result.alertCategoryData?.VEHICLEDATA?.let {
                val vehicleData = it
                vehicleData.SECONDARYVEHICLELIST?.size?.let { it1 ->
                    result.result.alertCategoryData?.VEHICLEDATA?.PRIMARYVEHICLELIST?.size?.plus(
                        it1
                    )
                }
            }
                ?: (result.result.alertCategoryData?.VEHICLEDATA?.PRIMARYVEHICLELIST?.size)
        )
        // A missing or empty detail list takes the empty-state path instead of building rows.
        if (result.result.alertCategoryData?.alertHistoryDetails == null ||
            result.result.alertCategoryData?.alertHistoryDetails!!.isEmpty()) {
                scheduleProgressDismiss()
                showEmptyState()
                updateReadStatus()

                // Marks the Others category as read
                val readUnReadStatus = ReadUnReadStatus()
                // Copies the current shared flags and clears only othersReadStatus; the
                // comparisons are between literals, so with "Others" the first branch is the one
                // that runs. Nothing is posted when the shared read status has no value yet.
                notificationSharedViewModel.readStatus.value?.let {
                if ("Others" == "Others") {
                    readUnReadStatus.operationsReadStatus = it.operationsReadStatus
                    readUnReadStatus.securityReadStatus = it.securityReadStatus
                    readUnReadStatus.othersReadStatus = false
                } else if ("Others" == "Security") {
                    readUnReadStatus.operationsReadStatus = it.operationsReadStatus
                    readUnReadStatus.securityReadStatus = false
                    readUnReadStatus.othersReadStatus = it.othersReadStatus
                } else if ("Others" == "Operational") {
                    readUnReadStatus.operationsReadStatus = false
                    readUnReadStatus.securityReadStatus = it.securityReadStatus
                    readUnReadStatus.othersReadStatus = it.othersReadStatus
                }
                notificationSharedViewModel.readStatus.setValue(readUnReadStatus)
            }
        } else {
            // Reads back the response stored above, so this check passes whenever the outer null
            // and empty test did.
            if (notificationOthersViewModel.alertHistory?.result?.alertCategoryData != null &&
                notificationOthersViewModel.alertHistory?.result?.alertCategoryData?.alertHistoryDetails != null) {
                val response =
                    notificationOthersViewModel.alertHistory?.result?.alertCategoryData?.alertHistoryDetails
                notificationOthersBinding.recyclerView.visibility = View.VISIBLE
                notificationOthersBinding.titleText.visibility = View.GONE
                val notifications: List<NotificationModel?>? =
                    response?.map {
                        val alertId = it?.alertId?.toLong()
                        val alertTypeId = it?.ALERTTYPEID
                        val contractId = it?.contractID
                        val title = it?.ATTRIBUTEVALUE?.title
                        val message = it?.ATTRIBUTEVALUE?.message
                        val messgae = it?.ALERTDATE
                        var date = ""
                        // Parses ALERTDATE as UTC and reformats it as Tokyo time, which is nine
                        // hours ahead: a value at 15:30:00 UTC shows as 00:30 on the following
                        // day, in MM/dd HH:mm form. If parsing throws, the exception is swallowed
                        // and the displayed date stays empty.
                        try {
                            val sdf = SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault()
                            )
                            sdf.timeZone = TimeZone.getTimeZone("UTC")
                            val dateObj: Date? = sdf.parse(messgae)
                            val sdfDate =
                                SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
                            sdfDate.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                            if (dateObj != null) {
                                date = sdfDate.format(dateObj)
                            }
                        } catch (e: Exception) {
                        }
                        val vrn = it?.VRN
                        val isRead = it?.isRead
                        if (it != null &&
                            alertId != null &&
                            alertTypeId != null &&
                            contractId != null &&
                            title != null &&
                            message != null &&
                            messgae != null && vrn != null && isRead != null) {
                            val recallUrl = it.ATTRIBUTEVALUE?.recallUrl
                            val recallTitle = it.ATTRIBUTEVALUE?.recallTitle
                            val recallMessage = it.ATTRIBUTEVALUE?.recallMessage
                            // Recall link, title and message are passed only when all three are
                            // present; otherwise all three become empty strings.
                            if (recallUrl != null && recallTitle != null && recallMessage != null) {
                                NotificationModel(
                                    alertTypeId.toInt(),
                                    alertId,
                                    contractId,
                                    title,
                                    message,
                                    date,
                                    it.ALERTDATE!!,
                                    vrn,
                                    recallUrl,
                                    isRead,
                                    it.vehicleModel,
                                    defaultVehicleIndex,
                                    recallTitle,
                                    recallMessage
                                )
                            } else {
                                NotificationModel(
                                    alertTypeId.toInt(),
                                    alertId,
                                    contractId,
                                    title,
                                    message,
                                    date,
                                    it.ALERTDATE!!,
                                    vrn,
                                    "",
                                    isRead,
                                    it.vehicleModel,
                                    defaultVehicleIndex,
                                    "",
                                    ""
                                )
                            }
                        } else null
                    }
                // Setting this LiveData also fires the observer registered in onViewCreated, which
                // hands the same list to the adapter again.
                notificationOthersViewModel.othersNotifications.value = notifications
                adapter?.let {
                    it.notifications = notifications
                    it.notifyDataSetChanged()
                }
                scheduleProgressDismiss()
                updateReadStatus()
            }
        }
    }

    /**
     * Shows the empty state and posts a fresh ReadUnReadStatus, replacing whatever flags the
     * shared view model held.
     */
    override fun onError(result: ErrorResponse) {
        scheduleProgressDismiss()
        showEmptyState()
        val readUnReadStatus = ReadUnReadStatus()
        notificationSharedViewModel.readStatus.value = readUnReadStatus
    }

    override fun clearEntries() {
        entries.clear()
    }

    private val entries: MutableMap<Int, Any> = linkedMapOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a DashboardActivity.
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        notificationOthersBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_notification_others, container, false
        )
        notificationOthersBinding.setLifecycleOwner(viewLifecycleOwner)
        notificationOthersBinding.setVariable(BR.view, notificationOthersViewModel)
        // Scoped to the activity, so the same instance is shared with the parent and sibling
        // fragments; an unattached fragment throws here.
        notificationSharedViewModel = activity?.run {
            ViewModelProvider(this)[NotificationSharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // Lets the view model deliver callbacks to this fragment; requestAlertHistory sends
        // nothing while the target is null.
        notificationOthersViewModel.setTarget(this@NotificationOthersFragment)
        parentFragment = getParentFragment() as NotificationFragment?
        analytics.ScreenTracker.trackScreen("NotificationOthersFragment")
        return notificationOthersBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment from the view model so results that arrive later do not reach a
        // destroyed view.
        notificationOthersViewModel.setTarget(null)
        clearEntries()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any visible progress indicator when the fragment stops being in the
        // foreground.
        scheduleProgressDismiss()
    }

    override fun onResume() {
        super.onResume()
        // Registers the target again, because onDestroyView may have cleared it since onCreateView
        // last ran.
        notificationOthersViewModel.setTarget(this@NotificationOthersFragment)
        if (prefHelper.isDemoMode()) {
            requestAlertHistory(1, otherAlertId, BigInteger.valueOf(8))
        } else {
            // Existing observers are removed before observing again, so repeated resumes do not
            // stack duplicate observers and duplicate requests.
            notificationSharedViewModel.selectedVehicleId.removeObservers(viewLifecycleOwner)
            notificationSharedViewModel.selectedVehicleId.observe(
                viewLifecycleOwner,
                Observer { vehicleId ->
                    if (vehicleId != null) contractId = vehicleId
                    // The request goes out even when vehicleId is null, in which case it carries
                    // null while the contractId field keeps its previous value.
                    requestAlertHistory(1, otherAlertId, vehicleId)
                })
            notificationSharedViewModel.selectedIndex.removeObservers(viewLifecycleOwner)
            notificationSharedViewModel.selectedIndex.observe(
                viewLifecycleOwner,
                Observer { index ->
                    defaultVehicleIndex = index
                })
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Missing arguments are replaced by an empty Bundle, so the defaults apply: category 1 and
        // contract "1".
        otherAlertId = (arguments ?: Bundle()).getInt("otherAlertId", 1)
        // BigInteger throws NumberFormatException if the contract_id argument is not a decimal
        // number.
        contractId = BigInteger((arguments ?: Bundle()).getString("contract_id", "1")!!)
        // The adapter exists only when onAttach stored a DashboardActivity; the later adapter?.let
        // calls skip updates otherwise.
        adapter = dashboardActivity?.let { NotificationAdapter(this@NotificationOthersFragment, it) }
        notificationOthersBinding.recyclerView.apply {
            adapter = this@NotificationOthersFragment.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
        notificationOthersViewModel.othersNotifications.observe(
            viewLifecycleOwner,
            Observer {
                // Null values are ignored, so the adapter keeps its current rows until a list
                // arrives.
                if (it != null) {
                    adapter?.let { notificationAdapter ->
                        notificationAdapter.notifications = it
                        notificationAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Sends nothing when the fragment is not attached to an activity or when the view model has no
     * target.
     */
    fun requestAlertHistory(pageNumb: Int, alertCat: Int, contractId: BigInteger?) {
        if (activity != null) {
            val ctx = requireActivity()
            // Creates the shared holder once, guarded by its lock
            if (ContextHolder.instance == null) {
                // Double-checked locking: the second null check inside the lock stops two threads
                // that both saw null from each creating a ContextHolder.
                synchronized(ContextHolder.lock) {
                    if (ContextHolder.instance == null) {
                        ContextHolder.instance = ContextHolder(ctx)
                    }
                }
            }
            ContextHolder.instance!!
            if (notificationOthersViewModel.target != null) {
                notificationOthersViewModel.getAlertHistory(
                    AlertHistoryRequest(
                        pageNumb,
                        alertCat,
                        contractId
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the read flags from the response's category list, matching each entry's
     * ALERTCATEGORYID to security, operational, others or geofence; entries with other IDs are
     * skipped. A matching entry whose hasUnread is null throws NullPointerException. With no
     * category list, a default ReadUnReadStatus is posted.
     */
    fun updateReadStatus() {
        val response = notificationOthersViewModel.alertHistory?.result?.alertCategoryData?.alertCategoryDetails
        val readUnReadStatus = ReadUnReadStatus()
        response?.let {
            for (i in it.indices) {
                if (response[i]?.ALERTCATEGORYID == NotificationCategory.SECURITY) {
                    readUnReadStatus.securityReadStatus = response[i]?.hasUnread!!
                } else if (response[i]?.ALERTCATEGORYID == NotificationCategory.OPERATIONAL) {
                    readUnReadStatus.operationsReadStatus = response[i]?.hasUnread!!
                } else if (response[i]?.ALERTCATEGORYID == NotificationCategory.OTHERS) {
                    readUnReadStatus.othersReadStatus = response[i]?.hasUnread!!
                } else if (response[i]?.ALERTCATEGORYID == NotificationCategory.GEOFENCE) {
                    readUnReadStatus.geofenceReadStatus = response[i]?.hasUnread!!
                }
            }
        }
        // Demo mode forces the security and operations flags to true whatever the response says.
        if (prefHelper.isDemoMode()) {
            readUnReadStatus.securityReadStatus = true
            readUnReadStatus.operationsReadStatus = true
        }
        notificationSharedViewModel.readStatus.value = readUnReadStatus
    }

    /**
     * Swaps the list for the title text; onAlertHistoryLoaded reverses this when rows arrive.
     */
    private fun showEmptyState() {
        notificationOthersBinding.recyclerView.visibility = View.GONE
        notificationOthersBinding.titleText.visibility = View.VISIBLE
    }

    override fun onNotificationClick(notification: NotificationModel) {
        // In demo mode the tap only shows an error, and no navigation happens.
        if (prefHelper.isDemoMode()) {
            androidx.activity.m_2.showDemoModeError(requireContext())
        } else {
            notificationSharedViewModel.vehicles.observe(
                viewLifecycleOwner,
                Observer { })
            // The tapped model goes to the detail destination as a Serializable under the key
            // "item".
            val bundle = Bundle()
            bundle.putSerializable("item", notification)
            dashboardActivity?.navController?.navigate(
                R.id.fragment_notification_detail,
                bundle, null)
        }
    }
}

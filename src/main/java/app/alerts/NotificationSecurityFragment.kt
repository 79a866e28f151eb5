/*
 * Shows the security category of alert history as a list, loaded either through the view model or,
 * in demo mode, from three entries built locally. Loading starts in onResume, where the shared
 * view model's selected vehicle triggers requestAlertHistory. Results come back through the
 * AlertHistoryCallback methods, chiefly onAlertHistoryLoaded. That method maps each detail to a
 * NotificationModel, feeds the adapter and the view model's LiveData, and publishes unread counts
 * and per-category read flags to the shared view model. The view model's target points at this
 * fragment from onCreateView or onResume until onPause, and requests go out only in that window.
 */
package app.alerts

import agent.InstanaAgent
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
import androidx.recyclerview.widget.RecyclerView
import app.ui.notification.NotificationAdapter
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.ReadUnReadStatus
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSecurityViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel
import constants.NotificationCategory
import app.context.ContextHolder
import app.binding.RecyclerTextBaseBinding
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import app.session.DemoModePrefs
import app.util.trace
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import androidx.activity.m_2

class NotificationSecurityFragment :
    BaseFragment<RecyclerTextBaseBinding, NotificationSecurityViewModel>(), AlertHistoryCallback,
    NotificationAdapter.OnNotificationClickListener {

    companion object {
        /**
         * Fallback unread count posted when the response carries no category data.
         */
        const val INITIAL_FLAG = 0

    }

    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    internal lateinit var binding: RecyclerTextBaseBinding
    /**
     * Set in onAttach; it supplies the adapter's second argument, the activity view model for the
     * vehicle count and the nav controller for detail navigation.
     */
    private var dashboardActivity: DashboardActivity? = null
    /**
     * Stays null when no DashboardActivity was attached, and every use goes through a safe call.
     */
    private var adapter: NotificationAdapter? = null
    private val viewModel: NotificationSecurityViewModel by viewModels()
    /**
     * Activity-scoped, so sibling notification tabs see the same counts, read flags and selected
     * vehicle.
     */
    private lateinit var sharedViewModel: NotificationSharedViewModel
    /**
     * Sent as the category id in every request; onViewCreated replaces the initial 0 with the
     * argument, or 1 when it is absent.
     */
    var securityAlertId: Int = 0
    internal var notificationFragment: NotificationFragment? = null
    /**
     * Stamped unchanged into every NotificationModel this fragment builds.
     */
    var categoryId = 1
    /**
     * Read in onResume, requestAlertHistory, updateReadStatus and onNotificationClick, so it must
     * be assigned before the first resume or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var prefHelper: DemoModePrefs
    /**
     * Starts from the "contract_id" argument and is replaced by each non-null vehicle id the
     * shared view model emits.
     */
    var contractId: BigInteger = BigInteger.ZERO
    override fun onRequestStarted() {
        showProgress(getString(R.string.loading))
    }

    override fun onRequestFinished() {
        scheduleProgressDismiss()
    }

    /**
     * Called by the view model after a load, or directly by the demo branch of
     * requestAlertHistory, and renders the list or the empty state.
     */
    override fun onAlertHistoryLoaded(result: AlertHistoryResponse) {
        viewModel.alertHistory = result
        "alertHistoryDetails Security: ${result.result.alertCategoryData?.alertHistoryDetails}".trace()
        // postValue can be called off the main thread. A response whose category data is missing
        // reports 0 unread.
        sharedViewModel.count.postValue(
            result.result.alertCategoryData?.unreadCount ?: INITIAL_FLAG
        )

        // Primary plus secondary vehicles, or only the primary ones when that sum is not available
        dashboardActivity?.activityViewModel?.contactCount?.value =
            result.result.alertCategoryData?.VEHICLEDATA?.SECONDARYVEHICLELIST?.size?.let { secondaryCount ->
                result.result.alertCategoryData?.VEHICLEDATA?.PRIMARYVEHICLELIST?.size?.plus(secondaryCount)
            } ?: result.result.alertCategoryData?.VEHICLEDATA?.PRIMARYVEHICLELIST?.size

        "totalVehicleCount : ${dashboardActivity?.activityViewModel?.contactCount}".trace()

        // The empty-or-missing test below chooses between the list and the empty-state text.
        val history = result.result.alertCategoryData?.alertHistoryDetails

        if (!history.isNullOrEmpty()) {
            // viewModel.alertHistory was just set to result, so this reads the same details list
            // again.
            if (viewModel.alertHistory?.result?.alertCategoryData != null &&
                viewModel.alertHistory?.result?.alertCategoryData?.alertHistoryDetails != null
            ) {
                val details = viewModel.alertHistory?.result?.alertCategoryData?.alertHistoryDetails
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyStateTextView.visibility = View.GONE
                // The mapped list keeps one slot per detail. A detail that is null or lacks any
                // required field becomes null, so the !! calls in the else branch cannot fail for
                // those fields.
                val notifications = details?.map { data ->
                    when {
                        data == null -> null
                        data.ALERTTYPEID == null -> null
                        data.alertId == null -> null
                        data.contractID == null -> null
                        data.ATTRIBUTEVALUE?.title == null -> null
                        data.ATTRIBUTEVALUE?.message == null -> null
                        data.ALERTDATE == null -> null
                        data.VRN == null -> null
                        data.isRead == null -> null
                        else -> {

                            // The server time is read as UTC and shown in Asia/Tokyo time (UTC+9).
                            // A value at 23:30 UTC therefore shows as 08:30 on the following day,
                            // in MM/dd HH:mm form.
                            val inputFormat = SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault()
                            ).apply { timeZone = TimeZone.getTimeZone("UTC") }
                            val dateFormat =
                                SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).apply {
                                    timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                                }
                            var formattedDate = ""

                            // An unparsable date leaves the shown time blank rather than dropping
                            // the row. The raw ALERTDATE is still passed on.
                            try {
                                val date = inputFormat.parse(data.ALERTDATE!!)
                                formattedDate = if (date != null) dateFormat.format(date) else ""
                            } catch (e: Exception) {
                                formattedDate = ""
                            }

                            NotificationModel(
                                data.ALERTTYPEID!!.toInt(),
                                data.alertId!!.toLong(),
                                data.contractID!!,
                                data.ATTRIBUTEVALUE?.title!!,
                                data.ATTRIBUTEVALUE?.message!!,
                                formattedDate,
                                data.ALERTDATE!!,
                                data.VRN!!,
                                "",
                                data.isRead!!,
                                data.vehicleModel,
                                categoryId,
                                "",
                                ""
                            )
                        }
                    }
                }
                // The adapter is updated directly below as well, because postValue reaches the
                // LiveData observers only later, on the main thread.
                viewModel.securityNotifications.postValue(notifications)
                adapter?.apply {
                    this.notifications = notifications
                    notifyDataSetChanged()
                }
                scheduleProgressDismiss()
                // Runs only on this branch when the details list is non-empty; the else branch
                // calls it too.
                updateReadStatus()
            }
            "response=null${result.result.alertCategoryData?.alertHistoryDetails}".trace()
        } else {
            // The empty state still refreshes read flags, so tab indicators clear when a category
            // has no history.
            scheduleProgressDismiss()
            binding.recyclerView.visibility = View.GONE
            binding.emptyStateTextView.visibility = View.VISIBLE
            updateReadStatus()
            "result=${result.result.alertCategoryData?.alertHistoryDetails}".trace()
        }
    }

    /**
     * On a failed load, only a default ReadUnReadStatus goes to the shared view model. The list
     * and progress are left as they were.
     */
    override fun onError(result: ErrorResponse) {

        sharedViewModel.updateReadStatus(ReadUnReadStatus())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notification_security,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.view, viewModel)
        // Makes this fragment the callback receiver before the first request. onPause and
        // onDestroyView clear it again.
        viewModel.target = this

        // Throws if the fragment is no longer attached, since the shared view model needs the host
        // activity as its scope.
        sharedViewModel = activity?.run {
            ViewModelProvider(this)[NotificationSharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // Null when the parent is not a fragment. The cast throws if the parent is some other
        // fragment type.
        notificationFragment = parentFragment as NotificationFragment?
        InstanaAgent.trackScreen("NotificationSecurityFragment")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.target = null
    }

    override fun onPause() {
        super.onPause()
        // With no target, requestAlertHistory sends nothing while the fragment is paused.
        viewModel.target = null
        scheduleProgressDismiss()
    }

    override fun onResume() {

        super.onResume()
        viewModel.target = this
        "onResume : Security : notificationSharedViewModel.contractIdLiveData : ${sharedViewModel.selectedVehicleId.value}".trace()
        "onResume : Security: tab position : ${notificationFragment?.mNotificationFragmentBinding?.tabLayout?.selectedTabPosition}".trace()
        // Demo mode skips the vehicle selector and loads right away with the fixed contract id the
        // demo entries also carry.
        if (prefHelper.isDemoMode()) {
            requestAlertHistory(
                1,
                securityAlertId,
                BigInteger.valueOf(8)
            )
        } else {
            // Observers are removed first because onResume runs on every return to the screen, and
            // stacked observers would each fire a request. Observing delivers the current vehicle
            // at once, which starts the load.
            sharedViewModel.selectedVehicleId.removeObservers(viewLifecycleOwner)
            sharedViewModel.selectedVehicleId.observe(viewLifecycleOwner) {
                // A null vehicle still sends a request, with a null contract id, but keeps the
                // last known contractId.
                if (it != null) contractId = it
                requestAlertHistory(
                    1,
                    securityAlertId,
                    it
                )
            }

            viewModel.securityNotifications.removeObservers(viewLifecycleOwner)
            viewModel.securityNotifications.observe(viewLifecycleOwner) {
                adapter?.notifications = viewModel.securityNotifications.value
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle falls back to an empty one, so both reads return their
        // defaults.
        securityAlertId =
            (arguments ?: Bundle()).getInt("securityAlertId", 1)

        (arguments ?: Bundle()).getString(
            "contract_id",
            "1"
        )!!.toBigInteger().let { passedContractId -> contractId = passedContractId }

        // Without the dashboard activity there is no adapter, and the RecyclerView stays empty.
        adapter = if (dashboardActivity != null) {
            NotificationAdapter(this, dashboardActivity!!)
        } else {
            null
        }

        with(binding.recyclerView) {
            adapter = this@NotificationSecurityFragment.adapter
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            // Lets the RecyclerView skip relayout of its own bounds when the data changes.
            setHasFixedSize(true)
        }

        viewModel.securityNotifications.observe(viewLifecycleOwner) {
            adapter?.notifications = viewModel.securityNotifications.value
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds the request body and either serves demo data synchronously or hands the body to the
     * view model, whose results come back to the callbacks above.
     */
    fun requestAlertHistory(
        registrationId: Int,
        alertCateId: Int,
        contractId: BigInteger?
    ) {
        val jsonObj = AlertHistoryRequest(
            registrationId, alertCateId, contractId
        )
        if (prefHelper.isDemoMode()) {
            // Demo data needs string resources, so nothing is delivered when the fragment is
            // detached.
            context?.let { it ->

                val alertHistoryModel = AlertHistoryResponse()
                val result = AlertHistoryResponse.Result()
                val alertCategoryData = AlertHistoryResponse.AlertHistoryData()

                // Three slots are filled below with alerts that differ only in title, message and
                // read flag. The first is read and the other two are unread.
                val alertHistoryDetails = arrayOfNulls<AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail>(3)
                val alertHistoryDetail = AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail()
                val attributes = AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail.AttributeValue()
                alertHistoryDetail.ALERTTYPEID = BigInteger.valueOf(99)
                alertHistoryDetail.ATTRIBUTENAME = "HEALTH_CHECK"
                alertHistoryDetail.contractID = BigInteger.valueOf(8)
                alertHistoryDetail.VRN = "IBMTESTV-03"
                alertHistoryDetail.isRead = true
                attributes.title = it.resources.getString(R.string.demo_ig_on_detected)
                attributes.message = it.resources.getString(R.string.demo_ig_on_desc)
                alertHistoryDetail.ATTRIBUTEVALUE = attributes
                alertHistoryDetail.ALERTDATE = "2021-08-26 07:04:00"
                alertHistoryDetails[0] = alertHistoryDetail

                val  obj = AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail()

                obj.ALERTTYPEID = BigInteger.valueOf(99)
                obj.ATTRIBUTENAME = "HEALTH_CHECK"
                obj.contractID = BigInteger.valueOf(8)
                obj.VRN = "IBMTESTV-03"
                obj.isRead = false

                val attribute1 =
                    AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail.AttributeValue()
                attribute1.title = it.resources.getString(R.string.demo_Car_Not_Locked)
                attribute1.message = it.resources.getString(R.string.demo_Car_Not_Locked_desc)
                obj.ATTRIBUTEVALUE = attribute1
                obj.ALERTDATE = "2021-08-26 07:04:00"
                alertHistoryDetails[1] = obj

                val obj2 = AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail()
                obj2.ALERTTYPEID = BigInteger.valueOf(99)
                obj2.ATTRIBUTENAME = "HEALTH_CHECK"
                obj2.contractID = BigInteger.valueOf(8)
                obj2.VRN = "IBMTESTV-03"
                obj2.isRead = false
                val attribute2 =
                    AlertHistoryResponse.AlertHistoryData.AlertHistoryDetail.AttributeValue()
                attribute2.title = it.resources.getString(R.string.demo_Hazard_lights_are_ON)
                attribute2.message = it.resources.getString(R.string.demo_Hazard_lights_are_ON_desc)
                obj2.ATTRIBUTEVALUE = attribute2
                obj2.ALERTDATE = "2021-08-26 07:04:00"
                alertHistoryDetails[2] = obj2
                alertCategoryData.alertHistoryDetails = alertHistoryDetails.filterNotNull()
                // An empty category list makes the loop in updateReadStatus add nothing, leaving
                // only the demo flags it sets.
                alertCategoryData.alertCategoryDetails = ArrayList()
                result.alertCategoryData = alertCategoryData
                alertHistoryModel.result = result

                // Skips onRequestStarted, so no progress dialog is shown for demo data.
                onAlertHistoryLoaded(alertHistoryModel)
            }

        } else {
            if (activity != null) {
                val hostActivity = requireActivity()
                // Lazily create the shared holder once, guarded by its lock
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(hostActivity)
                        }
                    }
                }
                ContextHolder.instance!!
                // A request is sent only while this fragment is the view model's target, so
                // nothing goes out while paused.
                viewModel.target?.apply {
                    viewModel.loadAlertHistory(
                        jsonObj
                    )
                }
            }
        }
    }

    /**
     * Turns each category's hasUnread into a field of ReadUnReadStatus by category id and posts it
     * to the shared view model. Unknown ids are ignored, and a repeated id keeps the last value
     * seen.
     */
    private fun updateReadStatus() {
        val cat = viewModel.alertHistory?.result?.alertCategoryData?.alertCategoryDetails
        val readStatus = ReadUnReadStatus()
        for (i in cat!!.indices) {
            when (cat[i]?.ALERTCATEGORYID) {
                NotificationCategory.SECURITY -> readStatus.securityReadStatus = cat[i]?.hasUnread!!
                NotificationCategory.OPERATIONS -> readStatus.operationsReadStatus = cat[i]?.hasUnread!!
                NotificationCategory.OTHERS -> readStatus.othersReadStatus = cat[i]?.hasUnread!!
                NotificationCategory.GEOFENCE -> readStatus.geofenceReadStatus = cat[i]?.hasUnread!!
            }
        }
        // Demo mode forces the security and operations flags to true whatever the data says.
        if (prefHelper.isDemoMode()) {
            readStatus.securityReadStatus = true
            readStatus.operationsReadStatus = true
        }
        sharedViewModel.readStatus.postValue(readStatus)
    }

    /**
     * Demo mode blocks the detail screen. Otherwise the tapped model is passed as a Serializable
     * under "item" to the detail destination.
     */
    override fun onNotificationClick(item: NotificationModel) {
        if (prefHelper.isDemoMode()) {
            m_2.showDemoModeError(requireContext())
        } else {
            sharedViewModel.vehicles.observe(viewLifecycleOwner) {
                "onNotificationClick : $item".trace()
            }
            val args = Bundle().apply {
                putSerializable("item", item)
            }
            dashboardActivity?.navController?.navigate(R.id.fragment_notification_detail, args, null)
        }
    }
}

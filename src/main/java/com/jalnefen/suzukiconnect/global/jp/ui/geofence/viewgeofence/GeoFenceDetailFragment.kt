/*
 * Displays one geofence's saved area and notification settings and lets the user change who is
 * notified. The host view model loads the detail through fetchGeofenceDetail; the result arrives
 * in onGeoFenceDetailLoaded, which draws the fence on the map, fills the detail views and
 * publishes state to an activity-wide GeoFenceViewModel. Toggling a notify switch sends one of two
 * update requests, depending on whether the current user created the geofence. Each update or
 * create success calls fetchGeofenceDetail again, so the screen is rebuilt from fresh server data.
 * Error callbacks show one generic alert dialog, and the fragment registers with DashboardActivity
 * as a listener only between onResume and onPause.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.m_2
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.GeoFenceBaseBinding
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.CustomNotifyList
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceUpdateSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceDetailSettingResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceDetailViewModel
import com.bratetor.android.zms.maps.MapView
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.Circle
import com.bratetor.android.zms.maps.model.CircleOptions
import com.bratetor.android.zms.maps.model.LabelOptions
import com.bratetor.android.zms.maps.model.LabelTextInfo
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.MarkerOptions
import dispatch.DispatchRunnable
import geofence.GeoFenceBaseFragment
import app.geofence.list.GeoFenceDetailClickListener
import app.geofence.list.GeoFenceDetailDismissListener
import app.geofence.list.GeoFenceDetailNavClickListener
import app.geofence.list.GeoFenceViewModel
import app.geofence.list.OtherUserActionCallback
import app.geofence.list.OtherUserAdapter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.livedata.LiveDataDispatcher
import app.ui.MapUtils
import app.dashboard3.CallbackObserver
import app.context.ContextHolder
import app.geofence.getGeofenceDetailsSetting
import app.geofence.updateGeofence
import app.geofence.updateGeofenceSetting
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import util.StringFormatter

/**
 * GeoFenceDetailFragment
 *
 * Shows the details and the notification settings of a geofence.
 */
class GeoFenceDetailFragment : GeoFenceBaseFragment<GeoFenceBaseBinding, GeoFenceDetailViewModel>(), OtherUserActionCallback,
    DashboardActivity.DashboardListener {

    /**
     * Set in onAttach and used for toolbar, bottom navigation and notification views throughout
     * the lifecycle.
     */
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Inflated in onCreateView; every view lookup goes through incDetailsScreen or viewMap on this
     * binding.
     */
    lateinit var fragmentGeofenceDetailBinding: GeoFenceBaseBinding
    /**
     * Assigned by setupMap and set to null in onDestroyView, so later map calls through the
     * safe-call chain do nothing once the view is gone.
     */
    var zdcMap: ZDCMap?= null
    var mapView: MapView?= null
    /**
     * Activity-scoped model shared with the other geofence screens; assigned in onViewCreated and
     * written by onGeoFenceDetailLoaded.
     */
    lateinit var geoFenceSharedViewModel: GeoFenceViewModel
    /**
     * Only initialized in onGeoFenceDetailLoaded when the geofence has at least one other user;
     * reading it before that throws.
     */
    lateinit var mGeoFenceDetailsOtherUserAdapter: OtherUserAdapter
    /**
     * Holds the last alert built by an error callback; a non-null value makes those callbacks
     * check whether the activity is still usable.
     */
    var errorDialog: Dialog? = null
    /**
     * Fragment-scoped; it owns the loaded detailData, otherUsers, geofenceId and the request
     * builders.
     */
    val viewModel: GeoFenceDetailViewModel by viewModels()
    /**
     * Bound to the main looper so the delayed map task in onGeoFenceDetailLoaded runs on the UI
     * thread.
     */
    val delayHandler = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // DashboardActivity.
        dashboardActivity = context as DashboardActivity
    }
    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * Inflates the layout with data binding and wires the view model both into the layout and back
     * to this fragment.
     */
    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentGeofenceDetailBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_geofence_detail,
            container,
            false
        )

        // Using the view's lifecycle keeps LiveData bindings from updating the view after
        // onDestroyView.
        fragmentGeofenceDetailBinding.lifecycleOwner = viewLifecycleOwner
        fragmentGeofenceDetailBinding.setVariable(BR.view, viewModel)
        // The target set here is cast back to OtherUserActionCallback when the other-user adapter
        // is built.
        viewModel.setTarget(this@GeoFenceDetailFragment)
        InstanaAgent.trackScreen("GeoFenceDetailFragment")
        return fragmentGeofenceDetailBinding.root
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        // Paired with addListener in onResume, so dashboard callbacks such as showNotification
        // reach this fragment only while it is resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()

        // Reconfigures the shared toolbar for this screen on each resume, because other screens
        // change the same views.
        dashboardActivity?.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity?.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity?.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity?.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity?.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE
        // Shows the view model's selectedType as the screen title.
        dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = viewModel.selectedType
        dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity?.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        // The index passed to the listener selects which action it runs for this fragment; the
        // switch in onViewCreated uses index 1.
        dashboardActivity?.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(GeoFenceDetailClickListener(this@GeoFenceDetailFragment, 0))
        dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.setOnClickListener(
            GeoFenceDetailNavClickListener(this@GeoFenceDetailFragment, 0)
        )

        // Registered last, after the toolbar is ready.
        dashboardActivity.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.onDestroy()
        // Dropping the map reference after the map view is destroyed stops onGeoFenceDetailLoaded
        // from drawing on a destroyed map.
        zdcMap = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment has no activity or the lookup block yields null, because the rest
        // of the screen depends on this model.
        geoFenceSharedViewModel = activity?.run {
            StringFormatter.findSharedViewModel(this, GeoFenceViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<SwitchCompat>(R.id.switchSecondaryUserList).setOnClickListener(
            GeoFenceDetailClickListener(this@GeoFenceDetailFragment, 1)
        )

        // Each title change on the shared model is forwarded to this fragment through the
        // dispatcher with code 3.
        geoFenceSharedViewModel.titleText.observe(viewLifecycleOwner, LiveDataDispatcher(this@GeoFenceDetailFragment, 3))

        (activity as BaseActivity<*, *>).mapResultLiveData.observe(
            viewLifecycleOwner,
            CallbackObserver(3, this@GeoFenceDetailFragment, savedInstanceState)
        )
    }

    override fun onDetach() {
        // Restores the shared toolbar button's label before detaching, since
        // onGeoFenceDetailLoaded may have changed it.
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.text =
            activity?.resources?.getString(R.string.edit)
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Applies fixed display settings to the map handed in; it accepts null, and every call then
     * becomes a no-op.
     */
    fun setupMap(map: ZDCMap?){

        zdcMap = map
        // Map style name passed straight to the map library.
        zdcMap?.mapType = "its-mo"

        zdcMap?.uiSettings?.changeUiType(1)
        zdcMap?.uiSettings?.isScaleBarEnable = false
        zdcMap?.uiSettings?.isZoomControlsEnabled = false
        zdcMap?.uiSettings?.isCenterMarkerEnable = false
        zdcMap?.uiSettings?.isCompassEnabled = false
        zdcMap?.uiSettings?.isMyLocationButtonEnabled = false


        zdcMap?.isMyLocationEnabled = false
        // Zoom is clamped between levels 5 and 21.
        zdcMap?.maxZoomLevel = 21.0
        zdcMap?.minZoomLevel = 5.0


        //hide zoom controls
        fragmentGeofenceDetailBinding.viewMap.findViewById<ConstraintLayout>(R.id.zoomingContainer).visibility = View.GONE

        //movable area
        zdcMap?.movableArea = MapUtils.japanBounds

    }

    /**
     * Only defers to the base class.
     */
    override fun onStop() {
        super.onStop()
    }

    /**
     * Requests the detail for the view model's geofence; it does nothing when the fragment has no
     * activity and throws if geofenceId is null.
     */
    fun fetchGeofenceDetail() {
        activity?.run {
            // lazily create the shared context holder
            if (ContextHolder.instance == null) {
                // Double-checked locking: the second null test inside the lock stops two threads
                // that both saw null from creating two holders.
                synchronized(ContextHolder.lock) {
                    if (ContextHolder.instance == null) {
                        ContextHolder.instance = ContextHolder(this)
                    }
                }
            }
            ContextHolder.instance!!.let {
                // The response comes back through onGeoFenceDetailLoaded or onDetailError.
                viewModel.getGeofenceDetailsSetting(viewModel.geofenceId!!)
            }
        }
    }

    /**
     * Reloads after an update so the screen shows the server's current state.
     */
    override fun onUpdateSuccess(result: CreateGeofenceResponse) {
        fetchGeofenceDetail()
    }

    override fun onCreateSuccess(result: CreateGeofenceResponse) {
        fetchGeofenceDetail()
    }

    /**
     * Builds the whole detail screen from one response; a null geofenceID, isAllDaySet (for
     * non-AREA_NON_EXT types) or createdBySelf throws on the !! checks below.
     */
    override fun onGeoFenceDetailLoaded(result: GeoFenceDetailSettingResponse) {

        // A location is made only when both latitude and longitude are present; otherwise it stays
        // null.
        val location: LatLng? = if(
            result.result?.data?.geofenceDetails?.latitude != null &&
            result.result?.data?.geofenceDetails?.longitude != null){

            LatLng(
                result.result?.data?.geofenceDetails?.latitude!!.toDouble(),
                result.result?.data?.geofenceDetails?.longitude!!.toDouble()
            )
        }else{
            null
        }

        val radius: Double? = result.result?.data?.geofenceDetails?.radius

        val selectedType: String? = result.result?.data?.geofenceDetails?.type


        // Publishes the loaded area to the shared model so other geofence screens see the same
        // state.
        val state = CreateGeoFenceViewModel.AreaDetails(
            location, radius, true, selectedType, geoFenceSharedViewModel.geofenceResponseData, null, false
        )

        // Every later read in this method goes through detailData, which holds the same object as
        // result.result?.data.
        viewModel.detailData = result.result?.data
        geoFenceSharedViewModel.createState.value = state
        geoFenceSharedViewModel.geofenceId.value = result.result?.data?.geofenceDetails?.geofenceID!!
        geoFenceSharedViewModel.nameText.value = result.result?.data?.geofenceDetails?.timeStart

        geoFenceSharedViewModel.addressText.value = result.result?.data?.geofenceDetails?.timeEnd
        viewModel.otherUsers = result.result?.data?.geofenceDetails?.listOfOtherSecUser


        val location1: LatLng? = if (
            viewModel.detailData?.geofenceDetails?.latitude != null &&
            viewModel.detailData?.geofenceDetails?.longitude != null
        ) {
            LatLng(
                viewModel.detailData?.geofenceDetails?.latitude!!.toDouble(),
                viewModel.detailData?.geofenceDetails?.longitude!!.toDouble()
            )
        } else {
            null
        }
        val radius1: Double? = viewModel.detailData?.geofenceDetails?.radius

        // The radius is stored in kilometres and the map circle takes metres, e.g. 1.5 becomes
        // 1500.0.
        val radiusInMeter: Double? = radius1?.times(1000)
        // No circle options are built when the radius is missing, so no fence area is drawn.
        val circleOptions: CircleOptions? =
            radiusInMeter?.let {
                CircleOptions()
                    .center(location1)
                    .fillColor(activity?.resources?.getColor(R.color.fence_color, activity?.theme)!!)
                    .radius(radiusInMeter)
                    .strokeWidth(5F)
                    .strokeColor(activity?.resources?.getColor(R.color.fence_color_border, activity?.theme)!!)
                    .visible(true)
                    .clickable(true)
            }

        val icon = BitmapFactory.decodeResource(
            activity?.resources,
            R.mipmap.dot_blue_border
        )
        val labelTextUnit: LabelTextInfo = LabelTextInfo()
            .text("")
            .textColor(activity?.resources?.getColor(R.color.color_mpin, activity?.theme)!!)
            .textSize(24)

        val labelOptions: LabelOptions = LabelOptions()
            .position(location1)
            .addLabelTextInfo(labelTextUnit)
            .addIcon(icon)
            .clickable(true)
        // The label puts the dot icon at the geofence centre.
        zdcMap?.addLabel(labelOptions)

        val circle: Circle? = zdcMap?.addCircle(circleOptions)
        if (location1 != null) {
            val icon1 = BitmapFactory.decodeResource(activity?.resources,R.mipmap.dot_blue_border)
            val markerOption = MarkerOptions()
                .position(viewModel.defaultLocation)
                .icon(icon1)
                .anchor(
                    0.5f,
                    0.5f
                )
        }

        // The circle, which may be null, is handed to a dispatch task with code 3 that runs 100 ms
        // later on the main thread.
        delayHandler.postDelayed(DispatchRunnable(3, this@GeoFenceDetailFragment, circle), 100)

        // The list is shown only when other users exist; a null or empty list hides it.
        if (viewModel.otherUsers != null && viewModel.otherUsers?.size!! > 0) {

            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<RecyclerView>(R.id.rcwGeofencesOtherUser).visibility = View.VISIBLE
            // Built fresh on each load with the current user's ID and the creator flag.
            mGeoFenceDetailsOtherUserAdapter = OtherUserAdapter(
                activity, viewModel.target!! as OtherUserActionCallback,
                viewModel.detailData?.geofenceDetails?.currentUserID, viewModel.detailData?.geofenceDetails?.createdBySelf
            )
            val mLayoutManager = LinearLayoutManager(activity)
            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<RecyclerView>(R.id.rcwGeofencesOtherUser).layoutManager = mLayoutManager
            mGeoFenceDetailsOtherUserAdapter.otherUsers = viewModel.otherUsers
            // Called before the adapter is attached to the RecyclerView.
            mGeoFenceDetailsOtherUserAdapter.notifyDataSetChanged()
            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<RecyclerView>(R.id.rcwGeofencesOtherUser).adapter = mGeoFenceDetailsOtherUserAdapter
        }else{
            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<RecyclerView>(R.id.rcwGeofencesOtherUser).visibility = View.GONE
        }

        fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<TextView>(R.id.authorName).text =
            viewModel.detailData?.geofenceDetails?.createdBy


        // Maps the three known type codes to localized labels; any other value is shown as
        // received.
        var geofenceValue: String?= viewModel.detailData?.geofenceDetails?.type
        if(geofenceValue == "AREA_IN"){
            geofenceValue =
                context?.resources?.getString(R.string.area_in_notification_label_type)!!
        }else if(geofenceValue == "AREA_OUT"){
            geofenceValue =
                context?.resources?.getString(R.string.area_out_notification_label_type)!!
        }else if(geofenceValue == "AREA_NON_EXT"){
            geofenceValue =
                context?.resources?.getString(R.string.area_non_existence_notification_label_type)!!
        }

        fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<TextView>(R.id.geofenceTypeValue).text =
            geofenceValue

        fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<TextView>(R.id.dayOfWeekValue).text =
            viewModel.detailData?.geofenceDetails?.activeDay

        // AREA_NON_EXT shows a single time; the other types show a start~end range.
        if(viewModel.detailData?.geofenceDetails?.type == "AREA_NON_EXT"){
            val timeStart: String? = viewModel.detailData?.geofenceDetails?.timeStart
            val timeSdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeFormatter: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // The start time is parsed and reformatted as HH:mm, e.g. "9:05" becomes "09:05"; text
            // that does not parse is shown as "0".
            val timeStartFinal: String? = if (timeStart != null) {
                try {
                    val date: Date? = timeSdf.parse(timeStart)
                    date?.let { timeFormatter.format(it) }?: kotlin.run { "0" }
                } catch (e: ParseException) {
                    "0"
                }
            }else{
                null
            }

            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<TextView>(R.id.timeValue).text =
                timeStartFinal
        }else{
            // With isAllDaySet true the range is always "00:00~24:00"; otherwise both ends go
            // through the same parse-and-reformat step.
            val timeRange = StringBuilder()
            val timeStart: String? = viewModel.detailData?.geofenceDetails?.timeStart
            val timeSdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeStartFinal = if (timeStart != null) {
                if(!viewModel.detailData?.geofenceDetails?.isAllDaySet!!) {
                    try {
                        val date: Date? = timeSdf.parse(timeStart)
                        date?.let { timeFormatter.format(it) }?: kotlin.run { "0" }
                    } catch (e: ParseException) {
                        "0"
                    }
                } else {
                    "00:00"
                }
            } else {
                null
            }
            timeRange.append(timeStartFinal).append('~')
            val timeEnd: String? = viewModel.detailData?.geofenceDetails?.timeEnd
            val timeEndSdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeEndFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeEndFinal = if (timeEnd != null) {
                if(!viewModel.detailData?.geofenceDetails?.isAllDaySet!!) {
                    try {
                        val date: Date? = timeEndSdf.parse(timeEnd)
                        date?.let { timeEndFormatter.format(it) }?: kotlin.run { "0" }
                    } catch (e: ParseException) {
                        "0"
                    }
                } else {
                    "24:00"
                }
            } else {
                null
            }
            timeRange.append(timeEndFinal)

            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<TextView>(R.id.timeValue).text =
                timeRange.toString()
        }

        var createdBy: String?= viewModel.detailData?.geofenceDetails?.createdBy
        // Appends the localized author marker in parentheses after the creator's name.
        createdBy += " (" + activity?.resources?.getString(R.string.author) + ")"

        fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<TextView>(R.id.authorNameCreated).text =
            createdBy

        // Status 0 shows the switch off and 1 shows it on; any other value leaves the switch and
        // its text unchanged.
        if(viewModel.detailData?.geofenceDetails?.notificationStatus == 0){

            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<SwitchCompat>(R.id.switchSecondaryUserList).isChecked = false
            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<TextView>(R.id.switchSecondaryUserText).text =
                activity?.resources?.getString(R.string.off)
        }else if(viewModel.detailData?.geofenceDetails?.notificationStatus == 1){

            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<SwitchCompat>(R.id.switchSecondaryUserList).isChecked = true
            fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<TextView>(R.id.switchSecondaryUserText).text =
                activity?.resources?.getString(R.string.on)
        }

        // Only the creator can use this switch; for everyone else it is shown but disabled.
        fragmentGeofenceDetailBinding.incDetailsScreen.findViewById<SwitchCompat>(R.id.switchSecondaryUserList).isEnabled =
            viewModel.detailData?.geofenceDetails?.createdBySelf == true

        // The edit button appears only for the creator.
        if(viewModel.detailData?.geofenceDetails?.createdBySelf!!){
            dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.text =
                activity?.resources?.getString(R.string.edit)
            dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.VISIBLE
        }else{
            dashboardActivity?.getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        }

        val customNotifyList = arrayListOf<CustomNotifyList>()

        customNotifyList.clear()
        // The creator's entry always sits at index 0 of the notify list.
        customNotifyList.add(0,
            CustomNotifyList(
                result.result?.data?.geofenceDetails?.createdByUserId,
                result.result?.data?.geofenceDetails?.notificationStatus
            )
        )

        if (viewModel.otherUsers != null && viewModel.otherUsers?.size!! > 0) {
            for (i in 0 until viewModel.otherUsers!!.size) {

                // Each other user is inserted at index 1, so they end up in reverse order: users
                // A, B, C give [creator, C, B, A].
                customNotifyList.add(1,
                    CustomNotifyList(viewModel.otherUsers?.get(i)?.userID, viewModel.otherUsers?.get(
                        i
                    )?.notify)
                )
            }
        }
        // The finished list is published on the shared model for the update requests.
        geoFenceSharedViewModel.notifyList.value = customNotifyList
    }

    /**
     * Shows the first entry of the error list, so the list must not be empty.
     */
    override fun onUpdateError(result: ErrorResponse) {
        // Once a dialog has been built, a new one is shown only while the activity exists and is
        // not finishing.
        if(errorDialog!=null){
            if(activity == null || activity?.isFinishing!!){
                return
            }
        }

        // Dismiss listener index 0 tells this alert apart from the detail-error alert, which uses
        // 1.
        errorDialog = m_2.showGenericAlertDialog(
            context, result.error[0].errorTitle,
            result.error[0].errorMessage,
            activity?.resources?.getString(R.string.ok), GeoFenceDetailDismissListener(
                this@GeoFenceDetailFragment, 0
            )
        )

        errorDialog?.show()
    }

    /**
     * Same guard as onUpdateError, but its dismiss listener uses index 1.
     */
    override fun onDetailError(result: ErrorResponse) {
        if(errorDialog!=null){
            if(activity == null || activity?.isFinishing!!){
                return
            }
        }

        errorDialog = m_2.showGenericAlertDialog(
            context, result.error[0].errorTitle,
            result.error[0].errorMessage,
            activity?.resources?.getString(R.string.ok), GeoFenceDetailDismissListener(
                this@GeoFenceDetailFragment, 1
            )
        )

        errorDialog?.show()
    }

    /**
     * Unlike the other error callbacks, it dismisses through the navigation listener with index 1.
     */
    override fun onDeleteError(result: ErrorResponse) {
        if(errorDialog!=null){
            if(activity == null || activity?.isFinishing!!){
                return
            }
        }

        errorDialog = m_2.showGenericAlertDialog(
            context, result.error[0].errorTitle,
            result.error[0].errorMessage,
            activity?.resources?.getString(R.string.ok), GeoFenceDetailNavClickListener(
                this@GeoFenceDetailFragment, 1
            )
        )

        errorDialog?.show()
    }

    /**
     * Creators change the whole geofence, including every user's notify flag; other users can
     * change only their own notify setting.
     */
    override fun onOtherUserToggled(notify: Int, index: Int) {
        if(viewModel.detailData?.geofenceDetails?.createdBySelf == true){
            // Updates the entry at index before the full request is built from the view model.
            viewModel.updateNotifyList(notify, index)
            activity?.run {
                // lazily create the shared context holder
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(this)
                        }
                    }
                }
                ContextHolder.instance!!.let {
                    viewModel.updateGeofence(viewModel.buildCreateRequest())
                }
            }
        }else{
            // Carries only contract, geofence and notify value, so a non-creator does not send the
            // geofence definition.
            val updateRequest =  GeoFenceUpdateSettingRequest()
            updateRequest.contractID = viewModel.contractId
            updateRequest.geofenceID = viewModel.detailData?.geofenceDetails?.geofenceID
            updateRequest.notify = notify

            activity?.run {
                // lazily create the shared context holder
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(this)
                        }
                    }
                }
                ContextHolder.instance!!.let {
                    viewModel.updateGeofenceSetting(updateRequest)
                }
            }
        }
    }

    /**
     * Passes a null index to updateNotifyList, then sends the full geofence update in the same way
     * as the creator path in onOtherUserToggled.
     */
    fun sendNotifySetting(notify: Int){
        viewModel.updateNotifyList(notify, null)
        activity?.run {
            // lazily create the shared context holder
            if (ContextHolder.instance == null) {
                synchronized(ContextHolder.lock) {
                    if (ContextHolder.instance == null) {
                        ContextHolder.instance = ContextHolder(this)
                    }
                }
            }
            ContextHolder.instance!!.let {
                viewModel.updateGeofence(viewModel.buildCreateRequest())
            }
        }
    }

    override fun onLoadingShown() {
        // Shows the base fragment's progress view with the localized loading text.
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun onLoadingHidden() {
        // Schedules the dismissal through the base fragment rather than hiding the progress view
        // at once.
        scheduleProgressDismiss()
    }

    override fun showNotification(notificationMessage: NotificationMessage) {
        // Only non-silent messages are shown in the dashboard's notification view.
        when {
            !notificationMessage.isSilentNotification -> {
                dashboardActivity.showNotificationView(notificationMessage)
            }
            notificationMessage.alertId == 100 -> {
                if(false == preferenceManager.getBoolean(
                        "isSuspensionPopUpShown",
                        false
                    )){

                }

            }
            else -> {
            }
        }
    }

    companion object{ const val DEFAULT_INDEX = 0 }
}

package app.observer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.binding.CoordinatorBinding2
import app.aldenex.ui.AldeNexAdapter
import app.livedata.LiveDataDispatcher
import app.livedata.LiveDataObserver
import util.StringFormatter
import app.tracking.state.LocationListViewModel
import app.tracking.state.TrackingPlaceholder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistoryfullmap.AldeNexFullMapFragment
import com.bratetor.android.zms.maps.ZDCMap
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

class AldeNexMapFragment: BaseBindingFragment<CoordinatorBinding2, TrackingPlaceholder>(),
    AldeNexAdapter.ItemSelectListener,
    DashboardActivity.NotificationListener {

    private lateinit var dashboardActivity: DashboardActivity
    lateinit var mAldeNexMapBinding: CoordinatorBinding2
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    var map: ZDCMap?=null
    var fullMapFragment: AldeNexFullMapFragment?=null
    lateinit var aldeNexSharedViewModel: LocationListViewModel
    private lateinit var mAldeNexAdapter : AldeNexAdapter
    var selectedPosition: Int ?=null
    private val pendingRequests2 = mutableMapOf<Any,Any>()
    /**
     * Scoped to this fragment, unlike aldeNexSharedViewModel, which is fetched through the
     * activity in onCreateView.
     */
    protected val viewModel: TrackingPlaceholder by viewModels<TrackingPlaceholder>({this})

    val locationCoordinates: ArrayList<AldeNexResponse.LocationCoordinateModel> =
        arrayListOf()


    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Clears the map before leaving; navigation is skipped when the fragment has no view.
            map?.clear()

            if (view != null) {
                requireView().findNavController().navigateUp()
            }
            onDetach()
        }
    }

    private val bottomSheetListener = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // debug message, not logged
            "onSlide :slideOffset : $slideOffset , top : ${bottomSheet.top}, root height : ${mAldeNexMapBinding.root.height}".toString()
            // The bottom value is the sheet's visible height plus 90, e.g. root height 2000 and
            // sheet top 1200 give 800 + 90 = 890.
            map?.uiSettings?.setScaleBarPosition(
                80.toInt(), 220.toInt(), 0.toInt(), 0.toInt(),
                (mAldeNexMapBinding.root.height - bottomSheet.top) + 90
            )

            // At offset 1.0 the sheet is fully expanded, so the parent's scale bar padding is also
            // updated.
            if (slideOffset == 1.0f) {
                fullMapFragment?.setScaleBarPadding(0, (mAldeNexMapBinding.root.height - bottomSheet.top) + 90)
            }
            var copyright = fullMapFragment?.binding?.divider?.findViewById<TextView>(R.id.copyright)

            val params = copyright?.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 10
            params.leftMargin = 32
            params.rightMargin = 0
            params.bottomMargin = mAldeNexMapBinding.root.height - bottomSheet.top
            copyright =
                fullMapFragment?.binding?.divider?.findViewById<TextView>(R.id.copyright)
            copyright?.layoutParams = params
            mAldeNexMapBinding.appBar.bottomLayout.requestLayout()
            mAldeNexMapBinding.appBar.bottomLayout.invalidate()
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Keeps the parent's scale bar padding matching the sheet whenever the sheet settles
            // into a new state.
            fullMapFragment?.setScaleBarPadding(
                0,
                (mAldeNexMapBinding.root.height - bottomSheet.top) + 90
            )
            // debug message, not logged
            "onStateChanged :newState : $newState".toString()
        }
    }

    override fun showNotification(message: NotificationMessage) {
        // Only non-silent messages reach the activity's notification view; silent ones go through
        // the alertId check instead.
        if (!message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)
        } else {
            if (message.alertId == 100) {
                val isSuspensionPopUpShown =
                    requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false)
                if (isSuspensionPopUpShown == false) {

                }

            }
        }
    }

    override fun onItemSelected(
        position: Int,
        model: AldeNexResponse.LocationCoordinateModel,
        behaviourId: String
    ) {
        // Does nothing until onViewCreated has set fullMapFragment.
        fullMapFragment?.updateMapView(position, model, behaviourId)

    }

    override fun clearPendingRequests() {
        // Called from onDestroyView, so the map never outlives the view.
        pendingRequests2.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a DashboardActivity, or this cast throws.
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mAldeNexMapBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_driving_history_map, container, false)

        mAldeNexMapBinding.lifecycleOwner = viewLifecycleOwner
        mAldeNexMapBinding.setVariable(BR.view, viewModel)
        viewModel.attachView(this)
        // Needs an attached activity; if there is none, an exception is thrown instead of
        // returning a null model.
        aldeNexSharedViewModel = activity?.let {
            StringFormatter.getViewModel(it, LocationListViewModel::class.java) as LocationListViewModel?
        } ?: throw Exception("Invalid Activity")
        analytics.ScreenTracker.trackScreen("AldeNexMapFragment")
        return mAldeNexMapBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearPendingRequests()
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so notifications are only handled while resumed.
        dashboardActivity.removeListener(this)
        // Clears the shared list and posts -1 to statusCode on every pause, so the shared model
        // does not keep this screen's data.
        aldeNexSharedViewModel.locations.clear()
        aldeNexSharedViewModel.statusCode.postValue(-1)
    }

    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be a child of AldeNexFullMapFragment; any other parent makes the cast
        // throw.
        fullMapFragment = parentFragment as AldeNexFullMapFragment
        fullMapFragment?.mapLiveData?.observe(viewLifecycleOwner,
            LiveDataDispatcher(this@AldeNexMapFragment,1)
        )

        bottomSheetBehavior =
            BottomSheetBehavior.from(mAldeNexMapBinding.appBar.bottomLayout)
        // An offset of 0 lets the expanded sheet reach the top of its parent.
        bottomSheetBehavior.expandedOffset = 0

        bottomSheetBehavior.addBottomSheetCallback(bottomSheetListener)
        mAldeNexMapBinding.appBar.bottomLayout.setOnTouchListener(TouchListener(0))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // The sheet is left expanded, since this later assignment replaces the collapsed state set
        // just before.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        aldeNexSharedViewModel.loading.observe(viewLifecycleOwner, ObserverCallback(this@AldeNexMapFragment,0))

        aldeNexSharedViewModel.statusCode.observe(viewLifecycleOwner, LiveDataObserver(this@AldeNexMapFragment, 3))

        // Passes the live list itself, so the Header removal in showLocations changes the shared
        // data.
        showLocations(aldeNexSharedViewModel.getLocationsLiveData().value)

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

    }

    /**
     * Rebuilds the list from copies that keep only ID, coordinates and start time, with selected
     * reset to false. Because nothing is selected, showLocations does not scroll. Expects the live
     * data to hold a list, as the `!!` below throws on null.
     */
    fun refreshLocations() {
        val localPointsArray = aldeNexSharedViewModel.getLocationsLiveData().value
        val pointsArray: ArrayList<AldeNexResponse.LocationCoordinateModel> = arrayListOf()
        for (i in 0 until localPointsArray?.size!!) {
            val geoPoint = AldeNexResponse.LocationCoordinateModel()
            geoPoint.behaviourID = localPointsArray[i].behaviourID
            geoPoint.longitude = localPointsArray[i].longitude
            geoPoint.latitude = localPointsArray[i].latitude
            geoPoint.startTime = localPointsArray[i].startTime
            geoPoint.selected = false
            pointsArray.add(geoPoint)
        }
        showLocations(pointsArray)
    }

    fun showLocations(localPointsArray: ArrayList<AldeNexResponse.LocationCoordinateModel>?) {
        // A new adapter and layout manager are made on each call, so earlier adapter state, such
        // as its selection, is dropped unless it is set again below.
        mAldeNexAdapter = AldeNexAdapter(dashboardActivity,this,true)
        mAldeNexMapBinding.appBar.recyclerView.adapter = mAldeNexAdapter
        mAldeNexMapBinding.appBar.recyclerView.layoutManager = LinearLayoutManager(
            mAldeNexMapBinding.appBar.recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        mAldeNexMapBinding.appBar.recyclerView.setHasFixedSize(true)

        // debug message, not logged
        "FullMapView , setAdapter localPointsArray[i] : ${localPointsArray?.firstOrNull()?.behaviourID}".toString()
        // A leading item whose behaviourID is "Header" is removed in place from the list passed
        // in, not from a copy.
        if (localPointsArray?.firstOrNull()?.behaviourID == "Header") {
            localPointsArray?.removeAt(0)
        }
        // A null selectedPosition leaves the new adapter's own default selection unchanged.
        if (selectedPosition!=null) {
            mAldeNexAdapter.selectedPosition = selectedPosition
        }
        if (localPointsArray != null) {
            mAldeNexAdapter.setData(localPointsArray, null)
        }
        // Scrolls to each selected item in turn, so the last one wins. For example, if items 2 and
        // 5 are selected, the list ends at 5. A null list is skipped above but throws here.
        for (i in localPointsArray!!.indices) {
            if (localPointsArray[i].selected) {
                mAldeNexMapBinding.appBar.recyclerView.scrollToPosition(i)
            }
        }

    }

}

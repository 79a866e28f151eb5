/*
 * Shows a trip's recorded points on a full-screen map and lets the user tap through them.
 * onViewCreated embeds an AldeNexMapFragment child and observes the activity's map result.
 * setupMap then configures the map, takes the shared LocationListViewModel's list into
 * locationList and calls plotRoute, which draws start, end and behaviour markers and fits the
 * camera to them. A marker tap goes through onMarkerClick to updateMapView, which clears the map
 * and redraws only the previous and new selection. The action button clears everything and replots
 * the full route. locationList indices are shared by markers, selectedPoint and the child's list.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistoryfullmap

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import app.base.BaseActivity
import app.binding.EmptyStateBinding
import app.observer.AldeNexMapFragment
import app.observer.MapResultObserver
import observer.ObserverBindingFragment
import app.session.DemoModePrefs
import app.tracking.state.LocationListViewModel
import app.ui.MapUtils
import app.obrivo.BehaviourMarkerMapper
import agent.InstanaAgent
import suzuki.app.A017.SzkCnnctJp.BR

import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse.LocationCoordinateModel
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.bratetor.android.zms.maps.CameraUpdateFactory
import com.bratetor.android.zms.maps.MapView
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.CameraPosition
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.LatLngBounds
import com.bratetor.android.zms.maps.model.Marker
import com.bratetor.android.zms.maps.model.MarkerOptions

import javax.inject.Inject

import suzuki.app.A017.SzkCnnctJp.R
import timber.log.Timber

/**
 * Fragment that owns the map, handles clicks on the back, reset and zoom controls, and receives
 * dashboard notifications while resumed.
 */
class AldeNexFullMapFragment :
    ObserverBindingFragment<EmptyStateBinding, BehaviourMarkerMapper>(), View.OnClickListener,
    ZDCMap.OnMarkerClickListener, DashboardActivity.DashboardListener {
    @Inject
    lateinit var prefHelper: DemoModePrefs
    var mapView: MapView? = null
    var map: ZDCMap? = null
    /**
     * Set to the map in setupMap; nothing in this class reads it.
     */
    val mapLiveData = MutableLiveData<ZDCMap>()
    private lateinit var aldeNexSharedViewModel: LocationListViewModel
    /**
     * Replaced in setupMap by the shared view model's list; its indices are the positions used for
     * marker lookup, selectedPoint and list scrolling.
     */
    private var locationList =
        ArrayList<LocationCoordinateModel>()
    lateinit var dashboardActivity: DashboardActivity
    private val viewModel: BehaviourMarkerMapper = BehaviourMarkerMapper
    /**
     * Index into locationList of the highlighted point, or null when nothing is highlighted; the
     * action button resets it.
     */
    var selectedPoint: Int? = null
    var selectedMarker: Marker? = null
    lateinit var binding: EmptyStateBinding
    /**
     * Markers added by plotBehaviorMarker; plotRoute draws only while this is empty, so it must be
     * cleared before replotting.
     */
    val markers = java.util.ArrayList<Marker?>()
    /**
     * Child fragment whose binding supplies the app bar height for map padding and the list that
     * follows the selection.
     */
    var aldeNexMapFragment: AldeNexMapFragment? =
        null // Declare as a class-level variable

    /**
     * Only non-silent messages are handed to the dashboard's notification view.
     */
    override fun showNotification(message: NotificationMessage) {
        if (!message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)
        } else {
            if (message.alertId == ALERT_ID_SUSPENSION) {
                val isSuspensionPopShown =
                    requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false)
                if (isSuspensionPopShown == false) {
                }
            }
        }
    }

    /**
     * Requires a DashboardActivity host; any other host fails with a ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Branches compare the clicked view's id against ids looked up from the binding on each click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.iconView.id -> {
                if (view != null)
                    Navigation.findNavController(requireView()).navigateUp()
            }

            binding.actionButton.id -> {
                // Resets the selection view: the map and the markers cache are both cleared so
                // plotRoute's empty check lets it redraw every point; the button is hidden until
                // updateMapView shows it again.
                aldeNexSharedViewModel.loading.value = true
                map?.clear()
                markers.clear()
                selectedPoint = null
                plotRoute()
                binding.actionButton.visibility = View.GONE
            }

            // Zoom steps by one level and stops at the limits set in setupMap, e.g. at zoom 20 a
            // tap moves to 21, and at 21 nothing happens.
            binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ConstraintLayout>(R.id.btn_zoomIn).id -> {
                if (map != null) {
                    if (map!!.cameraPosition.zoom < 21)
                        map?.moveCamera(
                            map?.cameraPosition?.let {
                                CameraUpdateFactory.newLatLngZoom(
                                    map?.cameraPosition?.target,
                                    it.zoom + 1
                                )
                            }
                        )
                }
            }

            binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ConstraintLayout>(R.id.btn_zoomOut).id -> {
                if (map != null) {
                    if (map!!.cameraPosition.zoom > 5)
                        map?.moveCamera(
                            map?.cameraPosition?.let {
                                CameraUpdateFactory.newLatLngZoom(
                                    map?.cameraPosition?.target,
                                    it.zoom - 1
                                )
                            }
                        )
                }
            }

        }
    }


    /**
     * Binds the marker mapper as the layout's view variable, attaches this fragment to it, and
     * takes the LocationListViewModel scoped to the activity so the location list is shared with
     * other fragments of that activity.
     */
    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_driving_history_full_map,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.view, viewModel)
        viewModel.attachView(this@AldeNexFullMapFragment)
        val activity = activity
        if (activity != null) {
            aldeNexSharedViewModel = ViewModelProvider(activity)[LocationListViewModel::class.java]
                ?: throw Exception("Invalid Activity")
        } else {
            throw Exception("Invalid Activity")
        }
        InstanaAgent.trackScreen("AldeNexFullMapFragment")
        return binding.root
    }

    /**
     * Destroys the map view and drops the map reference, so later safe calls on map do nothing.
     */
    override fun onDestroyView() {
        Timber.d("onDestroyView zdcMap : $map")
        super.onDestroyView()
        mapView?.onDestroy()
        map = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Finds the tapped point by exact equality of latitude and longitude with each list entry;
     * tapping the point that is already selected changes nothing.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        for (i in locationList.indices) {
            if (marker?.position?.latitude == locationList[i].latitude && marker?.position?.longitude == locationList[i].longitude) {
                if (selectedPoint == null || selectedPoint != i) {
                    aldeNexSharedViewModel.statusCode.value = i
                    // Label rule: index 0 is the start, the last index is the end, behaviourID "1"
                    // is sharp acceleration and any other middle point is sharp braking; e.g. in a
                    // five-point list a tap on index 4 gives the end label.
                    if (i == 0) {
                        val text = activity?.getString(R.string.start_of_trip)
                        updateMapView(i, locationList[i], text)
                    } else if (i == locationList.size - 1) {
                        val text = activity?.getString(R.string.end_location)
                        updateMapView(i, locationList[i], text)
                    } else if (locationList[i].behaviourID == "1") {
                        val text = activity?.getString(R.string.sharp_acceleration)
                        updateMapView(i, locationList[i], text)
                    } else {
                        val text = activity?.getString(R.string.sharp_braking)
                        updateMapView(i, locationList[i], text)
                    }
                }
            }
        }

        // The click is always reported as not consumed.
        return false
    }

    /**
     * Undoes onResume: stops receiving dashboard notifications, shows the dashboard's navigation,
     * icon and toolbar again and empties the shared location list.
     */
    override fun onPause() {
        super.onPause()
        // Remove the listener from the activity in onPause
        dashboardActivity.removeListener(this)
        mapView?.onPause()
        dashboardActivity.getBottomNavigation()?.visibility = View.VISIBLE
        dashboardActivity.getPrimaryIconView()?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE
        aldeNexSharedViewModel.locations.clear()
    }


    /**
     * Registers for dashboard notifications and hides the dashboard chrome so the map fills the
     * screen.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)
        mapView?.onResume()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * Reuses a child map fragment already registered under the class-name tag, otherwise adds a
     * new one, each time through a faded transaction placed on the child back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = Bundle()
        aldeNexMapFragment = AldeNexMapFragment().apply {
            arguments = args
        }

        val fragmentTag = AldeNexMapFragment::class.java.simpleName

        // Check if the fragment is already added
        val existingFragment = childFragmentManager.findFragmentByTag(fragmentTag)

        Timber.d("existingFragment: $existingFragment")
        if (existingFragment == null) {
            // Add the fragment if it doesn't already exist
            childFragmentManager.beginTransaction().apply {
                replace(binding.containerLayout.id, aldeNexMapFragment!!, fragmentTag)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                setReorderingAllowed(false)
                addToBackStack(fragmentTag)
            }.commit()
        } else {
            // Replace the existing fragment
            childFragmentManager.beginTransaction().apply {
                replace(binding.containerLayout.id, existingFragment, existingFragment.javaClass.simpleName)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                addToBackStack(fragmentTag)
                setReorderingAllowed(false)
            }.commit()
        }

        (activity as BaseActivity<*, *>).mapResultLiveData.observe(
            viewLifecycleOwner,
            MapResultObserver(this, savedInstanceState, 0)
        )
    }


    /**
     * Looks up an existing marker whose title equals the position string and adds a new one only
     * when none is found. The icon comes from viewModel.getBehaviourIcon with the given
     * markerType. The marker is centred on the point and has no position when either coordinate is
     * null.
     */
    fun plotBehaviorMarker(item: LocationCoordinateModel, markerType: Int, position: Int) {
        val findMarker = markers.find { marker ->
            marker?.title == position.toString()
        }

        Timber.d("plotBehaviorOnMap marker at index : $findMarker")
        val icon: Marker? = markers.find { marker ->
            marker?.title == position.toString()
        }

        if (icon == null) {
            val startPointIcon =
                viewModel.getBehaviourIcon(item, markerType)
            //set marker to map
            val param = MarkerOptions().icon(
                BitmapFactory.decodeResource(
                    activity?.resources,
                    startPointIcon
                )
            ).position(if (item.latitude != null && item.longitude != null) LatLng(
                item.latitude!!.toDouble(), item.longitude!!.toDouble()
            ) else null).anchor(0.5f, 0.5f)
            val marker = map?.addMarker(param)
            marker?.hideInfoWindow()
            if (markers.contains(marker).not()) {
                markers.add(marker)
            }
        }
    }

    /**
     * Limits zoom to 5..21, matching the zoom buttons' bounds, and shows a scale bar but no
     * built-in zoom, compass or location controls.
     */
    fun setupMap(zDCMap: ZDCMap?) {
        map = zDCMap
        map?.mapType = "its-mo"
        map?.uiSettings?.changeUiType(1)
        map?.uiSettings?.isScaleBarEnable = true
        map?.uiSettings?.isZoomControlsEnabled = false
        map?.uiSettings?.setScaleBarPosition(80, 220, 0, 0, 130)
        map?.uiSettings?.isCenterMarkerEnable = false
        map?.uiSettings?.isCompassEnabled = false
        map?.uiSettings?.isMyLocationButtonEnabled = false
        map?.isMyLocationEnabled = false
        map?.setMaxZoomLevel(21.0)
        map?.setMinZoomLevel(5.0)
        mapLiveData.value = zDCMap

        // Drop the leading header entry
        if (aldeNexSharedViewModel.getLocationsLiveData().value?.firstOrNull()?.behaviourID == "Header") {
            aldeNexSharedViewModel.getLocationsLiveData()?.value?.removeAt(0)
        }
        locationList = aldeNexSharedViewModel.getLocationsLiveData().value!! as ArrayList<LocationCoordinateModel>
        plotRoute()

        // Enable map interactions and touch events
        map?.uiSettings?.isAllGesturesEnabled = true
        map?.setOnMarkerClickListener(this@AldeNexFullMapFragment)
        map?.uiSettings?.isRotateGesturesEnabled = false
        map?.setOnMapTouchListener { event -> Timber.d("setOnMapTouchListener Touch event occurred: $event") }
        map?.setOnCameraChangeListener { changeEvent ->
            Timber.d("setOnCameraChangeListener Camera change event occurred")
        }
        // Panning is limited to the bounds returned by MapUtils.japanBounds.
        map?.setMovableArea(MapUtils.japanBounds)

    }

    /**
     * Redraws a previously selected point with its plain icon, clears its selected flag and
     * centres the camera on it at zoom 20; updateMapView moves the camera again afterwards.
     */
    private fun setUnSelectedMarker(unSelectedItem: LocationCoordinateModel, iconID: Int) {

        Timber.d("updateMapView : setUnSelectedMarker : iconId : $iconID, mMap: $map")
        val unSelectedParam: MarkerOptions = MarkerOptions()
        unSelectedParam.icon(
            BitmapFactory.decodeResource(
                activity?.resources,
                iconID
            )
        ).position(
            if (unSelectedItem.latitude != null && unSelectedItem.longitude != null) LatLng(
                unSelectedItem.latitude!!.toDouble(), unSelectedItem.longitude!!.toDouble()
            ) else null
        ).anchor(0.5f, 0.5f)
        unSelectedItem.selected = false
        map?.addMarker(unSelectedParam)
        val unSelectedLatLong =
            if (unSelectedItem.latitude != null && unSelectedItem.longitude != null) LatLng(
                unSelectedItem.latitude!!.toDouble(), unSelectedItem.longitude!!.toDouble()
            ) else null
        map?.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(
                    unSelectedLatLong, 20.0
                )
            )
        )
    }


    /**
     * Tints the zoom-out icon with disableColor and the zoom-in icon with associateColor,
     * resolving both against the activity theme; does nothing when detached.
     */
    fun updateZoomIconColors(associateColor: Int, disableColor: Int) {
        activity?.resources?.let {
            binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ImageView>(R.id.zoomOut).setColorFilter(
                    it.getColor(
                        disableColor,
                        activity?.theme
                    ), PorterDuff.Mode.SRC_IN
                )
        }
        activity?.resources?.let {
            binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ImageView>(R.id.zoomIn).setColorFilter(
                    it.getColor(
                        associateColor,
                        activity?.theme
                    ), PorterDuff.Mode.SRC_IN
                )
        }

    }

    /**
     * Shows one point as selected. The map is cleared first, so only the previous selection
     * (redrawn unselected) and the new one remain, and the action button becomes visible to
     * restore the full route.
     */
    fun updateMapView(endPoint: Int, item: LocationCoordinateModel, text: String?) {

        Timber.d(
            "updateMapView item latitude : ${item.latitude}, longitude : ${item.longitude}, endPoint : $endPoint, text :" +
                    " $text"
        )

        binding.actionButton.visibility = View.VISIBLE
        map?.clear()
        Timber.d("FullMapView , createPointLocationMarker : previousSelectedPoint : $selectedPoint, endPoint : $endPoint")

        // The previous point's plain icon follows its index: start at 0, end at the last index,
        // otherwise the behaviour icon for type 2.
        selectedPoint?.let { index ->
            Timber.d("updateMapView : updateUnSelectedMarker : index : $index")
            when (index) {
                0 -> {
                    val unSelectedItem = locationList[index]
                    setUnSelectedMarker(unSelectedItem, R.mipmap.start_point_map)
                }

                locationList.size - 1 -> {
                    val unSelectedItem = locationList[index]
                    setUnSelectedMarker(unSelectedItem, R.mipmap.end_point_map)
                }

                else -> {
                    val iconId =
                        viewModel.getBehaviourIcon(locationList[index], 2)
                    val unSelectedItem = locationList[index]
                    setUnSelectedMarker(unSelectedItem, iconId)
                }
            }
        }

        // endPoint must be a valid index; the size check only covers an empty list.
        if (selectedPoint == null || selectedPoint != endPoint) {
            if (locationList.size > 0) {
                val selectedItem = locationList[endPoint]
                Timber.d("updateMapView : setSelectedMarker : text : $text")
                val param: MarkerOptions = MarkerOptions()
                // The selected icon is chosen by matching text against the localized labels; e.g.
                // the sharp braking label gives sudden_break_selected_map, while any other text,
                // including null, gives the end icon.
                param.icon(
                    BitmapFactory.decodeResource(
                        activity?.resources,
                        when (text.toString()) {
                            activity?.getString(R.string.start_of_trip) -> R.mipmap.start_point_selected_map
                            activity?.getString(R.string.sharp_acceleration) -> R.mipmap.sudden_start_selected_map
                            activity?.getString(R.string.sharp_braking) -> R.mipmap.sudden_break_selected_map
                            else -> R.mipmap.end_point_selected_map
                        }
                    )
                ).position(
                    if (selectedItem.latitude != null && selectedItem.longitude != null) LatLng(
                        selectedItem.latitude!!.toDouble(), selectedItem.longitude!!.toDouble()
                    ) else null
                ).anchor(0.5f, 0.5f)
                selectedItem.selected = true
                selectedMarker = map?.addMarker(param)
                val latLong =
                    if (selectedItem.latitude != null && selectedItem.longitude != null) LatLng(
                        selectedItem.latitude!!.toDouble(), selectedItem.longitude!!.toDouble()
                    ) else null
                map?.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(
                            latLong, 20.0
                        )
                    )
                )
                // Recorded only after the marker is drawn, so the next call unselects this point.
                selectedPoint = endPoint
            }
        }

        val newLatLng =
            if (item.latitude != null && item.longitude != null) LatLng(
                item.latitude!!.toDouble(), item.longitude!!.toDouble()
            ) else null
        Timber.d("updateMapView : createPointLocationMarker : latLng : $newLatLng")
        // When the child's app bar has a height, the map gets that much bottom padding so the
        // point is not hidden under it.
        val appBarHeight = aldeNexMapFragment?.mAldeNexMapBinding?.appBar?.topLayout?.height

        appBarHeight?.let { setScaleBarPadding(it, 105) }

        map?.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(newLatLng, 20.0)
            )
        )
        // Keeps the child's list in step with the map by scrolling to the same index.
        aldeNexMapFragment?.mAldeNexMapBinding?.appBar?.recyclerView?.scrollToPosition(endPoint)
    }

    /**
     * Bottom padding equals the app bar height; the scale bar offset is passed as the last
     * positioning argument.
     */
    fun setScaleBarPadding(appBarHeight: Int, scaleBarOffset: Int) {
        map?.setPadding(0, 0, 0, appBarHeight)
        map?.uiSettings?.setScaleBarPosition(80, 220, 0, 0, scaleBarOffset)
    }

    /**
     * Draws every point once and frames the whole trip. Nothing is drawn while markers holds
     * entries, so callers that want a redraw clear it first.
     */
    private fun plotRoute() {
        // A leading "Header" entry is skipped, so the first real point gets the start icon and the
        // last gets the end icon.
        val indexToStart = if (locationList.firstOrNull()?.behaviourID == "Header") 1 else 0
        Timber.d("FullMapView indexToStart : $indexToStart")
        Timber.d("FullMapView behaviourList : ${locationList.firstOrNull()?.behaviourID}")
        if (markers.isEmpty()) {
            for (i in indexToStart..<locationList.size) {
                // Marker rule: the first real point gets the start icon, the last the end icon,
                // and the rest behaviour type 2; e.g. four points give start at 0, type 2 at 1 and
                // 2, end at 3. A single point gets only the start icon.
                when (i) {
                    indexToStart -> {
                        plotBehaviorMarker(
                            locationList[i],
                            R.mipmap.start_point_map,
                            indexToStart
                        )
                    }

                    locationList.size - 1 -> {
                        plotBehaviorMarker(
                            locationList[i],
                            R.mipmap.end_point_map,
                            locationList.size - 1
                        )
                    }

                    else -> {
                        plotBehaviorMarker(
                            locationList[i],
                            2,
                            i
                        )
                    }
                }

            }

            // Collects every entry that has both coordinates; the list is used only to build
            // camera bounds, not drawn as a line.
            val routeList = ArrayList<LatLng>()

            routeList.apply {
                if (locationList.isNotEmpty()) {
                    locationList.forEach { coordinate ->
                        coordinate.latitude?.let { lat ->
                            val lng = coordinate.longitude?.let { long -> LatLng(lat.toDouble(), long.toDouble()) }
                            lng?.let { add(it) }
                        }
                    }
                    if (this.isNotEmpty()) {
                        val builder = LatLngBounds.Builder()
                        for (location in this) {
                            builder.include(location)
                        }
                        val bounds = builder.build()
                        // Fits the camera to the bounds with padding of half the app bar height,
                        // e.g. 200 px gives 100 px; in demo mode the scale bar padding is applied
                        // as well. When the height is unavailable no camera update is built.
                        map?.moveCamera(
                            aldeNexMapFragment?.mAldeNexMapBinding?.appBar?.topLayout?.height?.let { height ->
                                if (prefHelper.isDemoMode())
                                    setScaleBarPadding(height, 105)
                                CameraUpdateFactory.newLatLngBounds(bounds, height / 2)
                            }
                        )
                    }

                }
            }
        }
    }

    companion object {

        /**
         * Alert id that showNotification compares silent messages against.
         */
        private const val ALERT_ID_SUSPENSION = 100
    }
}

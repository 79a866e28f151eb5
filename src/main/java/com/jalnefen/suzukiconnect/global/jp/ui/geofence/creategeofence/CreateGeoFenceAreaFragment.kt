/*
 * Lets the user place and size a circular geofence area on a map, then hands the result to the
 * next step of geofence creation. The circle is a ground overlay whose width is set from a radius,
 * and getNewGeoFenceRadius reads that width back, so the overlay is the single source of the
 * current radius. The seek bar and the plus and minus buttons resize the overlay, while
 * setGeoFenceZoom refits the camera whenever isFirstZoom has been set. Confirming writes the
 * position and radius into the activity-scoped view models before navigating. Back navigation
 * compares the overlay with the view model's stored position and radius to decide whether to ask
 * before discarding.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.base.BaseActivity
import app.base.Logger.i
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.customview.GeoFenceButton
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TickSeekBar
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel
import com.bratetor.android.zms.maps.CameraUpdateFactory
import com.bratetor.android.zms.maps.MapView
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.GroundOverlay
import com.bratetor.android.zms.maps.model.GroundOverlayOptions
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.LatLngBounds
import com.bratetor.android.zms.maps.model.Marker
import com.bratetor.android.zms.maps.model.MarkerOptions
import common.BaseFragment
import app.geofence.listeners.GeofenceItem
import app.binding.SwitchPanelBinding
import app.ui.MapUtils
import app.observer.MapResultObserver
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import app.geofence.list.GeoFenceViewModel
import java.math.BigInteger
import kotlin.math.abs

/**
 * This class is view class for selecting and updating the geofence area.
 * Implements [BaseFragment] for encapsulate base functionality.
 * Implements [View.OnClickListener] for listening onClick.
 * Implements [DashboardActivity.DashboardListener] to receive notifications.
 * Implements [ZDCMap.OnMarkerClickListener] for listening marker click.
 */
class CreateGeoFenceAreaFragment :
    BaseFragment<SwitchPanelBinding, CreateGeoFenceViewModel>(), View.OnClickListener,
    DashboardActivity.DashboardListener,
    ZDCMap.OnMarkerClickListener {

    /**
     * Set in onAttach and used by onResume and onPause, so it is always assigned before those
     * lifecycle calls run.
     */
    lateinit var dashboardActivity: DashboardActivity

    lateinit var binding: SwitchPanelBinding

    var map: ZDCMap? = null
    /**
     * Ground overlay that draws the geofence being edited; its width encodes the radius, as the
     * diameter times 1000.
     */
    var newGeoFence: GroundOverlay? = null
    /**
     * Marker at the center of the overlay, replaced each time plotCircleGeoFence runs.
     */
    var centerMarker: Marker? = null
    /**
     * Seek bar value that a change is measured against; it is set when a touch starts and when a
     * circle is plotted.
     */
    var seekBarProgress: Int = 0
    var mapView: MapView? = null
    var previousSelectedGeoFence: GeofenceItem? = null
    var dialog: Dialog? = null
    /**
     * True while a change counts as a deliberate step, such as a drag, a small move or a plus or
     * minus click, so the seek bar listener skips its jump check.
     */
    var isDragging = false

    /**
     * Thumb center recorded after a jump is reverted; the listener resizes the overlay only when
     * the thumb is somewhere else.
     */
    var thumbX: Int? = 0

    val viewModel: CreateGeoFenceViewModel by activityViewModels()

    val sharedViewModel: GeoFenceViewModel by activityViewModels()
    /**
     * When true, the next setGeoFenceZoom fits the camera to the overlay and then clears the flag.
     */
    var isFirstZoom: Boolean = true

    /**
     * Replaces any earlier overlay and center marker with a new circle for the given radius, then
     * syncs the seek bar to that radius and fits the camera. When radius or the area type is null,
     * no overlay options are built.
     */
    fun plotCircleGeoFence(locationToPlotGeofence: LatLng?, radius: Double?) {
        i("progress getGeoFenceDataFromSharedViewModel : locationToPlotGeofence : $locationToPlotGeofence, radius: $radius")
        i("progress getGeoFenceDataFromSharedViewModel : locationToPlotGeofence : $locationToPlotGeofence, radius: $radius")

        hideMarkerInfoWindow()
        if (newGeoFence != null) {
            try {
                newGeoFence!!.remove()
                centerMarker?.remove()
            } catch (e: Exception) {
                i("plotNewCircleGeoFence : newGeoFence : $newGeoFence, exception : ${e.printStackTrace()}")
            }
        }
        // Example: with a radius of 3, the overlay width is 3 * 2 * 1000 = 6000, which
        // getNewGeoFenceRadius turns back into 3.
        val circleOptions: GroundOverlayOptions? = radius?.let { circleRadius ->
            viewModel.areaDetails?.type?.let { geofenceType ->
                val zIndex = viewModel.geoFenceData
                    ?.geofenceDetails?.sortedCombinedList?.size?.plus(2)
                val context = activity
                i("createCircleOverlayOptions locationToPlotGeofence : $locationToPlotGeofence, radius: $circleRadius,, geofenceType : $geofenceType")
                val layerDrawable = context?.resources?.let {
                    ResourcesCompat.getDrawable(it, R.drawable.ic_geofence_circle_layers, context.theme)
                } as LayerDrawable
                val resources = context!!.resources
                // Text layer depends on the geofence type
                i("getTextDrawableFromGeofenceType : geofenceType : $geofenceType")
                // The text layer follows the area type; any type other than AREA_IN or
                // AREA_NON_EXT, including an unknown one, gets the area-out text.
                val textDrawableId = if (geofenceType == "AREA_IN") {
                    R.drawable.icon_text_area_in
                } else if (geofenceType == "AREA_NON_EXT") {
                    R.drawable.icon_text_area_non_existence
                } else {
                    R.drawable.icon_text_area_out
                }
                layerDrawable.setDrawableByLayerId(
                    R.id.geofenceText,
                    ResourcesCompat.getDrawable(resources, textDrawableId, context.theme)
                )
                // Non-existence areas use a dashed circle layer, and every other type uses the
                // solid circle.
                if (geofenceType == "AREA_NON_EXT") {
                    layerDrawable.setDrawableByLayerId(
                        R.id.geofenceCircle,
                        ResourcesCompat.getDrawable(
                            context.resources, R.drawable.geofence_circle_dashed_stroke, context.theme
                        )
                    )
                } else {
                    layerDrawable.setDrawableByLayerId(
                        R.id.geofenceCircle,
                        ResourcesCompat.getDrawable(context.resources, R.drawable.geofence_circle, context.theme)
                    )
                }
                // An anchor of 0.5, 0.5 centers the image on the location, so the circle sits
                // evenly around it.
                val overlayOptions = GroundOverlayOptions()
                    .position(locationToPlotGeofence, (circleRadius * 2 * 1000).toFloat())
                    .image(MapUtils.drawableToBitmap(layerDrawable))
                    .anchor(0.5f, 0.5f)
                if (zIndex != null) {
                    overlayOptions?.zIndex(zIndex.toFloat())
                } else {
                    overlayOptions?.zIndex(0f)
                }
                overlayOptions
            }
        }
        newGeoFence = map?.addGroundOverlay(circleOptions)


        //create Marker options
        val markerOptions: MarkerOptions? = MapUtils.createMarkerOptions(
            locationToPlotGeofence,
            activity?.resources?.let {
                ResourcesCompat.getDrawable(
                    it, R.drawable.circular_white_blue_stroke_marker, activity?.theme
                )
            }?.let { MapUtils.drawableToBitmap(it) },
            0.5f, 0.5f
        )

        centerMarker = map?.addMarker(markerOptions)
        // The center marker is stored under key 5 of weekDaysMap with no circle or icon.
        viewModel.weekDaysMap[5] = GeofenceItem(centerMarker, null, null, null)

        // The radius read back from the overlay becomes both the seek bar position and the
        // baseline for the jump check.
        val newRadius = getNewGeoFenceRadius()
        newRadius?.let {
            i("progress getGeoFenceDataFromSharedViewModel : progress : $newRadius, radius: $radius")
            seekBarProgress = it
            binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar).setProgress(it, false)
        }

        setGeoFenceZoom()
    }

    /**
     * Any type other than AREA_IN or AREA_NON_EXT, including null, shows the area-out title.
     */
    fun setActionBarTitle() {
        //set GeoFence area title according to the selected type
        i("setActionBarTitle : type : ${viewModel.areaDetails?.type}, titleTextView : ${dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.findViewById<ConstraintLayout>(R.id.commonTitleLayout)?.findViewById<TextView>(R.id.screen_title)}")
        if (viewModel.areaDetails?.type == "AREA_IN") {
            dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text =
                activity?.resources?.getString(R.string.area_in_title)
        } else if (viewModel.areaDetails?.type == "AREA_NON_EXT") {
            dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text =
                activity?.resources?.getString(R.string.area_non_existence_title)
        } else {
            dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text =
                activity?.resources?.getString(R.string.area_out_title)

        }

    }

    /**
     * Routes the system back action through the discard check instead of leaving at once.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showDiscardDialog()
        }
    }

    /**
     * Moves the camera to the overlay's bounds with 250 pixels of padding, but only once per set
     * of isFirstZoom.
     */
    fun setGeoFenceZoom() {

        i("setGeoFenceZoom, newGeoFence?.radius : ${newGeoFence?.width}, center : ${newGeoFence?.position}, isFirstZoom : $isFirstZoom")
        if (isFirstZoom) {
            val bounds = newGeoFence?.bounds
            map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250))
            isFirstZoom = false
        }
    }

    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        // Changes of more than 5 steps are undone unless they come from a drag or a deliberate
        // step, so a tap far along the bar does not resize the geofence. Example: with
        // seekBarProgress 3, a tap at 10 differs by 7, so progress goes back to 3. Setting
        // progress back to 3 re-enters this listener and returns at the equality check.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            i("onProgressChanged : progress : $progress, fromUser : $fromUser, mIsDrag : $isDragging, seekBarProgress : $seekBarProgress")
            if (seekBarProgress == progress) {
                return
            }
            if (!isDragging) {
                i("onProgressChanged : abs : ${abs(seekBarProgress - progress)}")
                // Jumps of more than 5 steps are reverted unless the change comes from dragging
                if (abs(seekBarProgress - progress) > 5) {
                    seekBar?.progress = seekBarProgress
                    thumbX = seekBar?.thumb?.bounds?.centerX()
                } else {
                    // A small change marks the rest of this gesture as deliberate, so later steps
                    // skip the jump check.
                    isDragging = true
                }
            }
            // Programmatic changes, such as the plus and minus clicks, clear the flag straight
            // after use.
            if (!fromUser) {
                isDragging = false
            }

            i("onProgressChanged : centerX : ${seekBar?.thumb?.bounds?.centerX()}, thumbX : $thumbX")
            if (seekBar?.thumb?.bounds?.centerX() != thumbX) {
                // A progress of 0 is drawn as radius 1, giving a width of 2000, so the circle
                // never collapses to nothing.
                val geoFenceRadius = if (progress > 0) progress else 1
                newGeoFence?.setDimensions((geoFenceRadius * 2 * 1000).toFloat())
                // Forces setGeoFenceZoom to refit the camera to the resized circle.
                isFirstZoom = true
                setGeoFenceZoom()
            }

        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            i("onStartTrackingTouch onProgressChanged : progress : ${seekBar?.progress}")
            // Records the value at the start of a touch as the baseline for the jump check.
            seekBarProgress = seekBar?.progress!!
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isDragging = false
        }
    }

    /**
     * Tints the zoom-in icon with onColor and the zoom-out icon with offColor, using SRC_IN so
     * only the icon shapes take the color.
     */
    fun setZoomButtonColors(onColor: Int, offColor: Int) {
        activity?.resources?.getColor(offColor, activity?.theme)?.let {
            binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ImageView>(R.id.zoomOut).setColorFilter(
                    it, PorterDuff.Mode.SRC_IN
                )
        }
        activity?.resources?.getColor(onColor, activity?.theme)?.let {
            binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ImageView>(R.id.zoomIn).setColorFilter(
                    it, PorterDuff.Mode.SRC_IN
                )
        }
    }

    fun showDiscardDialog() {
        // Leaves without asking when the overlay still matches the position and whole-number
        // radius stored in the view model; otherwise a discard confirmation is shown.
        if (viewModel.latLng == newGeoFence?.position && viewModel.radius == getNewGeoFenceRadius()?.toDouble()) {
            navigateBack()
        } else {
            var discardDialog: Dialog? = null
            if (discardDialog == null && activity != null && !activity?.isFinishing!!) {
                discardDialog = m_2.showNoLocationDialog(
                    activity,
                    activity?.resources?.getString(R.string.discard_change_title),
                    activity?.resources?.getString(R.string.discard_change_msg),
                    activity?.resources?.getString(R.string.discard),
                    {
                        discardDialog?.dismiss()
                        navigateBack()
                    },
                    activity?.resources?.getString(R.string.cancel),
                    {
                        discardDialog?.dismiss()
                    }
                )
                discardDialog?.show()
            }

        }
    }

    /**
     * Selected icons use the same drawable name with "_selected" appended. The name is resolved at
     * runtime through getDrawableResourceId and set as the marker's bitmap icon.
     */
    fun updateGeofenceIcon(geoFence: GeofenceItem?, isSelected: Boolean) {
        var resourceToUpdate =
            if (isSelected) "${geoFence?.icon}_selected" else geoFence?.icon

        i("updateSelectedGeofenceView resource resourceToUpdate : $resourceToUpdate")
        var resource: Drawable? =
            getDrawableResourceId(resourceToUpdate)?.let {
                activity?.resources?.let { it2 ->
                    ResourcesCompat.getDrawable(
                        it2, it, activity?.theme
                    )
                }
            }
        i("updateSelectedGeofenceView resource resource : $resource")
        geoFence?.marker?.setIcon(resource?.let {
            MapUtils.drawableToBitmap(
                it
            )
        })
    }

    /**
     * Restores the previous selection to a stroke width of 5 and its normal icon, then gives the
     * new geofence a stroke of 0 and puts the selected icon on centerGeoFence, which can be a
     * different item. Passing null only clears the selection.
     */
    fun updateSelectedGeofenceView(geoFence: GeofenceItem?, centerGeoFence: GeofenceItem?) {
        previousSelectedGeoFence?.let {
            previousSelectedGeoFence?.circle?.strokeWidth = 5f
            updateGeofenceIcon(
                previousSelectedGeoFence,
                false
            )

            previousSelectedGeoFence = null
        }
        i("updateSelectedGeofenceView geoFence : $geoFence , previousSelectedGeoFence : $previousSelectedGeoFence")
        if (geoFence != null && geoFence != previousSelectedGeoFence) {
            geoFence.circle?.strokeWidth = 0f
            updateGeofenceIcon(
                centerGeoFence,
                true
            )
            previousSelectedGeoFence = geoFence
        }
    }

    fun onGeofenceSelected(selectedGeoFences: Map<Int, GeofenceItem?>?, geoFence: GeofenceItem?) {
        i("setInfoWindowAdapter onItemSelected: ${geoFence?.marker?.title}, selectedGeoFences.size : ${selectedGeoFences?.size}")
        // Example: with 3 selected geofences, the item whose icon is "ic_plus_2" gets the selected
        // icon, while the stroke change goes to geoFence.
        if (selectedGeoFences != null && selectedGeoFences.size > 1) {
            // The last added "ic_plus_" geofence is the one highlighted together with the selection
            val centerGeoFence = selectedGeoFences.values.firstOrNull {
                it?.icon == "ic_plus_" + (selectedGeoFences.size - 1)
            }
            updateSelectedGeofenceView(geoFence, centerGeoFence)
            return
        }
        updateSelectedGeofenceView(geoFence, geoFence)
    }


    /**
     * Looks up a drawable by name in the activity's package. Android's getIdentifier returns 0,
     * not an exception, when no resource matches.
     */
    fun getDrawableResourceId(drawableString: String?): Int? {
        i("createResourceName : drawableString : $drawableString")
        var resId: Int? = null
        try {
            val pkgName = activity?.packageName
            val ResourceName = "@drawable/$drawableString"
            resId = resources.getIdentifier(ResourceName, null, pkgName)
        } catch (e: Resources.NotFoundException) {
            i("createResourceName : Resource not found : drawableString : $drawableString")
        }
        return resId
    }

    /**
     * Notifications that are explicitly not silent are shown through the dashboard; the others are
     * not displayed here.
     */
    override fun showNotification(message: NotificationMessage?) {
        if (message?.isSilentNotification != null && !message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)
        } else {
            if (message?.alertId == 100) {
                // The suspension pop-up flag is only read here; its value is not used
                getPreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment must be attached to a DashboardActivity; any other host fails this cast.
        this.dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View?) {
        // Any click handled here hides divider2 first.
        binding.divider2.visibility = View.GONE
        when (view?.id) {
            (binding.switchLayout.findViewById<ImageView>(R.id.plusArea).id) -> {
                // Marks the step as deliberate so the seek bar listener applies it without the
                // jump check.
                isDragging = true
                binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar).progress =
                    binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar).progress + 1
            }

            (binding.switchLayout.findViewById<GeoFenceButton>(R.id.btnAddGeofenceArea).id) -> {
                i("onClick newGeoFence?.width : ${getNewGeoFenceRadius()?.toDouble()}")
                // The confirmed position and the whole-number radius are copied into a new
                // AreaDetails with its last argument false, and that object is published to the
                // shared view model's createState.
                viewModel.areaDetails?.latLng = newGeoFence?.position
                viewModel.areaDetails?.radius = getNewGeoFenceRadius()?.toDouble()
                viewModel.areaDetails = CreateGeoFenceViewModel.AreaDetails(
                    newGeoFence?.position,
                    getNewGeoFenceRadius()?.toDouble(),
                    viewModel.areaDetails?.isVehicleLocation,
                    viewModel.areaDetails?.type,
                    viewModel.areaDetails?.geofenceData,
                    viewModel.areaDetails?.gpsLatLng,
                    false
                )
                sharedViewModel.createState.value = viewModel.areaDetails
                // A null or "0" status continues to the details screen; any other status returns
                // to the previous screen, with messageText set to "0" or "1" to match.
                if (viewModel.status == null || viewModel.status == "0") {
                    sharedViewModel.messageText.value = "0"
                    findNavController().navigate(R.id.action_CreateGeoFenceAreaFragment_to_dest_CreateGeoFenceDetailsFragment)

                } else {
                    sharedViewModel.messageText.value = "1"
                    navigateBack()
                }

            }

            (binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ConstraintLayout>(R.id.btn_zoomIn).id) -> {
                // Zoom in stops below 21 and zoom out stops above 5, so the camera moves one level
                // at a time inside that range.
                if (map != null && map!!.cameraPosition.zoom < 21) {
                    val cu = map?.cameraPosition?.let {
                        CameraUpdateFactory.newLatLngZoom(
                            map?.cameraPosition?.target,
                            it.zoom + 1
                        )
                    }
                    map?.moveCamera(cu)
                }

            }
            (binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ConstraintLayout>(R.id.btn_zoomOut).id) -> {
                if (map != null && map!!.cameraPosition.zoom > 5) {
                    val cu = map?.cameraPosition?.let {
                        CameraUpdateFactory.newLatLngZoom(
                            map?.cameraPosition?.target,
                            it.zoom - 1
                        )
                    }
                    map?.moveCamera(cu)
                }
            }
            (binding.switchLayout.findViewById<ImageView>(R.id.minusArea).id) -> {
                isDragging = true
                binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar).progress =
                    binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar).progress - 1
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through data binding, exposes the view model as the layout's view variable and
        // applies the bindings at once, so the layout has its values when it is returned.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_create_geofence_area, container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.view, viewModel)
        binding.executePendingBindings()
        InstanaAgent.trackScreen(javaClass.simpleName)
        return binding.root
    }


    /**
     * Clears selection state and map content before destroying the map view, so a new view starts
     * with an empty selection and isFirstZoom set.
     */
    override fun onDestroyView() {
        clearSelectionState()
        map?.clear()
        mapView?.onDestroy()
        super.onDestroyView()
    }


    /**
     * Tapping the marker that is already open only closes its info window. Another titled marker
     * opens its info window, and its title is read as the key of its circle in weekDaysMap.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        binding.divider2.visibility = View.GONE
        if (viewModel.marker != null && marker == viewModel.marker) {
            hideMarkerInfoWindow()
        } else {
            hideMarkerInfoWindow()
            if (marker?.title != null && !TextUtils.isEmpty(marker.title)) {
                marker.showInfoWindow()
                viewModel.marker = marker
                val circle = viewModel.weekDaysMap[marker.title?.toInt()]?.circle

                i(
                    "setGeoFenceZoom, newGeoFence?.radius : ${circle?.radius}, center : ${circle?.center}"
                )
                // Points at bearings 225 and 45, one radius away from the center, give the
                // south-west and north-east corners used to fit the camera with 180 pixels of
                // padding.
                val southWest: LatLng? = MapUtils.computeDestination(circle?.center, circle?.radius, 225.0)
                val northEast: LatLng? = MapUtils.computeDestination(circle?.center, circle?.radius, 45.0)
                i("setGeoFenceZoom, southWest: $southWest, northEast : $northEast")
                if (southWest != null && northEast != null && circle != null) {
                    val bounds = LatLngBounds.builder()
                        .include(circle.center)
                        .include(southWest)
                        .include(northEast)
                        .build()
                    map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 180))
                }
            }
        }

        return false
    }

    /**
     * Reverses the width formula and truncates: a width of 5000 gives 5000 / 2 / 1000 = 2.5, which
     * becomes 2.
     */
    fun getNewGeoFenceRadius(): Int? {
        i("getNewGeoFenceRadius newGeoFence?.width : ${newGeoFence?.width}")
        return newGeoFence?.width?.div(2)?.div(1000)?.toInt()
    }

    /**
     * Undoes the listener registration from onResume and dismisses any open dialog, so nothing is
     * left on screen while paused.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
        dashboardActivity.removeListener(this)
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }


    /**
     * Sets up the toolbar for this screen, with the back icon shown and the other toolbar controls
     * hidden, and hides the bottom navigation. It registers for dashboard notifications until
     * onPause.
     */
    override fun onResume() {
        mapView?.onResume()
        super.onResume()
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE
        i(
            "setActionBarTitle : type : ${viewModel.areaDetails?.type}, titleTextView : ${
                dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)
            }"
        )
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.editGeofence)?.visibility =
            View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)
            ?.setBackgroundResource(R.drawable.circle_black)
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivAbout)
            ?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(), R.drawable.q_about
                )
            )
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE

        // The toolbar back icon pops the screen directly, without the discard check used for the
        // system back action.
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)
            ?.setOnClickListener {
                navigateBack()
            }


        binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
            .findViewById<ConstraintLayout>(R.id.btn_zoomIn)
            .setOnClickListener(this)
        binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer)
            .findViewById<ConstraintLayout>(R.id.btn_zoomOut)
            .setOnClickListener(this)

        dashboardActivity.addListener(this)
    }

    /**
     * Does nothing when the fragment has no view, for example after onDestroyView.
     */
    fun navigateBack() {
        if (view != null) {
            view?.let {
                Navigation.findNavController(it).popBackStack()
            }
        }
    }

    /**
     * Always hides the center marker's info window; the selection is cleared only when the stored
     * marker's info window is actually showing.
     */
    fun hideMarkerInfoWindow() {
        i(
            "hideInfoWindow : previousSelectedMarker : ${viewModel.marker?.title}, isInfoWindowShown : ${
                viewModel.marker?.isInfoWindowShown
            }"
        )
        centerMarker?.hideInfoWindow()
        if (viewModel.marker != null && viewModel.marker?.isInfoWindowShown == true) {
            updateSelectedGeofenceView(null, null)
            viewModel.marker?.hideInfoWindow()
            viewModel.marker = null
        }
    }


    /**
     * Wires click and seek bar listeners to this fragment. The back callback is tied to the view
     * lifecycle, so it is removed together with the view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        i("progress createGeoFenceViewModel.areaDetails  : ${viewModel.areaDetails?.radius}")
        binding.switchLayout.findViewById<ImageView>(R.id.plusArea).setOnClickListener(this)
        binding.switchLayout.findViewById<ImageView>(R.id.minusArea).setOnClickListener(this)
        binding.switchLayout.findViewById<GeoFenceButton>(R.id.btnAddGeofenceArea).setOnClickListener(this)
        binding.switchLayout.setOnClickListener(this)
        binding.divider.setOnClickListener(this)
        binding.divider.findViewById<MapView>(R.id.mapViewGeoFence).setOnClickListener(this)
        binding.divider2.setOnClickListener(this)
        binding.root.setOnClickListener(this)
        binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar).setOnSeekBarChangeListener(seekBarListener)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressCallback
        )
        (activity as BaseActivity<*, *>).mapResultLiveData.observe(
            viewLifecycleOwner,
            MapResultObserver(this, savedInstanceState, 1)
        )

    }

    /**
     * Resets the zoom flag and selection so the next plot fits the camera again. With status "0"
     * it also sets geoFenceId to -1 before emptying weekDaysMap.
     */
    fun clearSelectionState() {
        isFirstZoom = true
        previousSelectedGeoFence = null
        if (viewModel.status == "0") {
            viewModel.geoFenceId = BigInteger.valueOf(-1)
        }

        viewModel.weekDaysMap.clear()
        viewModel.marker = null
    }

}

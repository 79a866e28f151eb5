/*
 * Shows a vehicle's geofences both as a scrollable list and as circles with numbered markers on a
 * ZDC map, and ties taps on one side to highlighting the matching entry on the other. onResume
 * asks the view model for the list, and the listener methods overridden here receive the outcome.
 * showGeofences stores the lists, rebuilds the adapter and calls drawGeofencesOnMap, which records
 * each marker and circle in the view model's markerMap keyed by displayNo. Map and list callbacks
 * then find entries by displayNo or by position in buildSortedCombinedList. The view model's
 * loaded flag acts as edit mode: it follows the header button text, and while it is true
 * onMarkerClick and removeItem do nothing.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import app.base.BaseActivity
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceListViewModel
import com.bratetor.android.zms.maps.CameraUpdate
import com.bratetor.android.zms.maps.CameraUpdateFactory
import com.bratetor.android.zms.maps.MapView
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.Circle
import com.bratetor.android.zms.maps.model.Label
import com.bratetor.android.zms.maps.model.LabelTextInfo
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.LatLngBounds
import com.bratetor.android.zms.maps.model.Marker
import app.binding.GeoFenceListBinding as FragmentGeofenceListBinding
import util.StringFormatter as AppExtensions
import geofence.BaseFragment
import app.geofence.list.GeoFenceClickListener
import geofence.GeoFenceItemClickListener
import app.geofence.list.GeofenceListAdapter as GeoFenceListAdapter
import app.geofence.list.GeoFenceListClickListener
import app.geofence.list.GeoFenceListDialogListener
import app.geofence.list.GeoFenceListView as GeoFenceListListener
import app.geofence.list.GeoFenceMapCallback
import app.geofence.list.GeoFenceScrollRunnable
import app.geofence.list.GeoFenceViewModel as GeoFenceSharedViewModel
import callbacks2.CallbackDispatcher
import app.dashboard.ActionClickListener
import app.ui.MapUtils
import app.geofence.listeners.GeofenceItem as GeoFenceMarkerInfo
import app.dashboard3.CallbackObserver
import app.context.ContextHolder
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Besides the view model listener, this class is the zoom buttons' click listener, a notification
 * listener registered with DashboardActivity from onResume until onPause, and the map's label,
 * circle, marker and touch listener. The circle, marker and touch listeners are attached only
 * inside showGeofences on a non-empty response.
 */
class GeoFenceListFragment : BaseFragment<FragmentGeofenceListBinding, GeoFenceListViewModel>(),
    GeoFenceListListener, View.OnClickListener, DashboardActivity.NotificationListener,
    ZDCMap.OnLabelClickListener, ZDCMap.OnCircleClickListener,
    ZDCMap.OnMarkerClickListener,
    ZDCMap.OnMapTouchListener
{
    // Fragment-scoped view model created lazily by the viewModels delegate. It holds the fetched
    // response, the self-created and others-created lists, markerMap, selectedMarker and the
    // loaded flag, all read and written by this fragment.
    private val geoFenceViewModelRef: GeoFenceListViewModel
            by viewModels<GeoFenceListViewModel>()

    // Every access in this class goes through this getter, so all calls share the one delegated
    // instance.
    fun getViewModel(): GeoFenceListViewModel = geoFenceViewModelRef


    // setMapSettings fills this with postValue, so observers receive the map later on the main
    // thread rather than during that call.
    val mapLiveData = MutableLiveData<ZDCMap>()
    // Null until setMapSettings runs and again after onDestroyView. Every map call uses ?., so
    // drawing before the map exists adds nothing, and markerMap then holds entries with null
    // marker and circle.
    var zdcMap: ZDCMap? = null
    // Replaced by a new LinearLayoutManager on each non-empty showGeofences; the previous one is
    // only read to record the first visible row.
    var layoutManager: LinearLayoutManager? = null
    lateinit var geoFenceSharedViewModel: GeoFenceSharedViewModel
    lateinit var dashboardActivity: DashboardActivity

    var mapView: MapView? = null
    lateinit var mGeoFenceListAdapter: GeoFenceListAdapter
    var deleteDialog: Dialog? = null
    var noGeofenceDialog: Dialog? = null
    var errorDialog: Dialog? = null
    // Adapter position of the row whose delete was last requested in updateItem; onGeofenceCreated
    // removes the entry at this index before refetching.
    var pendingDeletePosition: Int = 0
    // Last recorded row index: either the first visible row before a list rebuild, or the row
    // matched in highlightGeofence.
    var firstVisiblePosition: Int = 0

    // Marker entry currently drawn with its _selected icon; updateSelectedGeofenceView keeps at
    // most one such entry.
    var selectedGeofence: GeoFenceMarkerInfo? = null
    // Set in onCreateView; the containers, the RecyclerView, the scroll view and the zoom controls
    // are all looked up through it.
    var fragmentBinding: FragmentGeofenceListBinding? = null

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, as onCreateView requires; the fragment
        // manager attaches the returned root.
        fragmentBinding = DataBindingUtil.inflate<FragmentGeofenceListBinding>(
            inflater,
            R.layout.fragment_geofence_list,
            container,
            false,
            null
        )

        // Uses the view lifecycle, so LiveData bound in the layout stops updating once the view is
        // destroyed even if the fragment instance lives on.
        fragmentBinding?.setLifecycleOwner(viewLifecycleOwner)
        fragmentBinding?.let {
            getViewModel()
            it.bindViewModel()
        }

        // Registers this fragment as the view model's listener, so the overridden listener methods
        // below (showGeofences, showError, showDeleteError, onGeofenceCreated and the rest) are
        // what the view model can call.
        getViewModel().listener = this

        InstanaAgent.trackScreen("GeoFenceListFragment")
        // Determine display height in pixels
        val displayHeightInPx: Int? = activity?.let { activity ->
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val displayMetrics = DisplayMetrics()

            //Compat code
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android R the real metrics come from the activity's display; older versions
                // read the deprecated default display of the WindowManager.
                activity.display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                windowManager!!.defaultDisplay.getMetrics(displayMetrics)
            }

            displayMetrics.heightPixels
        }
        displayHeightInPx!!

        // Find the Add Button
        val addButton = fragmentBinding?.secondContainer?.findViewById<Button>(
            R.id.btnAddGeofence
        )

        addButton?.setOnClickListener(GeoFenceListClickListener(this, 1))

        return fragmentBinding?.root
    }

    // Runs after onCreateView, so viewLifecycleOwner exists for the map result observer and the
    // back callback. Both are removed automatically when the view is destroyed.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared view model is obtained from the activity, and this fragment posts selection
        // and create-flow data into it before navigating. Without an activity, an exception stops
        // setup here.
        geoFenceSharedViewModel = activity?.let {
            AppExtensions.obtainViewModel(it, GeoFenceSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // Observe map result
        (activity as BaseActivity<*, *>).mapResultLiveData.observe(
            viewLifecycleOwner,
            CallbackObserver(4, this, savedInstanceState)
        )
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }


    // Enabled from construction, so while registered it takes every back press and turns it into
    // navigateUp on the NavController that owns this fragment's view.
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Handle back navigation
            if (this@GeoFenceListFragment.view != null) {
                this@GeoFenceListFragment.view?.let { Navigation.findNavController(it).navigateUp() }
            }
        }
    }


    // Chooses which containers show. true shows the first and third containers and the header edit
    // button; false shows only the second container, hides edit and may open the one-time dialog.
    // showGeofences passes true when at least one geofence exists.
    fun setLoadingState(isGeofenceDetailsEmpty: Boolean) {
        if (isGeofenceDetailsEmpty) {
            fragmentBinding?.firstContainer?.visibility = View.VISIBLE
            fragmentBinding?.thirdContainer?.visibility = View.VISIBLE
            fragmentBinding?.secondContainer?.visibility = View.GONE
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)?.visibility =
                View.VISIBLE
        } else {
            // The no-geofence dialog appears at most once while the is_geo_dialog preference stays
            // true; the flag is written right after showNoGeofenceDialog returns.
            if (getPreferenceManager().getBoolean("is_geo_dialog", false) == false) {
                showNoGeofenceDialog()
                getPreferenceManager().putBoolean("is_geo_dialog", true)
            }
            fragmentBinding?.firstContainer?.visibility = View.GONE
            fragmentBinding?.thirdContainer?.visibility = View.GONE
            fragmentBinding?.secondContainer?.visibility = View.VISIBLE
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)?.visibility =
                View.GONE
        }
    }

    // Handles a fetched list. It stores the response and both creator lists in the view model,
    // then shows either the empty layout or the rebuilt list and map, and finally syncs the header
    // model name and the edit/done button.
    override fun showGeofences(result: GeoFenceResponse) {
        // Populate your viewmodel lists for adapter
        getViewModel().responseData = result.result?.geoFenceResponseData
        getViewModel().selfCreatedList = result.result?.geoFenceResponseData?.geofenceDetails?.createdBySelf
        getViewModel().othersCreatedList = result.result?.geoFenceResponseData?.geofenceDetails?.createdByOthers

        // Empty means both lists are null or empty. Example: self-created [] with others-created
        // null counts as empty, while one entry in either list does not.
        val isGeofenceDetailsEmpty = (getViewModel().selfCreatedList.isNullOrEmpty() &&
                getViewModel().othersCreatedList.isNullOrEmpty())

        if (isGeofenceDetailsEmpty) {
            // An empty result takes the false branch of setLoadingState, which shows the second
            // container and can open the one-time dialog.
            setLoadingState(false) // show middle layout
            getViewModel().loaded = false
        } else {
            setLoadingState(true)
            // A fresh adapter is built for each non-empty response, so the list contents, the
            // selection callback and the map drawing below are rebuilt together.
            mGeoFenceListAdapter = GeoFenceListAdapter(
                activity,
                this,
                dashboardActivity
            )
            // Reads the old layout manager before it is replaced, so the first visible row index
            // survives the rebuild; with no earlier manager it starts at 0.
            if (layoutManager != null) {
                firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition()!!
                val firstChild = layoutManager?.getChildAt(0)
                if (firstChild != null) {
                    val topOfFirstVisibleItem = firstChild.top - layoutManager?.paddingTop!!
                }
            } else {
                firstVisiblePosition = 0
            }
            layoutManager = LinearLayoutManager(activity)

            val recyclerView = fragmentBinding?.footerDivider?.findViewById<RecyclerView>(
                R.id.rcwGeofences
            )

            recyclerView?.layoutManager = layoutManager

            // The adapter receives the sorted combined list. Positions later passed to
            // updateCounterButton, removeItem and highlightGeofence are looked up again in
            // buildSortedCombinedList.
            mGeoFenceListAdapter.geofences = getViewModel().buildSortedCombinedList()
            mGeoFenceListAdapter.notifyDataSetChanged()

            val recyclerView2 = fragmentBinding?.footerDivider?.findViewById<RecyclerView>(
                R.id.rcwGeofences
            )

            recyclerView2?.adapter = mGeoFenceListAdapter

            mGeoFenceListAdapter.selectionCallback = GeoFenceItemClickListener(this)

            // Drawn after the adapter is set. If the map is not ready yet this only fills
            // markerMap with entries whose marker is null, and setMapSettings then draws again
            // once the map arrives.
            drawGeofencesOnMap()
            // These map listeners are attached only on a non-empty response, so they are not set
            // up while no geofence has been shown.
            zdcMap?.setOnCircleClickListener(this)
            zdcMap?.setOnMarkerClickListener(this)
            zdcMap?.setOnMapTouchListener(this)
            val modelName = getViewModel().responseData?.vehicleModel
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.updated_time)?.text = modelName
        }

        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.updated_time)?.text =
            getViewModel().responseData?.vehicleModel

        // Keep the edit mode when the header button currently shows "done"
        val editText =
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)?.text.toString()
        // Edit mode is kept only when the header button holds non-empty text other than the edit
        // string, which happens after it was switched to done; loaded then stays true. Example:
        // after onPause blanks the text, the check fails, the button goes back to edit and loaded
        // becomes false.
        if (editText != activity?.resources?.getString(R.string.edit) &&
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)?.text.toString()
                .isNotEmpty()
        ) {
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)?.text =
                activity?.resources?.getString(R.string.done)
            getViewModel().loaded = true
            return
        }
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)?.text =
            activity?.resources?.getString(R.string.edit)
        getViewModel().loaded = false
    }

    // Starts the create flow. It posts a CREATE FLOW marker and the current response into the
    // shared view model, navigates to the create screen, and then posts null into the other shared
    // fields.
    fun navigateToCreateGeofence() {
        geoFenceSharedViewModel.radiusText.postValue("CREATE FLOW")

        // When responseData is non-null it is posted again just below. postValue delivers only the
        // latest value still pending on the main thread, so the value finally delivered is the
        // same either way.
        geoFenceSharedViewModel.geofenceData.postValue(getViewModel().responseData)

        getViewModel().responseData?.let {
            geoFenceSharedViewModel.geofenceData.postValue(it)
        }

        dashboardActivity.getNavController().navigate(
            R.id.action_navigationFragment_to_dest_createGeoFenceFragment, null, null
        )

        // Reset the remaining create-flow fields
        geoFenceSharedViewModel.messageText.postValue(null)
        geoFenceSharedViewModel.createState.postValue(null)
        geoFenceSharedViewModel.titleText.postValue(null)
        geoFenceSharedViewModel.geofenceId.postValue(null)
        geoFenceSharedViewModel.itemCount.postValue(null)
        geoFenceSharedViewModel.actionResult.postValue(null)
        geoFenceSharedViewModel.nameText.postValue(null)
        geoFenceSharedViewModel.addressText.postValue(null)
        geoFenceSharedViewModel.statusText.postValue(null)
    }


    // Builds the dialog for an empty list from the activity. Without an activity no dialog is
    // created, every later step is skipped through ?., and noGeofenceDialog ends up null.
    fun showNoGeofenceDialog() {
        val geofenceGetList = getViewModel().buildSortedCombinedList()
        val size = geofenceGetList.size
        val context = activity
        var noLocationDialog: Dialog? = null
        if (context != null) {
            noLocationDialog = Dialog(context)
        }
        // Layout, background and the no-title feature are set before setContentView, because
        // Android throws if requestFeature is called after content has been added.
        if (noLocationDialog?.window != null) {
            noLocationDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            noLocationDialog.window?.let { AppExtensions.setWindowBackground(0, it) }
            noLocationDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            noLocationDialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                3
            )
        }
        noLocationDialog?.setContentView(R.layout.no_geofence_pop_up)
        val btnAddGeofence = noLocationDialog?.findViewById<Button>(R.id.btnAddGeoFence)
        btnAddGeofence?.setOnClickListener(GeoFenceListClickListener(this, 0))
        // Adding stays enabled unless the combined list holds exactly five entries; at five the
        // button is disabled and greyed with white text. Example: with 4 entries it stays enabled,
        // with 5 it is disabled.
        if (size != 5) {
            btnAddGeofence?.isEnabled = true
            btnAddGeofence?.setBackgroundResource(R.drawable.door_unlock_button_border)
            if (context != null) {
                btnAddGeofence?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.mediumTextColor
                    )
                )
            }
        } else {
            btnAddGeofence?.isEnabled = false
            btnAddGeofence?.setBackgroundResource(R.drawable.button_disable)
            if (context != null) {
                btnAddGeofence?.setTextColor(
                    ContextCompat.getColor(context, com.bratetor.android.zms.maps.R.color.white)
                )
            }
        }
        val close = noLocationDialog?.findViewById<TextView>(R.id.textViewClose)
        close?.setOnClickListener(GeoFenceListDialogListener(this, 0))
        // Neither a tap outside nor back closes this dialog, so it can only be dismissed by code
        // such as the listeners attached to its own controls.
        noLocationDialog?.setCanceledOnTouchOutside(false)
        noLocationDialog?.setCancelable(false)
        androidx.activity.m_2.currentDialog = noLocationDialog
        this.noGeofenceDialog = noLocationDialog
        noLocationDialog?.setCanceledOnTouchOutside(false)
        this.noGeofenceDialog?.show()
    }

    // Redraws everything. It clears the map and markerMap, adds a circle and a numbered marker for
    // each combined entry, records both in markerMap under displayNo, and then fits the camera
    // around all fences.
    fun drawGeofencesOnMap() {

        zdcMap?.clear()
        getViewModel().markerMap.clear()
        getViewModel().buildSortedCombinedList().forEach { combined ->
            // Prepare circle data
            val circleOptions = combined.radius?.let {
                val latLng = if (combined.latitude != null && combined.longitude != null) {
                    LatLng(combined.latitude!!, combined.longitude!!)
                } else null
                MapUtils.createCircleOptions(
                    latLng,
                    it,
                    activity?.resources?.getColor(R.color.list_fence_color, activity?.theme),
                    activity?.resources?.getColor(R.color.fence_color_border, activity?.theme),
                    5f,
                    false,
                    combined.displayNo
                )
            }
            val newGeofenceCircle = zdcMap?.addCircle(circleOptions)
            // Counts the entries already drawn whose circle centre equals this entry's position.
            // Entries drawn while the map was null have no circle and never match.
            val belongCircleData = getViewModel().markerMap.values.filter { markerInfo ->
                val centerCircle = markerInfo?.circle?.center
                val centerCombined = if (combined.latitude != null && combined.longitude != null) {
                    LatLng(combined.latitude!!, combined.longitude!!)
                } else null
                centerCircle == centerCombined
            }

            // The icon name picks a number badge, or a plus badge when the centre is shared.
            // Example: three fences at one point with distinct displayNo, drawn in order, get
            // ic_view_geo_<displayNo>, then ic_view_plus_1, then ic_view_plus_2.
            var drawableString = "ic_view_geo_${combined.displayNo}"

            if (belongCircleData.isNotEmpty()) {
                drawableString = "ic_view_plus_${belongCircleData.size}"
            }

            // Prepare marker data
            val markerPosition = if (combined.latitude != null && combined.longitude != null) {
                LatLng(combined.latitude!!, combined.longitude!!)
            } else null

            // Convert drawableString to a bitmap icon
            val icon = activity?.resources?.let { res ->
                createResourceName(drawableString)?.takeIf { it != 0 }?.let { resId ->
                    ResourcesCompat.getDrawable(
                        res,
                        resId,
                        activity?.theme
                    )?.let { MapUtils.drawableToBitmap(it) }
                }
            }
            // The icon is null when no activity is attached or the drawable name resolves to 0.
            // The marker is anchored at its centre (0.5, 0.5) and titled with displayNo, which
            // onMarkerClick parses back to find its markerMap entry.
            val markerOptions = MapUtils.createMarkerOptions(
                markerPosition,
                icon,
                0.5f,
                0.5f
            )?.title(combined.displayNo.toString())

            // Place the marker
            val newGeofenceMarker = zdcMap?.addMarker(markerOptions)

            // Entries with a null displayNo are drawn but not recorded, and a repeated displayNo
            // overwrites the earlier entry, so markerMap holds at most one entry per number.
            combined.displayNo?.let {
                getViewModel().markerMap.put(
                    it,
                    GeoFenceMarkerInfo(
                        newGeofenceMarker,
                        newGeofenceCircle,
                        combined,
                        drawableString
                    )
                )
            }

            zdcMap?.setInfoWindowAdapter(CallbackDispatcher(this, 8))
        }

        // Move the camera so that all geofences are visible
        val notifyList = getViewModel().buildSortedCombinedList()
        val lats = ArrayList<Double>()
        val longs = ArrayList<Double>()
        // Latitude and longitude are dereferenced with !! in this block, so every entry reaching
        // it must carry coordinates.
        if (!notifyList.isEmpty()) {
            for (combined in notifyList) {
                // Points toward the south-west (bearing 225) and the north-east (bearing 45), at
                // radius times 1000 from the centre; a null radius passes a null distance to
                // computeDestination.
                val southWestLatLng: LatLng? = MapUtils.computeDestination(
                    LatLng(combined.latitude!!, combined.longitude!!),
                    combined.radius?.times(1000),
                    225.0
                )
                val northEastLatLng: LatLng? = MapUtils.computeDestination(
                    LatLng(combined.latitude!!, combined.longitude!!),
                    combined.radius?.times(1000),
                    45.0
                )
                southWestLatLng?.latitude?.let { lats.add(it) }
                northEastLatLng?.latitude?.let { lats.add(it) }
                southWestLatLng?.longitude?.let { longs.add(it) }
                northEastLatLng?.longitude?.let { longs.add(it) }
            }
            // The corners pair the extremes: minimum latitude with maximum longitude, and maximum
            // latitude with minimum longitude, so together they span every collected value.
            // Example: lats 35.0, 35.2, 35.1 and 35.3 give a latitude range from 35.0 to 35.3.
            val south =
                lats.minOrNull()
                    ?.let {
                        longs.maxOrNull()
                            ?.let { it1 -> LatLng(it, it1) }
                    }
            val north =
                lats.maxOrNull()
                    ?.let {
                        longs.minOrNull()
                            ?.let { it1 -> LatLng(it, it1) }
                    }
            // The box built from both corners is fitted into the view with a padding of 180.
            val startBounds = LatLngBounds.builder()
                .include(south)
                .include(north)
                .build()
            zdcMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(startBounds, 180))
        }
    }



    // Turns a drawable name into a resource id by calling getIdentifier on the full @drawable/
    // name. getIdentifier returns 0 when no such drawable exists, and drawGeofencesOnMap filters
    // that 0 out before loading.
    fun createResourceName(drawableString: String?): Int? {
        val name = "@drawable/" + drawableString
        return try {
            resources.getIdentifier(
                name,
                null,
                activity?.packageName
            )
        } catch (exception: Resources.NotFoundException) {
            null
        }
    }

    // Swaps a marker between its base icon and the <icon>_selected variant. Example: icon
    // ic_view_plus_1 selected looks up ic_view_plus_1_selected. A null drawable sets a null icon
    // on the marker.
    fun updateMarkerIcon(target: GeoFenceMarkerInfo?, isSelected: Boolean) {
        val drawableName = if (isSelected) "${target?.icon}_selected" else target?.icon
        val resId = createResourceName(drawableName)
        val drawable = if (resId != null) {
            activity?.resources?.let {
                ResourcesCompat.getDrawable(
                    it,
                    resId,
                    activity?.theme
                )
            }
        } else {
            null
        }
        target?.marker?.setIcon(if (drawable != null) MapUtils.drawableToBitmap(drawable) else null)
    }



    // Update the counter button background and text color of the list item at the given position
    fun updateCounterButton(buttonBg: Int, position: Int, buttonTextColor: Int) {
        // Only a row with a bound view holder changes. findViewHolderForAdapterPosition returns
        // null for rows that are not laid out, and the call then does nothing.
        val view =
            fragmentBinding?.footerDivider?.findViewById<RecyclerView>(R.id.rcwGeofences)
                ?.findViewHolderForAdapterPosition(position)?.itemView
        val button = view?.findViewById<Button>(R.id.btnCounter)
        button?.setBackgroundResource(buttonBg)
        activity?.let {
            button?.setTextColor(
                ContextCompat.getColor(
                    it,
                    buttonTextColor
                )
            )
        }
    }

    // Restore the icon of the previously selected marker and highlight the new one
    fun updateSelectedGeofenceView(address: GeoFenceMarkerInfo?) {
        // The previous entry is always restored first, so selectedGeofence is null afterwards and
        // the second condition reduces to address != null. Passing null therefore only clears the
        // highlight.
        if (selectedGeofence != null) {
            updateMarkerIcon(selectedGeofence, false)
            selectedGeofence = null
        }
        if (address != null && address != selectedGeofence) {
            updateMarkerIcon(address, true)
            selectedGeofence = address
        }
    }

    // Toggle the delete and next icons of the list item at the given position
    fun setDeleteAndNextIconVisibility(position: Int, isVisible: Boolean) {
        // The delete icon and the next icon are kept opposite: isVisible true shows delete and
        // hides next, and false does the reverse.
        val itemView =
            fragmentBinding?.footerDivider?.findViewById<RecyclerView>(R.id.rcwGeofences)
                ?.findViewHolderForAdapterPosition(position)
        itemView?.itemView?.findViewById<ImageView>(R.id.deleteImage)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        val itemView2 =
            fragmentBinding?.footerDivider?.findViewById<RecyclerView>(R.id.rcwGeofences)
                ?.findViewHolderForAdapterPosition(position)?.itemView

        itemView2?.findViewById<ImageView>(R.id.imageViewNext)?.visibility =
            if (!isVisible) View.VISIBLE else View.GONE
    }

    // Show a delete prompt when the delete button is clicked
    override fun updateItem(
        item: GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined,
        position: Int
    ) {
        // A dialog is created only when none is stored and the activity is present and not
        // finishing. pendingDeletePosition is recorded in every case, even when no dialog opens.
        if (deleteDialog == null && activity != null) {

            // Show delete dialog only if:
            // 1. deleteDialog is null
            // 2. current activity is available (not null) and is not finishing
            if (!activity?.isFinishing!!) {
                var dialogContext = activity
                var dialogTitle = getString(R.string.delete_geofence_title)
                var dialogMessage =
                    getString(R.string.delete_geofence_message)
                var dialogPositiveButtonText = getString(R.string.execute_delete)
                var dialogNegativeButtonText = getString(R.string.cancel)

                // The positive button's listener carries the item to delete. The returned dialog
                // is kept in deleteDialog, so while it is set a second request does not open
                // another one.
                deleteDialog = androidx.activity.m_2.showNoLocationDialog(
                    dialogContext,
                    dialogTitle,
                    dialogMessage,
                    dialogPositiveButtonText,
                    ActionClickListener(7, this, item),
                    dialogNegativeButtonText,
                    GeoFenceListClickListener(this, 3)
                )!!

                deleteDialog?.show()
            }
        }
        pendingDeletePosition = position
    }

    // Shows the first error's title and message in an alert with an OK button. If an error dialog
    // already exists and the activity is missing or finishing, it returns early; otherwise a new
    // dialog replaces the stored one.
    override fun showError(result: ErrorResponse) {

        // Skip when an error dialog exists and the activity is gone or finishing
        if (errorDialog != null) {
            if (activity == null) {
                return
            }
            if (activity?.isFinishing!!) {
                return
            }
        }
        // The response must carry at least one error entry, because index 0 is read without a
        // check.
        var dialogContext = context
        // below line is for title which is passed from  response
        var dialogTitle = result.error[0].errorTitle
        // below line is for error message which is passed from response
        var dialogMessage = result.error[0].errorMessage
        var dialogPositiveButtonText =
            activity?.resources?.getString(R.string.ok)
        errorDialog = androidx.activity.m_2.showGenericAlertDialog(
            dialogContext,
            dialogTitle,
            dialogMessage,
            dialogPositiveButtonText,
            GeoFenceClickListener(this, 1)
        )
        errorDialog?.show()
    }

    // Non-silent messages go to the dashboard's notification view; silent messages produce no
    // visible change here.
    override fun showNotification(message: NotificationMessage) {
        if (!message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)
        } else {
            val alertId: Int? = message.alertId
            if (alertId != null && alertId == 100) {
                getPreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false
            }
        }
    }



    // Shows the progress indicator with the loading text; hideLoading hands the dismissal to
    // scheduleProgressDismiss.
    override fun showLoading() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun hideLoading() {
        scheduleProgressDismiss()
    }


    // Highlights the list row for the marker entry in the pair's second element; the pair's first
    // value is not read here.
    override fun setMarkers(markerInfo: Pair<Int, GeoFenceMarkerInfo?>) {
        highlightGeofence(markerInfo.second?.details?.displayNo!!)
    }

    // Restores the containers from the current combined list and sets the header text to edit
    // before showing the error; the loaded flag itself is not changed here.
    override fun showDeleteError(errorResponse: ErrorResponse) {
        setLoadingState(getViewModel().buildSortedCombinedList().isNotEmpty())
        val textView = dashboardActivity.getHeaderView()
            ?.findViewById<TextView>(R.id.editGeofence)
        textView?.text =
            activity?.resources?.getString(R.string.edit)

        // Skip when an error dialog exists and the activity is gone or finishing
        if (errorDialog != null) {
            if (activity == null) {
                return
            }
            if (activity?.isFinishing!!) {
                return
            }
        }
        var dialogContext = context
        // below line is for title which is passed from  response
        var dialogTitle = errorResponse.error[0].errorTitle
        // below line is for error message which is passed from response
        var dialogMessage = errorResponse.error[0].errorMessage
        var dialogPositiveButtonText =
            activity?.resources?.getString(R.string.ok)
        // Uses the same guard and dialog as showError, except that the OK button gets a
        // GeoFenceListDialogListener.
        errorDialog = androidx.activity.m_2.showGenericAlertDialog(
            dialogContext,
            dialogTitle,
            dialogMessage,
            dialogPositiveButtonText,
            GeoFenceListDialogListener(this, 1)
        )
        errorDialog?.show()
    }


    // Removes the entry at pendingDeletePosition from the list returned by
    // buildSortedCombinedList, clears the map, makes sure the ContextHolder instance exists and
    // fetches the list again. pendingDeletePosition must be inside that list, or removeAt throws.
    override fun onGeofenceCreated(result: CreateGeofenceResponse) {
        getViewModel().buildSortedCombinedList().removeAt(pendingDeletePosition)

        // clear all markers from map
        zdcMap?.clear()

        if (activity != null) {
            // Create the store instance on first use, then reload the geofence list
            val isStoreReady = activity?.let {
                // Double-checked creation: the outer check skips the lock once an instance exists,
                // and the inner check stops two threads that both passed the first check from
                // creating two instances.
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(it)
                        }
                    }
                }
                ContextHolder.instance!!
                true
            }
            // isStoreReady is true whenever an activity is attached, so the fetch runs on every
            // call that reaches this point.
            if (isStoreReady!!) {
                getViewModel().fetchGeoFenceList()
            }
        }
    }

    // Opens the detail screen for the row at position, but only outside edit mode. It posts the
    // response, the row, the contract id, the geofence id and the title into the shared view
    // model, then navigates. position must index buildSortedCombinedList, and geofenceID and title
    // must be non-null because of !!.
    override fun removeItem(position: Int) {
        if (!getViewModel().loaded) {
            getViewModel().responseData?.let {
                geoFenceSharedViewModel.geofenceResponseData = it
            }
            geoFenceSharedViewModel.selectedDetails.postValue(getViewModel().buildSortedCombinedList()[position])
            // titleText receives the contract id as a string and messageText receives the geofence
            // title; a null contractId becomes the string "null" through toString.
            geoFenceSharedViewModel.titleText.postValue(getViewModel().responseData?.contractId.toString())
            geoFenceSharedViewModel.geofenceId.postValue(getViewModel().buildSortedCombinedList()[position].geofenceID!!)
            geoFenceSharedViewModel.messageText.postValue(getViewModel().buildSortedCombinedList()[position].title!!)

            view?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.action_navigationFragment_to_fragment_geofence_detail, null, null)
            }
        }
    }

    // Called with the ready map. It stores the map, applies the map type and UI settings, limits
    // zoom and the movable area, publishes the map through mapLiveData and installs the camera
    // change callback.
    fun setMapSettings(map: ZDCMap?) {
        zdcMap = map
        map?.setMapType("its-mo")
        zdcMap?.uiSettings?.changeUiType(1)
        zdcMap?.uiSettings?.setScaleBarEnable(true)
        zdcMap?.uiSettings?.setZoomControlsEnabled(false)

        zdcMap?.uiSettings?.setScaleBarPosition(80, 220, 0, 0, 130)
        zdcMap?.uiSettings?.setCenterMarkerEnable(false)
        zdcMap?.uiSettings?.setCompassEnabled(false)
        zdcMap?.uiSettings?.setMyLocationButtonEnabled(false)
        zdcMap?.setMyLocationEnabled(false)
        // These limits match the zoom button checks in onClick, which only step while the zoom is
        // below 21 or above 5.
        zdcMap?.setMaxZoomLevel(21.0)
        zdcMap?.setMinZoomLevel(5.0)
        mapLiveData.postValue(map)
        zdcMap?.setOnCameraChangeListener(GeoFenceMapCallback(this))
        // Draws only while no marker has been placed, so a map that already shows the markers
        // drawn by showGeofences is not drawn onto again here.
        if (getViewModel().markerMap.values.all { it?.marker == null }) {
            drawGeofencesOnMap()
        }
        zdcMap?.setMovableArea(MapUtils.japanBounds)
    }


    // On finger up, closes any open info window and returns every bound counter button to the
    // bordered style, undoing highlightGeofence; touch down is ignored.
    override fun onMapTouch(motionEvent: MotionEvent?) {

        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_UP -> {

                hideInfoWindow()
                for (i in 0 until getViewModel().buildSortedCombinedList().size) {
                    val itemView = fragmentBinding?.footerDivider?.findViewById<RecyclerView>(R.id.rcwGeofences)
                        ?.findViewHolderForAdapterPosition(i)?.itemView
                    val button = itemView?.findViewById<Button>(R.id.btnCounter)
                    button?.setBackgroundResource(R.drawable.circular_blue_border)
                    activity?.let {
                        button?.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.color_mpin
                            )
                        )
                    }
                }
            }

        }
    }

    // Ignored in edit mode. Otherwise the open info window is closed first. A titled marker other
    // than the current selection then shows its window, the camera fits the circle found by the
    // title's displayNo, and the marker becomes selectedMarker. Returns false in every case.
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (!getViewModel().loaded) {
            hideInfoWindow()
            // hideInfoWindow clears selectedMarker only while its window is showing, so this
            // inequality check skips only a marker that is still selected with its window already
            // closed.
            if (marker?.getTitle() != null && !TextUtils.isEmpty(marker.getTitle()) &&
                getViewModel().selectedMarker != marker
            ) {
                marker.showInfoWindow()
                // The title is parsed with toInt, which throws NumberFormatException for
                // non-numeric text; drawGeofencesOnMap sets titles from displayNo.
                val newGeoFence =
                    getViewModel().markerMap[marker.title?.toInt()]?.circle
                // Here the circle's own radius is used directly, unlike the radius times 1000 used
                // for the whole-list fit, and the box includes the centre plus the two diagonal
                // points.
                val southWestLatLng: LatLng? = MapUtils.computeDestination(
                    newGeoFence?.center,
                    newGeoFence?.radius,
                    225.0
                )
                val northEastLatLng: LatLng? = MapUtils.computeDestination(
                    newGeoFence?.center,
                    newGeoFence?.radius,
                    45.0
                )
                if (southWestLatLng != null && northEastLatLng != null && newGeoFence != null) {
                    val bounds = LatLngBounds.builder()
                        .include(newGeoFence.center)
                        .include(southWestLatLng)
                        .include(northEastLatLng)
                        .build()
                    zdcMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 180))
                }
                getViewModel().selectedMarker = marker
            }
        }
        return false
    }


    // Walks the combined list. The row whose displayNo matches gets the filled blue button with
    // white text and is scrolled into view, and every other row gets the bordered style. A null
    // displayNo changes no button colours, but a row with a null displayNo still matches and is
    // scrolled to.
    fun highlightGeofence(displayNo: Int?) {
        for (i in 0 until getViewModel().buildSortedCombinedList().size) {
            if (getViewModel().buildSortedCombinedList()[i].displayNo == displayNo) {
                if (displayNo != null) {
                    updateCounterButton(
                        R.drawable.circular_blue_background,
                        i,
                        com.bratetor.android.zms.maps.R.color.white
                    )
                }
                firstVisiblePosition = (i)
                val rcwGeofences = fragmentBinding?.footerDivider?.findViewById<RecyclerView>(R.id.rcwGeofences)
                // Takes the y of the RecyclerView's child at index i. The scroll itself is posted
                // to the NestedScrollView and runs later on the UI thread.
                val itemPosition = rcwGeofences?.getChildAt(firstVisiblePosition)?.y
                val svNested = fragmentBinding?.footerDivider?.findViewById<NestedScrollView>(R.id.svNested)
                svNested?.post(GeoFenceScrollRunnable(this, itemPosition))
            } else {
                if (displayNo != null) {
                    updateCounterButton(
                        R.drawable.circular_blue_border,
                        i,
                        R.color.color_mpin
                    )

                }
            }
        }
    }

    // Acts only when a marker is selected and its window is open: it clears the marker highlight,
    // hides the window and forgets the selection.
    fun hideInfoWindow() {
        if (getViewModel().selectedMarker != null && getViewModel().selectedMarker?.isInfoWindowShown()!!) {
            updateSelectedGeofenceView(null)
            getViewModel().selectedMarker?.hideInfoWindow()
            getViewModel().selectedMarker = null
        }
    }

    // The cast means this fragment can only be hosted by DashboardActivity; any other host throws
    // ClassCastException here.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    // The zoom buttons step the camera one level around its current target. The check uses the
    // current zoom, so from 20.5 a zoom-in still requests 21.5.
    override fun onClick(v: View) {
        var update: CameraUpdate? = null
        if (v.id == fragmentBinding?.footerDivider?.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                ?.findViewById<ConstraintLayout>(R.id.btn_zoomIn)?.id
        ) {
            val currentMap = zdcMap
            if (currentMap != null && currentMap.cameraPosition.zoom < 21.0) {
                update = zdcMap?.cameraPosition?.let {
                    CameraUpdateFactory.newLatLngZoom(
                        zdcMap?.cameraPosition?.target, it.zoom + 1
                    )
                }
                zdcMap?.moveCamera(update)
            }
        } else if (v.id == fragmentBinding?.footerDivider?.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                ?.findViewById<ConstraintLayout>(R.id.btn_zoomOut)?.id
        ) {
            val currentMap = zdcMap
            if (currentMap != null && currentMap.cameraPosition.zoom > 5.0) {
                update = zdcMap?.cameraPosition?.let {
                    CameraUpdateFactory.newLatLngZoom(
                        zdcMap?.cameraPosition?.target, it.zoom - 1
                    )
                }
                zdcMap?.moveCamera(update)
            }
        }
    }


    // Each resume registers the notification listener again, rebuilds the shared header for this
    // screen, reattaches the header and zoom click listeners, and fetches the list again. onPause
    // undoes the listener registration and the header changes.
    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)
        mapView?.onResume()
        dashboardActivity.getPrimaryIconView()?.setVisibility(View.GONE)

        dashboardActivity.getSupportImageView()?.setVisibility(View.GONE)

        dashboardActivity.getHeaderView()?.findViewById<RelativeLayout>(R.id.notification)?.setVisibility(View.GONE)
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.VISIBLE
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)?.text = activity?.resources?.getString(R.string.title_geofence)
        // updated_time is blanked here and filled with the vehicle model later by showGeofences.
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.updated_time)?.text = ""
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.VISIBLE
        dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.expand)?.visibility =
            View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout>(R.id.ivBackTitle)?.visibility =
            View.VISIBLE
        dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.imageBack)?.visibility =
            View.VISIBLE
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout>(R.id.layoutAbout)
            ?.setBackgroundResource(R.drawable.circle_black)
        dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.ivAbout)
            ?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.q_about
                )
            )
        dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.GONE

        // Set click listener for the geofence info button
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.setOnClickListener(
            GeoFenceListClickListener(this, 2)
        )

        // Set click listener for the back navigation button
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout>(R.id.ivBackTitle)?.setOnClickListener(
            GeoFenceListDialogListener(this, 2)
        )
        // Set click listener for the "Edit Geofence" button
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)
            ?.setOnClickListener(GeoFenceClickListener(this, 0))

        fragmentBinding?.footerDivider?.findViewById<ConstraintLayout>(R.id.zoomingContainer)
            ?.findViewById<ConstraintLayout>(R.id.btn_zoomIn)
            ?.setOnClickListener(this)

        fragmentBinding?.footerDivider?.findViewById<ConstraintLayout>(R.id.zoomingContainer)
            ?.findViewById<ConstraintLayout>(R.id.btn_zoomOut)
            ?.setOnClickListener(this)



        // Uses the same one-time ContextHolder creation as onGeofenceCreated before fetching.
        if (getActivity() != null) {
            // Create the store instance on first use, then load the geofence list
            val isStoreReady = activity?.let {
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(it)
                        }
                    }
                }
                ContextHolder.instance!!
                true
            }
            if (isStoreReady!!) {
                getViewModel().fetchGeoFenceList()
            }
        }


    }

    // Resets the stroke of every tapped circle to the border colour and width used when drawing; a
    // null list does nothing.
    override fun onCircleClick(list: MutableList<Circle>?) {
        list?.forEach { circle ->
            circle.setStrokeColor(activity?.resources?.getColor(R.color.fence_color_border, activity?.theme)!!)
            circle.setStrokeWidth(5f)
        }
    }


    // Colours every label text black1, reads each text as an integer and highlights the last one
    // parsed. Each text must be a decimal integer, since toInt throws otherwise. Example: a single
    // label with text 3 highlights the row with displayNo 3.
    override fun onTextClick(labels: MutableList<Label>?) {
        var icon: ArrayList<Bitmap> = ArrayList()
        val someMarker = BitmapFactory.decodeResource(activity?.resources, R.mipmap.dot_blue_fill)
        icon.add(someMarker)
        var errorTitle: String = ""
        var displayNo: Int = 0
        if (labels?.isNotEmpty()!!) {
            for (i in labels.indices) {
                for (j in labels[i].labelTextInfo.indices) {
                    (labels[i].labelTextInfo[j] as LabelTextInfo).textColor(
                        activity?.resources?.getColor(R.color.black1, activity?.theme)!!
                    )
                    errorTitle =
                        (labels[i].labelTextInfo[j] as LabelTextInfo).text
                    displayNo = errorTitle.toInt()
                }
            }
            highlightGeofence(displayNo)
        }
    }


    // Closes an open info window and clears the header before unregistering from the dashboard, so
    // the next resume starts with a blank header and showGeofences resets the button to edit.
    override fun onPause() {
        super.onPause()
        hideInfoWindow()
        resetTopBarViews()
        dashboardActivity.removeListener(this)
        mapView?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    // Hides and blanks every header element this screen uses; it is called from onPause and
    // onDestroy. Blanking editGeofence's text is what makes showGeofences fall back to edit.
    fun resetTopBarViews() {
        dashboardActivity.getHeaderView()?.findViewById<TextView?>(R.id.screen_title)?.text = ""
        dashboardActivity.getHeaderView()?.findViewById<TextView?>(R.id.updated_time)?.text = ""
        dashboardActivity.getHeaderView()?.findViewById<TextView?>(R.id.editGeofence)?.text = ""
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout?>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            View.GONE
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ImageView?>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout?>(R.id.ivBackTitle)?.visibility =
            View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ImageView?>(R.id.imageBack)?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ImageView?>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<TextView?>(R.id.editGeofence)?.visibility = View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ConstraintLayout?>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.getHeaderView()?.findViewById<ImageView?>(R.id.ivClose)?.visibility = View.GONE
    }


    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    // Drops the map reference, the selected entry and the response along with the view, so a
    // recreated view has zdcMap null until setMapSettings runs again.
    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.onDestroy()
        selectedGeofence = null
        getViewModel().responseData = null
        zdcMap = null
    }

    override fun onDestroy() {
        super.onDestroy()
        resetTopBarViews()
    }

    // colorTint tints the zoomIn icon and bgTint the zoomOut icon, both with SRC_IN, so only the
    // icon's shape takes the colour.
    fun setZoomIconColors(colorTint: Int, bgTint: Int) {
        // Tint the zoomOut icon
        activity?.resources?.getColor(bgTint, activity?.theme)?.let { colorTintOut ->
            fragmentBinding?.footerDivider?.
            findViewById<ConstraintLayout>(R.id.zoomingContainer)?.
            findViewById<ImageView>(R.id.zoomOut)?.setColorFilter(colorTintOut, PorterDuff.Mode.SRC_IN)
        }

        // Tint the zoomIn icon
        activity?.resources?.getColor(colorTint, activity?.theme)?.let { colorTintIn ->
            fragmentBinding?.footerDivider?.
            findViewById<ConstraintLayout>(R.id.zoomingContainer)?.
            findViewById<ImageView>(R.id.zoomIn)?.setColorFilter(colorTintIn, PorterDuff.Mode.SRC_IN)
        }
    }

    // Sets the header edit text back to edit when the fragment leaves its activity, before the
    // superclass detach runs.
    override fun onDetach() {
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.editGeofence)?.setText(activity?.resources?.getString(R.string.edit)
            )
        super.onDetach()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}

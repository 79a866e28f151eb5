/*
 * Drives a RecyclerView listing one trip's driving timeline: an optional summary header with a
 * map, then a start row, sharp acceleration or braking rows, and an end row. setData fills
 * behaviourList and, when trip details exist, puts a header placeholder first. getItemViewType
 * maps each position to a row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the row model or the details. A tap goes through select, which
 * moves the selected flag, redraws the list and notifies ItemSelectListener. The header's MapView
 * feeds setupMap once, and addMarker then places markers on that map, keyed by index.
 */
package app.aldenex.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.i_2
import androidx.recyclerview.widget.RecyclerView
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse.LocationCoordinateModel
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.bratetor.android.zms.maps.MapView
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.Marker
import com.bratetor.android.zms.maps.model.MarkerOptions
import androidx.core.content.ContextCompat
import app.ui.MapUtils
import suzuki.app.A017.SzkCnnctJp.R

class AldeNexAdapter(
    activity: DashboardActivity,
    private val listener: ItemSelectListener,
    val selectable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; after setData with details, index 0 is the header placeholder, so
     * every data row sits one index later.
     */
    var behaviourList: ArrayList<LocationCoordinateModel> = arrayListOf()
    /**
     * Index of the row whose selected flag is set, or null before any tap; select and the row
     * click listeners compare against it.
     */
    var selectedPosition: Int? = null
    /**
     * The first header MapView the adapter bound; while it is non-null, initMap does nothing, so
     * later headers are not set up again.
     */
    var mapView: MapView? = null
    /**
     * Set by setupMap the first time it gets a non-null map; addMarker places nothing while this
     * is null.
     */
    var map: ZDCMap? = null
    /**
     * Runs when the header's full-screen button is tapped; if it is unset, the tap does nothing.
     */
    var mapCallback: (() -> Unit)? = null

    val context: Context = activity
    /**
     * Markers already placed, found again by their title, which is the index passed to addMarker;
     * it can hold null when no map was ready.
     */
    val markers = arrayListOf<Marker?>()
    /**
     * When this is non-null, position 0 is the header row, and getItemViewType relies on that.
     */
    private var drivingDetails: AldeNexDetailsResponse? = null
    /**
     * The most recent header holder created, kept so that callers can reach its views.
     */
    var headerHolder: HeaderViewHolder? = null

    /**
     * Clears the flag on the previously selected row, then marks the tapped one. The click
     * listeners call this only for a position other than selectedPosition, so a move from 2 to 4
     * unsets row 2 and sets row 4. The whole list is redrawn before the listener hears of the
     * change.
     */
    fun select(position: Int, location: LocationCoordinateModel, latLng: String) {

        selectedPosition?.let {
            behaviourList[it].selected = false
        }
        if (selectedPosition == null || !(selectedPosition!! == position)) {
            behaviourList[position].selected = true
            selectedPosition = position
        }
        notifyDataSetChanged()
        listener.onItemSelected(position, location, latLng)
    }
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeHours: TextView = view.findViewById(R.id.timeTakenHH)
        val timeMinutes: TextView = view.findViewById(R.id.timeTakenMM)
        val distance: TextView = view.findViewById(R.id.distanceValue)
        val fuelEconomy: TextView = view.findViewById(R.id.fuelEconomyValue)
        val suddenBreakingCount: TextView = view.findViewById(R.id.suddenBreakingCount)
        val suddenStartCount: TextView = view.findViewById(R.id.suddenStartCount)
        val fullScreenButton: TextView = view.findViewById(R.id.imageFullScreenMap)
        val mapViewGeoFence: MapView = view.findViewById(R.id.mapViewGeoFence)
        val zoomContainer: ConstraintLayout = view.findViewById(R.id.zoomingContainer)
    }

    /**
     * Keeps the given list itself, not a copy, so adding the header placeholder at index 0 also
     * changes the caller's list. With null details no header is shown, and the start row becomes
     * position 0.
     */
    fun setData(data: ArrayList<LocationCoordinateModel>, details: AldeNexDetailsResponse?) {
        behaviourList = data
        if (details != null) {
            val model = LocationCoordinateModel()
            model.behaviourID = "Header"
            behaviourList.add(0, model)
        }
        this.drivingDetails = details
        notifyDataSetChanged()
    }

    inner class StartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val location: TextView = view.findViewById(R.id.start_location)
        val icon: ImageView = view.findViewById(R.id.start_location_image)
        val container: LinearLayout = view.findViewById(R.id.drivingBehaviourStartPoint)
        val time: TextView = view.findViewById(R.id.start_time)
    }

    inner class BehaviourViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.driving_behaviour_image)
        val location: TextView = view.findViewById(R.id.driving_behaviour_location)
        val container: LinearLayout = view.findViewById(R.id.drivingBehaviourStartOverPoint)
        val time: TextView = view.findViewById(R.id.driving_behaviour_time)
    }

    inner class EndViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val location: TextView = view.findViewById(R.id.end_location)
        val icon: ImageView = view.findViewById(R.id.end_location_image)
        val container: LinearLayout = view.findViewById(R.id.drivingBehaviourEndPoint)
        val time: TextView = view.findViewById(R.id.end_time)
    }

    // View types: 0 header, 1 start of trip, 2 end of trip, 3 driving behaviour
    override fun getItemViewType(position: Int): Int {
        // With details and five rows, 0 is the header, 1 the start, 2 and 3 behaviour and 4 the
        // end. Without details and four rows, 0 is the start, 1 and 2 behaviour and 3 the end.
        // Position 0, and position 1 when there is a header, never become end rows, so a list of
        // only header and start has no end row.
        return if (drivingDetails != null) {
            when (position) {
                0 -> 0
                1 -> 1
                else -> {
                    if (position == getItemCount() - 1) 2 else 3
                }
            }
        } else {
            when (position) {
                0 -> 1
                else -> {
                    if (position == getItemCount() - 1) 2 else 3
                }
            }
        }
    }

    /**
     * Type 2 has no case of its own and falls to the else branch, which builds the end row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            0 -> {
                val view: View = LayoutInflater.from(context).inflate(
                    R.layout.driving_history_details_header_view,
                    parent, false
                )
                // Creating the header also starts its map through initMap, with the zoom container
                // hidden.
                headerHolder = HeaderViewHolder(view)
                headerHolder!!.zoomContainer.visibility = View.GONE
                initMap(headerHolder!!)
                return headerHolder!!
            }
            1 -> {
                val view: View = LayoutInflater.from(context).inflate(
                    R.layout.driving_history_start_path_item,
                    parent, false
                )
                StartViewHolder(view)
            }

            3 -> {
                val view: View = LayoutInflater.from(context).inflate(
                    R.layout.driving_history_sharp_breaking_acceleration_item, parent,
                    false
                )
                BehaviourViewHolder(view)
            }
            else -> {
                val view: View = LayoutInflater.from(context).inflate(
                    R.layout.driving_history_end_path_item, parent,
                    false
                )
                EndViewHolder(view)
            }
        }
    }

    private fun initMap(holder: HeaderViewHolder) {
        if (mapView == null) {
            mapView = holder.mapViewGeoFence
            // onCreate and then onResume are called on the view before the map is requested. When
            // a map is already held, setupMap sees it set and leaves it unchanged.
            try {
                mapView?.onCreate(null)
                mapView?.onResume()
                val currentMap = map
                if (currentMap == null) {
                    mapView?.getMapAsync { setupMap(it) }
                } else {
                    setupMap(currentMap)
                }
            } catch (e: IllegalStateException) {
                // the header is still shown when the map cannot be started
            }
        }
    }


    /**
     * Null gives an empty string, and 0 to 999 print as digits, so 42 shows "42". Anything above
     * 999, such as 1000, shows the triple_nine_plus string instead.
     */
    fun formatCount(count: Int?): String? {
        return if (count != null) {
            if (count > 999) {
                context.resources?.getString(R.string.triple_nine_plus)
            } else {
                count.toString()
            }
        } else {
            ""
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The model is read before the type switch; the header row gets the placeholder model and
        // takes its values from drivingDetails instead.
        val model = behaviourList[position]

        when (getItemViewType(position)) {
            0 -> {
                (holder as HeaderViewHolder).let {

                    val sharpBreak =
                        formatCount(drivingDetails?.result?.data?.driverReport?.harshBreakCount)
                    it.suddenBreakingCount.text = (sharpBreak)
                    val sharpAccelerate =
                        formatCount(drivingDetails?.result?.data?.driverReport?.harshAccCount)
                    it.suddenStartCount.text = (sharpAccelerate)
                    // Only the first trip in tripDetails feeds the distance, time and fuel fields.
                    val driverReport = drivingDetails?.result?.data?.tripDetails?.get(0)


                    // A distance of 12 is shown as 12.0. When the distance is null, the text
                    // already in the view stays, and the same holds for fuel economy below.
                    if (driverReport?.tripDistance != null) {
                        it.distance.text = "${driverReport?.tripDistance?.toDouble()}"
                    }
                    driverReport?.tripDuration?.let {
                        holder.timeHours.text =
                            driverReport.tripDuration?.let { duration -> i_2.y(i_2.n(duration)) }
                        // Minutes come from the part after the first colon, so "01:35" shows 35; a
                        // duration with no colon shows an empty string.
                        holder.timeMinutes.text = driverReport.tripDuration?.let {
                            if (it.contains(":", false)) {
                                val timeArr = it.split(":")
                                if (!timeArr.isEmpty()) {
                                    if (timeArr.size > 1) {
                                        timeArr[1]
                                    } else {
                                        timeArr[1]
                                    }
                                } else {
                                    ""
                                }
                            } else {
                                ""
                            }
                        }
                    }
                    if (driverReport?.avgConsumption != null) {
                        holder.fuelEconomy.text =
                            driverReport?.avgConsumption
                    }

                    // The listener is set again on each bind, and a tap only runs mapCallback.
                    holder.fullScreenButton.setOnClickListener {
                        mapCallback?.invoke()
                    }
                }
            }
            1 -> {
                (holder as StartViewHolder).let {

                    val text: String = context.getString(R.string.start_of_trip)
                    it.location.text = (text)
                    it.time.text = "${model.startTime}"
                    // A selected row gets the highlighted background and the selected start icon;
                    // any other row gets a transparent background and the plain icon.
                    if (!behaviourList[position].selected) {
                        it.container.background =
                            ContextCompat.getDrawable(context, R.drawable.transparent_background)
                        it.icon.setImageResource(R.mipmap.start_point)
                    } else if (behaviourList[position].selected) {
                        it.container.background =
                            ContextCompat.getDrawable(context, R.drawable.behaviour_start_end_background)
                        it.icon.setImageResource(R.mipmap.start_point_selected)
                    }
                    // A tap on the row that is already selected does nothing, and so does any tap
                    // when selectable is false.
                    holder.container.setOnClickListener {
                        if (selectedPosition == null || !(selectedPosition!! == position)) {
                            if (selectable)
                                // The start row passes its shown label, which picks the selected marker's icon.
                                select(position, model, holder.location.text.toString())
                        }
                    }
                }
            }

            // Behaviour rows show the model's startTime and leave label and icon to bindBehaviour,
            // which gets the plain or the selected resource set.
            3 -> {
                (holder as BehaviourViewHolder).let {
                    it.time.text = "${model.startTime}"
                    if (!behaviourList[position].selected) {
                        bindBehaviour(
                            it,
                            R.drawable.transparent_background,
                            R.mipmap.sudden_start,
                            R.mipmap.sudden_break,
                            model
                        )
                    } else if (behaviourList[position].selected) {
                        bindBehaviour(
                            it,
                            R.drawable.behaviour_points_background,
                            R.mipmap.sudden_start_selected,
                            R.mipmap.sudden_break_selected,
                            model
                        )
                    }
                    // Behaviour rows pass their shown label (sharp acceleration or braking).
                    holder.container.setOnClickListener {
                        if (selectedPosition == null || !(selectedPosition!! == position)) {
                            if (selectable)
                                select(position, model, holder.location.text.toString())
                        }
                    }
                }
            }

            else -> {
                (holder as EndViewHolder).let {


                    // Follows the start row's pattern, with the end label and the end icons.
                    val text: String = context.getString(R.string.end_location)
                    it.location.text = (text)
                    it.time.text = "${model.startTime}"

                    if (!behaviourList[position].selected) {

                        it.container.background =
                            ContextCompat.getDrawable(context, R.drawable.transparent_background)
                        it.icon.setImageResource(R.mipmap.end_point)
                    } else if (behaviourList[position].selected) {
                        it.container.background =
                            ContextCompat.getDrawable(context, R.drawable.behaviour_start_end_background)
                        it.icon.setImageResource(R.mipmap.end_point_selected)
                    }
                    holder.container.setOnClickListener {
                        if (selectedPosition == null || !(selectedPosition!! == position)) {
                            if (selectable)
                                // The end row passes its shown label, which picks the selected marker's icon.
                                select(position, model, holder.location.text.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the background, then picks label and icon from behaviourID. "1" gives sharp
     * acceleration with startIcon; every other value, null included, gives sharp braking with
     * breakIcon.
     */
    private fun bindBehaviour(
        holder: BehaviourViewHolder,
        background: Int,
        startIcon: Int,
        breakIcon: Int,
        model: LocationCoordinateModel
    ) {
        holder.container.background = ContextCompat.getDrawable(context, background)
        val isSharpAccelerate = model.behaviourID == "1"
        val icon = holder.icon
        val title = holder.location
        if (isSharpAccelerate) {
            title.text = context.getText(R.string.sharp_acceleration) as String
            icon.setImageResource(startIcon)
        } else {
            title.text = context.getText(R.string.sharp_braking) as String
            icon.setImageResource(breakIcon)
        }
    }

    /**
     * Includes the header placeholder when one was added.
     */
    override fun getItemCount(): Int {
        return behaviourList.size
    }


    /**
     * Configures only the first non-null map it receives; a null argument leaves map unset, so a
     * later call can still configure one. The settings fix the map type, hide the scale bar, zoom
     * controls, compass and location button, bound zoom to 5 to 21 and turn off all gestures.
     */
    fun setupMap(zdcMap: ZDCMap?) {
        if (this.map == null) {
            this.map = zdcMap
            map?.apply {
                mapType = "its-mo"
                uiSettings.let {
                    it?.changeUiType(2)
                    it?.isScaleBarEnable = false
                    it?.isZoomControlsEnabled = false
                    it?.setScaleBarPosition(80, 220, 0, 0, 130)
                    it?.isCenterMarkerEnable = false
                    it?.isCompassEnabled = false
                    it?.isMyLocationButtonEnabled = false
                    isMyLocationEnabled = false
                    maxZoomLevel = 21.0
                    minZoomLevel = 5.0
                }
                uiSettings?.isAllGesturesEnabled = false
                // Every marker tap returns true and does nothing else.
                setOnMarkerClickListener { marker ->
                    true
                }
                // Panning is limited to the bounds returned by MapUtils.japanBounds.
                setMovableArea(MapUtils.japanBounds)
            }
        }
    }


    /**
     * Places at most one marker per index. If a marker titled with the same index, such as "3",
     * already exists, the call changes nothing, not even its icon.
     */
    fun addMarker(location: LocationCoordinateModel, placeholder: Int, index: Int) {
        var marker = markers.find { it?.title == "$index" }
        var iconRes = placeholder
        if (marker == null) {
            // placeholder 2 takes the icon from the behaviour type
            if (placeholder == 2) {
                // With placeholder 2, behaviourID "1" picks the sharp-start map icon and "2" the
                // sharp-brake one; any other value, null or empty included, gives 0. Other
                // placeholder values are used directly as the icon resource.
                iconRes = when (location.behaviourID?.isNotEmpty()) {
                    true -> if (location.behaviourID == "1") R.mipmap.sudden_start_map
                    else if (location.behaviourID == "2") R.mipmap.sudden_break_map else 0
                    else -> 0
                }
            }

            // The position is null when either latitude or longitude is missing.
            val markerOptions = MarkerOptions()
                .icon(BitmapFactory.decodeResource(context.resources, iconRes))
                .position(
                    location.latitude?.let { latitude ->
                        location.longitude?.let { longitude ->
                            LatLng(latitude.toDouble(), longitude.toDouble())
                        }
                    }
                )
                .anchor(0.5f, 0.5f)
                .title("$index")
            // Returns null while no map is set, and that null is added to markers once.
            marker = map?.addMarker(markerOptions)
            marker?.hideInfoWindow()
            if (!markers.contains(marker)) {
                markers.add(marker)
            }
        }

    }

    /**
     * latLng carries the tapped row's shown label (start, sharp acceleration, sharp braking or
     * end), which picks the selected marker's icon.
     */
    interface ItemSelectListener {
        /**
         * Called by select after the selected flags have moved and the list redraw has been
         * requested.
         */
        fun onItemSelected(
            position: Int,
            location: LocationCoordinateModel,
            latLng: String
        )
    }
}

/*
 * Builds the popup shown over a map marker and handles long presses that plot a new circle. For a
 * marker it gathers every geofence in the view model's weekDaysMap whose circle is centred on that
 * marker. It reports the chosen one to the fragment and lists them all in a RecyclerView, whose
 * callbacks copy an area or select one. A long press plots a circle at the pressed point, using
 * the seek bar's progress as the radius.
 */
package app.geofence.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TickSeekBar
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.Marker
import suzuki.app.A017.SzkCnnctJp.R
import timber.log.Timber

class MarkerInfoWindowAdapter(
    private val fragment: CreateGeoFenceAreaFragment
) : ZDCMap.OnMapLongClickListener,
    ZDCMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker?): View {
        Timber.d("setInfoWindowAdapter: marker position :" + marker?.position + ", marker title : " + marker?.title)
        // A fresh view is inflated on every call, so the list, adapter and callbacks below are
        // rebuilt each time the window opens.
        val view = LayoutInflater.from(fragment.requireContext())
            .inflate(R.layout.layout_map_copy_popup, null)
        val copyPasteRV = view.findViewById<RecyclerView>(R.id.copyPasteRV)
        val areaSetTextView = view.findViewById<TextView>(R.id.areaIsSetText)

        // "5" is the title given to centerMarker after a copy below, and such a marker shows only
        // the area-set text with no list.
        if (marker?.title == "5") {
            areaSetTextView.visibility = View.VISIBLE
            copyPasteRV.visibility = View.GONE
        } else {
            areaSetTextView.visibility = View.GONE
            copyPasteRV.visibility = View.VISIBLE
            var currentGeofence: GeofenceItem? = null
            val locationMap = fragment.viewModel.weekDaysMap
            val copyAreaMap = mutableMapOf<Int, GeofenceItem?>()

            // Matching is by exact equality of circle centre and marker position, and the
            // weekDaysMap key is kept so each entry can be looked up again.
            locationMap.forEach { (key, value) ->
                if (value?.circle?.center == marker?.position) {
                    copyAreaMap[key] = value
                }
            }

            if (copyAreaMap.size > 1) {
                val layoutParams = copyPasteRV.layoutParams
                // This needs an attached activity, since the !! throws when the activity or its
                // resources are null.
                layoutParams.height = fragment.activity?.resources?.getDimension(R.dimen.dp_136)?.toInt()!!
                // The current entry is the one whose icon carries the match count minus one, so
                // three matches look for "ic_plus_2". If none has that icon, the result is null.
                currentGeofence = copyAreaMap.values.find { it?.icon == "ic_plus_${copyAreaMap.size - 1}" }
                fragment.onGeofenceSelected(selectedGeoFences = copyAreaMap, geoFence = currentGeofence)
            } else {
                copyPasteRV.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // With one match or none, the marker title is used as the key, so it must be an
                // integer string or toInt throws. A missing key gives null.
                currentGeofence = copyAreaMap[marker!!.title.toInt()]
                fragment.onGeofenceSelected(selectedGeoFences = copyAreaMap, geoFence = currentGeofence)
            }

            val geofenceAdapter = GeofenceInfoAdapter(fragment.activity, copyAreaMap.toList())

            copyPasteRV.layoutManager = LinearLayoutManager(copyPasteRV.context, LinearLayoutManager.VERTICAL, false)
            copyPasteRV.adapter = geofenceAdapter

            // Copying redraws the clicked entry's circle at that entry's marker position, using
            // the stored radius divided by 1000, so a radius of 2000 is passed as 2.0. Nothing is
            // plotted if the key has no circle.
            geofenceAdapter.onSelect = {
                Timber.d("setInfoWindowAdapter copyThisArea onCopyPasteClicked: ${it?.marker?.title}")
                val selectedMarker = it?.marker
                fragment.hideMarkerInfoWindow()
                val weekDaysGeoFence = fragment.viewModel.weekDaysMap
                val selectedGeofence = weekDaysGeoFence[selectedMarker?.title?.toInt()]
                Timber.d("copyGeoFenceConfigurations : Marker : ${selectedGeofence?.marker} , Overlay : ${selectedGeofence?.circle?.radius}")
                selectedGeofence?.circle?.let { geofence ->
                    fragment.plotCircleGeoFence(locationToPlotGeofence = selectedMarker?.position, radius = geofence.radius / 1000)
                    fragment.isFirstZoom = true
                    fragment.setGeoFenceZoom()
                    // Retitling the centre marker to "5" sends the reopened window into the
                    // area-set branch above.
                    fragment.centerMarker?.title = "5"
                    fragment.centerMarker?.showInfoWindow()
                    Timber.d("copyGeoFenceConfigurations : seekbar progress : ${fragment.binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar).progress}")
                }
            }

            // Choosing an entry reports it together with the same matched set that was built when
            // this window opened.
            geofenceAdapter.onAction = {
                fragment.onGeofenceSelected(selectedGeoFences = copyAreaMap, geoFence = it)
            }
        }
        return view
    }

    override fun onMapLongClick(location: LatLng?) {
        Timber.d("setOnMapLongClickListener radius " + fragment.binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar)?.progress?.toDouble())
        // The seek bar's progress is passed as the radius without scaling, unlike the divided
        // radius used when copying. A missing seek bar gives a null radius.
        fragment.plotCircleGeoFence(locationToPlotGeofence = location, radius = fragment.binding.switchLayout.findViewById<TickSeekBar>(R.id.seekBar)?.progress?.toDouble())
    }
}

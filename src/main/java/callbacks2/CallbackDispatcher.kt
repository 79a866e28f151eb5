/*
 * Routes many unrelated callbacks through one class: each CallbackDispatcher wraps a host object
 * and a kind number, and every callback method casts the host to the one type that callback
 * serves, using kind where several hosts share a callback. Activity results, permission answers,
 * location-settings failures, map readiness, time edits, fragment results and map info windows all
 * end up calling back into the host's own members. The host must be of the type that the called
 * method and kind expect, or the cast throws ClassCastException.
 */
package callbacks2

import app.geofence.list.GeoFenceMarkerAdapter
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.j_2
import androidx.activity.m_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import app.base.BaseBindingFragment
import app.clicks.ClickHandler
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener
import com.jalnefen.suzukiconnect.global.jp.ui.customview.CircleTimerView
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistoryfullmap.AldeNexFullMapFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notificationpermission.NotificationPermissionAboutFragment
import com.jalnefen.suzukiconnect.global.jp.ui.onboard.locationpermission.LocationPermissionFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import com.bratetor.android.zms.maps.OnMapReadyCallback
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.Marker
import androidx.sqlite.db.SupportSQLiteDatabase as DatabaseHandle
import app.geofence.listeners.GeofenceItem
import app.geofence.listeners.MapCameraListener
import app.geofence.listeners.MapTouchListener
import app.geofence.listeners.MarkerInfoWindowAdapter
import app.location.LocationSettingsChecker
import app.ui.MapUtils
import app.livedata.LiveDataObserver
import suzuki.app.A017.SzkCnnctJp.R
import java.text.SimpleDateFormat
import java.util.LinkedHashMap

/**
 * host is the object every callback acts on, and kind picks the branch in onActivityResult and
 * onMapReady; both are fixed at construction, so one instance serves one host for one purpose.
 */
class CallbackDispatcher(val host: Any, val kind: Int) :
    (DatabaseHandle) -> Any?,
    FragmentResultListener,
    OnMapReadyCallback,
    TimeInputView.TimeChangeListener,
    ActivityResultCallback<Any?>,
    ZDCMap.InfoWindowAdapter,
    OnFailureListener {

    // Room's transaction-start step, run with the opened database; RoomDatabase does it in beginTransaction.
    override fun invoke(database: DatabaseHandle): Any? = (host as RoomDatabase).beginTransaction()

    /**
     * The type of result depends on kind: kinds 7 and 10 and the default branch expect an
     * ActivityResult, while kind 9 expects a Boolean permission answer; any unmatched kind falls
     * to the BravoRixFragment branch.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            7 -> {
                val frag = host as CreateGeoFenceFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK){
                    // Calling onPause and then onResume directly reruns the fragment's pause and
                    // resume code in that order, without a real lifecycle change, once the
                    // launched activity reports RESULT_OK.
                    frag.onPause()
                    frag.onResume()
                }
            }

            9 -> {
                val frag = host as NotificationPermissionAboutFragment
                val isGranted = result as Boolean
                if (isGranted) {
                    frag.navigateNext()
                    return
                }
                // A refusal shows the alert only when no dialog is held yet and the activity
                // exists and is not finishing, so a later refusal does not open a second dialog
                // while the first is still stored.
                if (frag.dialog == null && frag.activity != null && !frag.activity!!.isFinishing) {
                    frag.dialog = m_2.showGenericAlertDialog(
                        frag.activity,
                        frag.context?.resources?.getString(R.string.change_notification_permission),
                        frag.context?.resources?.getString(R.string.change_notification_permission_text),
                        frag.resources.getString(R.string.close),
                        ClickHandler(frag, 20),
                    )
                    frag.dialog?.show()
                }
            }

            10 -> {
                val frag = host as LocationPermissionFragment
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    // A missing extra yields 0 and a null data Intent yields null, so both skip
                    // the check; only an ID of 102 reruns checkLocationPermission.
                    val id = data?.getIntExtra("ID", 0)
                    if (id == 102) {
                        frag.checkLocationPermission()
                    }
                }
            }

            else -> {
                val frag = host as BravoRixFragment
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    // Same test as kind 10, applied to BravoRixFragment: RESULT_OK plus an ID
                    // extra of 102 in the returned Intent.
                    val id = data?.getIntExtra("ID", 0)
                    if (id == 102) {
                        frag.checkLocationPermission()
                    }
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        val frag = host as LocationSettingsChecker
        // The flag is cleared before the listener check, so even with no listener the host records
        // that location is off.
        frag.locationEnabled = false
        if (frag.listener == null)
            return
        // The failure is read as an ApiException, and only the two status codes below act; any
        // other code leaves just the cleared flag.
        when ((exception as ApiException).statusCode) {
            CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                // This Intent serves only as the fill-in Intent for the resolution, carrying the
                // extra ID set to the request code 199; frag.host must be a non-null Activity to
                // launch it.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val requestCode = 199
                val resolvable = exception as ResolvableApiException
                val context = frag.host
                (context as Activity?)!!.startIntentSenderForResult(
                    resolvable.resolution.intentSender,
                    requestCode,
                    intent.putExtra(
                        "ID",
                        requestCode
                    ),
                    0,
                    0,
                    0,
                    null
                )
            } catch (e: IntentSender.SendIntentException) {
                // PendingIntent is unable to execute request.
            }

            // No resolution exists for this code, so the user is told with a long toast that uses
            // frag.host as the context.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                Toast.makeText(
                    frag.host,
                    "Location settings are inadequate, and cannot be fixed here. Fix in Settings.",
                    Toast.LENGTH_LONG
                ).show()
        }

    }

    override fun onMapReady(p: ZDCMap?) {
        when (kind) {
            // Kind 4 hands the map straight to the full-map fragment's own setup; every other kind
            // configures it here for the geofence area screen.
            4 -> {
                val frag = host as AldeNexFullMapFragment
                frag.setupMap(p)
            }

            else -> {
                val frag = host as CreateGeoFenceAreaFragment
                // The map is stored first and all later settings go through frag.map?, so a null
                // map is kept as null and each setting is skipped, while the observer below is
                // still registered.
                frag.map = p
                p?.setMapType("its-mo")
                frag.map?.uiSettings?.changeUiType(1)
                frag.map?.uiSettings?.setScaleBarEnable(true)
                frag.map?.uiSettings?.isZoomControlsEnabled = false
                frag.map?.uiSettings?.isMyLocationButtonEnabled = false
                frag.map?.isMyLocationEnabled = false
                frag.map?.uiSettings?.setScaleBarPosition(
                    80,
                    220,
                    0,
                    0,
                    130
                )
                frag.map?.uiSettings?.isCenterMarkerEnable = false
                frag.map?.uiSettings?.isCompassEnabled = false
                // Zoom is limited to the range 5.0 to 21.0.
                frag.map?.maxZoomLevel = 21.0
                frag.map?.minZoomLevel = 5.0
                // Separate MapCameraListener instances serve the map-loaded and camera-change
                // events, each bound to the same fragment.
                frag.map?.setOnMapLoadedCallback(MapCameraListener(frag))
                frag.map?.setOnMarkerClickListener(frag)
                frag.map?.setOnMapLongClickListener(MarkerInfoWindowAdapter(frag))
                frag.map?.setOnMapTouchListener(MapTouchListener(frag))

                frag.map?.setOnCameraChangeListener(MapCameraListener(frag))

                val bounds = MapUtils.japanBounds
                // The camera can only move within the bounds from MapUtils.japanBounds.
                frag.map?.setMovableArea(bounds)
                // With the map ready, the chosen type and area are plotted on it.
                frag.sharedViewModel.createState.observe(frag.viewLifecycleOwner, LiveDataObserver(frag, 4))
            }
        }


    }

    override fun onTimeChanged(hours: String, minutes: String) {
        val frag = host as CreateGeoFenceDetailsFragment
        // The new start, built as hours:minutes, and the end time from endTimeInput are both
        // parsed with the pattern HH:mm and compared. Example: start 22:00 with end 06:00 compares
        // at least 0, so the plus-one view shows; 08:00 with 17:00 hides it; equal times also show
        // it.
        val time = hours + ":" + minutes
        val viewstarTime1=frag.binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime()
        // a start time at or after the end time means the period ends on the next day
        val shouldDismiss: Boolean = try {
            val sdf = SimpleDateFormat("HH:mm")
            sdf.parse(time)!!.compareTo(sdf.parse(viewstarTime1)!!) >= 0
        } catch (ignore: Exception) {
            // Any parse failure, such as an empty hours or minutes part, counts as false, so the
            // plus-one view is hidden.
            false
        }
        if (shouldDismiss) {
            frag.setPlusOneVisibility(View.VISIBLE)
        } else {
            frag.setPlusOneVisibility(View.GONE)
        }

        // The stored values are read back from the TimeInputView widgets, not from the hours and
        // minutes arguments; setValue on LiveData must run on the main thread.
        frag.viewModel.startTimeLiveData.setValue(frag.binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime())

        frag.viewModel.startTime=(frag.binding.dividerTop.findViewById<TimeInputView>(R.id.startTimeInput).getTime())
        frag.viewModel.endTime=(frag.binding.dividerTop.findViewById<TimeInputView>(R.id.endTimeInput).getTime())
        // The circle timer is updated only when both parts are non-empty, while the view model
        // values above are written either way.
        if (!TextUtils.isEmpty(hours) && !TextUtils.isEmpty(minutes))
            frag.binding.dividerTop.findViewById<CircleTimerView>(R.id.circleTimerView).setStartTime(
                hours,
                minutes
            )
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        var frag = host as BaseBindingFragment<*, *>
        // A missing isRefresh key reads as false, so such results do nothing; requestKey is never
        // checked.
        val isRefresh: Boolean = result.getBoolean("isRefresh")
        if (isRefresh) {
            // handle the refresh on the main thread
            val mainHandler = Handler(Looper.getMainLooper())
            // Posting queues the Runnable behind pending main-thread messages even when this code
            // already runs on the main thread.
            mainHandler.post(j_2(frag, 7))
        }
    }

    override fun getInfoWindow(marker: Marker?): View? {
        val frag = host as GeoFenceListFragment
        // A fresh popup view is inflated on each call without a parent, and the marker list inside
        // it starts out visible.
        val v: View = LayoutInflater.from(frag.requireContext())
            .inflate(R.layout.layout_map_marker_list_popup, null)

        val rvMarkerList: RecyclerView = v.findViewById(R.id.rvMarkerList)

        val imageDirection: ImageView = v.findViewById(R.id.imageDirection)
        rvMarkerList.visibility = View.VISIBLE

        // LinkedHashMap keeps the iteration order of markerMap, so the list adapter receives
        // matching geofences in the order the view model yields them.
        val mapMarkersPosition = LinkedHashMap<Int, GeofenceItem?>()

        for (entry in frag.getViewModel().markerMap) {
            val center = entry.value?.circle?.center
            if (center == marker?.position) { //highlights all geofence that shares the same center
                mapMarkersPosition[entry.key] = entry.value
            }
        }

        // Example: three geofences sharing this marker's center give size 3, so the arrow and a
        // horizontal list of all three show; a single match hides the popup and arrow and
        // highlights that geofence instead.
        if (mapMarkersPosition.size > 1) {
            v.visibility = (View.VISIBLE)
            imageDirection.visibility = (View.VISIBLE)
            val adapter = GeoFenceMarkerAdapter(
                frag.activity,
                mapMarkersPosition.toList(),
                frag
            )
            rvMarkerList.layoutManager =
                LinearLayoutManager(rvMarkerList.context, RecyclerView.HORIZONTAL, false)
            rvMarkerList.adapter = adapter
            // The marker title must be an integer string naming a markerMap key; if no geofence
            // matched that key, get returns null and null is passed as the selection.
            frag.updateSelectedGeofenceView(mapMarkersPosition.get(marker!!.title!!.toInt()))
        } else {
            v.visibility = (View.GONE)
            imageDirection.visibility = (View.GONE)
            frag.updateSelectedGeofenceView(mapMarkersPosition.get(marker!!.title!!.toInt()))//select if only have 1
            // Only this branch calls highlightGeofence, using the same key parsed from the title.
            frag.highlightGeofence((marker.title)!!.toInt())
        }
        // The view is returned even when set to GONE, so the map still receives a view in the
        // single-match case.
        return v
    }
}

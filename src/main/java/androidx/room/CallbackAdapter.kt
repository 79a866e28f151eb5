/*
 * Routes activity-result, map-ready, camera-change, PIN-entry and location-settings callbacks to
 * screens and adapters through one class that holds a target object and an integer kind. Each
 * callback casts the target to the concrete type it expects. onPinEntered and onMapReady also
 * branch on kind, while the other three callbacks ignore it. PIN entry runs a two-pass flow: the
 * first pass stores a four-character PIN in a view model, and the second compares against it
 * before launching a confirmation coroutine. Map readiness sets up the map, then moves the camera
 * and adds markers or a circle from adapter or view-model data.
 */
package androidx.room

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.m_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import com.jalnefen.suzukiconnect.global.jp.ui.customview.PinEntryEditText
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.PreferredDealerFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment
import com.jalnefen.suzukiconnect.global.jp.ui.sollarix.SollaRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.VehicleTracking
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo.CalbeZoViewModel
import com.bratetor.android.zms.maps.CameraUpdateFactory
import com.bratetor.android.zms.maps.OnMapReadyCallback
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.CameraPosition
import com.bratetor.android.zms.maps.model.Circle
import com.bratetor.android.zms.maps.model.CircleOptions
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.LatLngBounds
import com.bratetor.android.zms.maps.model.MarkerOptions
import app.aldenex.ui.AldeNexAdapter
import kotlinx.coroutines.launch
import app.location.LocationSettingsChecker
import app.ui.MapUtils
import app.context.ContextHolder
import mpin.ConfirmMPinFlagRoutine
import mpin.ConfirmMPinRoutine
import java.util.ArrayList
import suzuki.app.A017.SzkCnnctJp.R

/**
 * An instance can only serve callbacks that match its target, because a target of another type
 * makes the cast throw ClassCastException. Each callback reads kind on its own, so kinds 3 or 4
 * reaching onPinEntered fall into the CalbeZoFragment branch, and kinds 6 or 7 reaching onMapReady
 * fall into the geofence branch.
 */
class CallbackAdapter(
    private val target: Any,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>, OnMapReadyCallback, PinEntryEditText.OnPinEnteredListener, ZDCMap.OnCameraChangeListener, OnSuccessListener<Any> {

    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as DashboardFragment

        if (result.resultCode == Activity.RESULT_OK) {
            // A missing ID extra reads as 0 and a null data Intent gives null, so only an OK
            // result carrying ID 102 triggers the location permission check.
            val extraId: Int? =
                result.data?.getIntExtra("ID", 0)

            if (extraId == 102) {
                fragment.checkLocationPermission()
            }
        }
    }

    override fun onPinEntered(sequence: CharSequence) {
        when (kind) {

            7 -> { // SollaRixFragment
                val fragment = target as SollaRixFragment
                // Nothing happens in this branch until exactly four characters are entered, and
                // the pin layout is hidden before either pass runs.
                if (sequence.toString().length == 4) {
                    fragment.mFragmentSollaRixBinding.pinLayout.visibility = View.GONE

                    // isConfirmStep chooses the pass: the first pass stores the PIN, and the
                    // confirm pass compares the new entry against the stored one.
                    if (fragment.isConfirmStep) {
                        val pin = fragment.viewModel.mPin
                        // On mismatch no routine is launched; the fragment is set again as the key
                        // listener before showPinError is called.
                        if (pin != sequence.toString()) {
                            fragment.mFragmentSollaRixBinding.pinEntryEdit.setOnKeyListener(fragment)
                            fragment.showPinError()
                        } else {
                            if (fragment.isLorlaLio) {
                                val model = fragment.viewModel
                                model.viewModelScope.launch(
                                    block = ConfirmMPinRoutine(model, sequence.toString(), 1, null)
                                )
                            } else {
                                val model = fragment.dashboardSharedViewModel
                                val isBusy = model.isBusy
                                // If the shared isBusy value is null, a matching PIN is accepted
                                // but nothing is launched.
                                if (isBusy != null) {
                                    val booleanValue = isBusy
                                    val model1 = fragment.viewModel
                                    model1.viewModelScope.launch(
                                        block = ConfirmMPinFlagRoutine(model1, sequence.toString(), booleanValue, null)
                                    )
                                }
                            }
                        }
                    } else {
                        val model = fragment.viewModel
                        // The stored PIN is what the confirm pass compares against, and the entry
                        // field is cleared before navigating.
                        model.mPin = sequence.toString()

                        fragment.mFragmentSollaRixBinding.pinEntryEdit.text?.clear()


                        if (fragment.isLorlaLio) {
                            val controller: NavController = fragment.findNavController()
                            val bundle = Bundle()
                            bundle.putBoolean("isConfirmMPinCall", true)
                            bundle.putBoolean("isSetMPinCall", true)
                            // Navigates from SollaRixFragment to itself; only the isLorlaLio path
                            // passes both flags as true, while the other path passes no arguments.
                            controller.navigate(R.id.action_SollaRixFragment_to_SollaRixFragment, bundle, null)
                        } else {
                            fragment.findNavController().navigate(R.id.action_SollaRixFragment_to_SollaRixFragment, null, null)
                        }
                    }
                }
            }

            6 -> {// LorlaLioFragment
                val fragment = target as LorlaLioFragment

                if (sequence.toString().length == 4) {
                    fragment.mFragmentSollaRixBinding.pinLayout.visibility = View.GONE
                    // isReset marks the confirm pass here, and the first pass stores the PIN in
                    // sollaRixViewModel.
                    if (fragment.isReset) {
                        val pin = fragment.sollaRixViewModel.mPin
                        if (pin != sequence.toString()) {
                            fragment.mFragmentSollaRixBinding.pinEntryEdit.setOnKeyListener(fragment)
                            fragment.showError()
                        } else {
                            val model = fragment.dashboardViewModel
                            // A launch needs a non-null dashboardViewModel, a non-null isBusy and
                            // an attached activity; if any of these fails, a matching PIN leads to
                            // no further action. The isBusy value itself is not passed on.
                            if (model != null) {
                                val isBusy = model.isBusy
                                if (isBusy != null) {
                                    if (fragment.activity != null) {
                                        val activity = fragment.requireActivity()

                                        // Creates the shared holder on first use
                                        if (ContextHolder.instance == null) {
                                            // The second null test inside the lock stops two
                                            // threads that both saw null from each creating an
                                            // instance.
                                            synchronized(ContextHolder.lock) {
                                                if (ContextHolder.instance == null) {
                                                    ContextHolder.instance = ContextHolder(activity)
                                                }
                                            }
                                        }
                                        // The result of the non-null assertion is discarded; the
                                        // assertion throws only if the instance is still null.
                                        ContextHolder.instance!!
                                        val model1 = fragment.sollaRixViewModel
                                        model1.viewModelScope.launch(
                                            block = ConfirmMPinRoutine(model1, sequence.toString(), 1, null)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        val model = fragment.sollaRixViewModel
                        model.mPin = sequence.toString()

                        fragment.mFragmentSollaRixBinding.pinEntryEdit.text?.clear()

                        val bundle = Bundle()
                        // The next pass receives the fragment's comingFrom value under the
                        // isComingFrom key.
                        bundle.putString("isComingFrom", fragment.comingFrom)
                        fragment.findNavController().navigate(R.id.action_SollaRixFragment_to_SollaRixFragment, bundle, null)
                    }
                }
            }


            else -> { // CalbeZoFragment
                // Reached for every kind other than 6 and 7, and, unlike the other branches, it
                // acts on input whose length is not four.
                val fragment = target as CalbeZoFragment
                if (sequence.toString().length == 4) {
                    fragment.binding.pinEntryLayout.visibility = View.GONE
                    m_2.hideKeyboard(fragment.binding.pinEntryEditText)
                    // The full four-character PIN is passed to calbeZo after the entry layout is
                    // hidden.
                    fragment.viewModel.calbeZo(sequence.toString())
                } else {
                    // For any other length, a task built by q_2 is posted to run after 1000 ms,
                    // the field is marked with an error and the layout is shown again.
                    fragment.binding.pinEntryEditText.postDelayed(
                        q_2(fragment, 12),
                        1000L
                    )
                    fragment.binding.pinEntryEditText.setError(true)
                    fragment.binding.pinEntryLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCameraChange(position: CameraPosition) {
        val tracking = target as VehicleTracking
        // Zoom is read from the map's current camera rather than the position argument; a null map
        // or camera gives null, which falls to the last branch.
        val zoom: Double? = tracking.zdcMap?.cameraPosition?.zoom

        // The comparisons are exact: at zoom 5.0 the disable color is passed as the second
        // argument, at 21.0 as the first, and any other value, such as 12.5, gives zoomin_color
        // for both.
        if (zoom == 5.0) {
            tracking.applyZoomIconColors(R.color.zoomin_color, R.color.btn_disable_color)
        } else if (zoom == 21.0) {
            tracking.applyZoomIconColors(R.color.btn_disable_color, R.color.zoomin_color)
        } else {
            tracking.applyZoomIconColors(R.color.zoomin_color, R.color.zoomin_color)
        }
    }

    override fun onMapReady(map: ZDCMap?) {
        when (kind) {
            3 -> {
                val fragment = target as PreferredDealerFragment

                fragment.setupMap(map)

            }

            4 -> {
                val adapter = target as AldeNexAdapter
                adapter.setupMap(map)

                // Index of the first real entry; a leading "Header" entry is skipped
                val hasHeader = if (adapter.behaviourList.firstOrNull()?.behaviourID == "Header") 1 else 0
                val list = adapter.behaviourList
                val boundsList = ArrayList<LatLng>()

                // Every entry, including a header entry, adds a point when both its latitude and
                // longitude are non-null, and the rest are skipped.
                if (list.isNotEmpty()) {
                    for (nextValue in list) {
                        val latitude:
                                Double? =
                            nextValue.latitude?.toDouble()
                        val longitude:
                                Double? =
                            nextValue.longitude?.toDouble()
                        val latLng: LatLng? =
                            if (latitude != null && longitude != null) LatLng(
                                latitude,
                                longitude
                            ) else null

                        if (latLng != null) {
                            boundsList.add(latLng)
                        }
                    }

                    // The bounds cover every collected point, and the camera is fitted to them
                    // with a padding of 200.
                    val boundsBuilder = LatLngBounds.Builder()
                    val end1 = boundsList.lastIndex
                    if (end1 >= 0) {
                        var i = 0
                        while (true) {
                            boundsBuilder.include(boundsList[i] )
                            if (i == end1) break
                            i++
                        }
                    }
                    val mapBounds = boundsBuilder.build()

                    adapter.map?.moveCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 200))
                }

                // Markers are added only when adapter.markers is null or empty.
                val isEmpty = adapter.markers
                if (isEmpty == null || isEmpty.isEmpty()) {
                    val length = adapter.behaviourList.size
                    var index = hasHeader
                    if (hasHeader < length) {
                        do {
                            val obj: AldeNexResponse.LocationCoordinateModel
                            // Example: for [Header, A, B, C], hasHeader is 1, so index 1 (A) gets
                            // start_point_map, index 2 (B) gets 2 as its icon argument, and index
                            // 3 (C) gets end_point_map. The first test wins, so a list with one
                            // real entry and no header gets only a start marker, and a list
                            // holding only the header gets none.
                            if (index == hasHeader) {
                                obj = adapter.behaviourList[index]
                                adapter.addMarker(obj, R.mipmap.start_point_map, hasHeader)
                            } else if (index == adapter.behaviourList.size - 1) {

                                obj = adapter.behaviourList[index]
                                // In this branch index already equals the last position, so both
                                // forms pass the same number.
                                adapter.addMarker(obj,  R.mipmap.end_point_map, adapter.behaviourList.size - 1)
                            } else {

                                obj = adapter.behaviourList[index]
                                adapter.addMarker(obj,  2, index)
                            }
                            if (index + 1 == length) break
                            index++
                        } while (true)
                    }
                }

            }

            else -> { // CreateGeoFenceDetailsFragment
                val fragment = target as CreateGeoFenceDetailsFragment

                // The map is stored on the fragment first because every following call reaches it
                // through fragment.zdcMap.
                fragment.zdcMap = map

                map?.setMapType("its-mo")
                fragment.zdcMap?.uiSettings?.changeUiType(1)

                fragment.zdcMap?.uiSettings?.setScaleBarEnable(false)
                fragment.zdcMap?.uiSettings?.setZoomControlsEnabled(false)
                fragment.zdcMap?.uiSettings?.setCenterMarkerEnable(false)
                fragment.zdcMap?.uiSettings?.setCompassEnabled(false)
                fragment.zdcMap?.uiSettings?.setMyLocationButtonEnabled(false)
                // The zoom is limited to the range 9.0 to 21.0.
                fragment.zdcMap?.setMaxZoomLevel(21.0)
                fragment.zdcMap?.setMinZoomLevel(9.0)
                fragment.zdcMap?.setMyLocationEnabled(false)

                // A centre is built only when both coordinates are present; otherwise latLng is
                // null.
                val latLng: LatLng? = fragment.viewModel.areaDetails?.latLng?.longitude?.let { longitude ->
                    fragment.viewModel.areaDetails?.latLng?.latitude?.let { latitude ->
                        LatLng(latitude, longitude)
                    }
                }
                val radius = fragment.viewModel.areaDetails?.radius

                // No circle options are built when areaDetails or its radius is null. The colors
                // come from the activity's resources and theme, and they are null when the
                // fragment has no activity.
                val circleOptions: CircleOptions? = if (fragment.viewModel.areaDetails != null) radius?.let {
                    MapUtils.createCircleOptions(

                        latLng, (it.toDouble()),
                        fragment.activity?.resources?.getColor(
                            R.color.fence_color, fragment.activity?.theme
                        ), fragment.activity?.resources?.getColor(
                            R.color.fence_color_border, fragment.activity?.theme
                        ), 5.0f, false, 0
                    )
                } else null

                val markerOptions: MarkerOptions? = MapUtils.createMarkerOptions(
                    latLng, BitmapFactory.decodeResource(
                        fragment.activity?.resources, R.mipmap.dot_blue_border
                    ), 0.5f, 0.5f
                )
                val circle: Circle? = fragment.zdcMap?.addCircle(circleOptions)
                fragment.zdcMap?.addMarker(markerOptions)
                // Two points are computed from the circle's centre and radius, using 225.0 and
                // 45.0. Together with the centre they form the bounds the camera is fitted to,
                // with a padding of 100.
                val defaultLatLng2: LatLng? = MapUtils.computeDestination(circle?.center, circle?.radius, 225.0)
                val defaultLatLng1: LatLng? = MapUtils.computeDestination(circle?.center, circle?.radius, 45.0)

                // If either computed point or the circle is null, the camera is left where it is.
                if (defaultLatLng2 != null) {

                    if (defaultLatLng1 != null) {
                        if (circle != null) {
                            val builder: LatLngBounds? = LatLngBounds.builder()
                                .include(circle.center)
                                .include(defaultLatLng2)
                                .include(defaultLatLng1)
                                .build()

                            fragment.zdcMap?.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    builder, 100
                                )
                            )

                        }
                    }
                }

                // Panning is limited to the area returned by MapUtils.japanBounds, whether or not the
                // camera was moved above.
                fragment.zdcMap?.setMovableArea(MapUtils.japanBounds)

            }
        }
    }

    override fun onSuccess(result: Any) {
        val checker = target as LocationSettingsChecker
        val response = result as LocationSettingsResponse
        // The flag is set before the listener is called, so the listener sees locationEnabled as
        // true. A result that is not a LocationSettingsResponse makes the cast throw.
        checker.locationEnabled = true
        checker.listener?.onLocationEnabled()
    }
}

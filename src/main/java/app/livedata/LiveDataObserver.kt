/*
 * Routes one LiveData observer to a screen-specific reaction chosen by the integer kind passed at
 * construction, so one class can serve many fragments and one notification model. Each when branch
 * casts owner to the concrete type it expects and casts the emitted value to the type that branch
 * reads, so owner and kind must be paired correctly or the first emission throws
 * ClassCastException. Branches change the owner's fields, view models, map and views directly, and
 * some start navigation, network requests or delayed UI updates. No state is kept in the observer
 * itself beyond owner and kind, so the same instance can receive any number of emissions.
 */
package app.livedata

import util.logDMsg
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.m_2
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.alerts.NotificationSecurityFragment
import app.base.BaseBindingFragment
import app.bravorix.coroutines.validateDistanceRo
import app.component.ActionGlobalDestPreferredDealerFragment
import app.context.ContextHolder
import app.geofence.listeners.GeofenceIdPredicate
import app.geofence.listeners.GeofenceItem
import app.geofence.listeners.MarkerInfoWindowAdapter
import app.location.LocationModel
import constants.NotificationCategory
import app.observer.AldeNexMapFragment
import app.aldenex.ui.AldeNexAdapter
import app.ui.MapUtils
import ui.notification.ophistory.NotificationOpHistoryFragment
import ui.notification.others.NotificationOthersFragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistorydetails.AldeNexDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel
import com.bratetor.android.zms.maps.model.Circle
import com.bratetor.android.zms.maps.model.LatLng

import suzuki.app.A017.SzkCnnctJp.R

import java.math.BigInteger

import kotlinx.coroutines.launch

/**
 * owner is stored as Any and narrowed per branch: kind 0 needs a DcmVehicleProgressionFragment, 1
 * an AldeNexFragment, 2 an AldeNexDetailsFragment, 3 an AldeNexMapFragment, 4 a
 * CreateGeoFenceAreaFragment, 5 a MenuFragment, 6 and 7 the two notification tabs, 8 a
 * NotificationModel, 9 a NotificationSecurityFragment, 10 a BravoRixFragment, and any other value
 * a DriverAuthenticationFragment.
 */
class LiveDataObserver(val owner: Any, val kind: Int) : Observer<Any?> {

    /**
     * The value is nullable because the observer is Observer<Any?>; branches that cast with a
     * nullable type (Int?, BigInteger?, List?, Boolean?) accept null, while the non-null casts
     * (Int, Boolean, LocationModel, AreaDetails) throw when null is emitted.
     */
    override fun onChanged(it:Any?) {
        when (kind) {
            0 -> {
                // The emitted value is never read here, so any emission, including null, only
                // raises the restart flag.
                val owner = this.owner as DcmVehicleProgressionFragment
                owner.needsRestart = true
            }
            1 -> {
                // Only true does anything; a false emission is ignored, which is also the value
                // this branch writes back after handling a logout.
                val logout = it as Boolean
                val owner = this.owner as AldeNexFragment
                if (logout) {
                    val selectedVehicleIndex = 0
                    owner.dashboardSharedViewModel.selectedVehicleIndex = selectedVehicleIndex
                    // Calling onPause then onResume directly re-runs the fragment's own pause and
                    // resume code with vehicle index 0 selected, without a real lifecycle
                    // transition.
                    owner.onPause()
                    owner.onResume()
                    // Writing false back consumes the logout, so later observers of this shared
                    // LiveData see no pending logout.
                    BaseBindingFragment.logoutLiveData.value = false
                }
            }
            2 -> {
                // The result is only logged; whatever it is, including null, the branch builds a
                // fresh adapter and list setup.
                val result = it as Int?
                val owner = this.owner as AldeNexDetailsFragment
                logDMsg("zdcMap mapResultLiveData.observe result : $result")
                val activity = owner.dashboardActivity
                val adapter = AldeNexAdapter(activity, owner, false)
                // The same adapter instance is kept as mapController and attached to the
                // RecyclerView, so both references point at one object.
                owner.mapController = adapter
                owner.mFragmentAldeNexDetailsBinding.recyclerView.apply {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    // Declares that item changes do not alter the RecyclerView's own size, letting
                    // it skip re-measuring on adapter updates.
                    setHasFixedSize(true)
                }
            }
            3 -> {
                // The emitted Int is the index of the selected operation; a negative value skips
                // the whole redraw and leaves the current coordinates untouched.
                val result = it as Int
                val owner = this.owner as AldeNexMapFragment
                if (result >= 0) {
                    // The existing list is cleared in place rather than replaced;
                    // locationCoordinates must be non-null whenever locations has entries, because
                    // the adds below use !!.
                    owner.locationCoordinates?.let {
                        if (it.isNotEmpty())
                            it.clear()
                    }
                    val locations = owner.aldeNexSharedViewModel.locations
                    val selectedOperationIndex: Int = result
                    // Copies every location into a new LocationCoordinateModel, marking only the
                    // one whose index equals result as selected. Example: result 2 with five
                    // locations gives selected flags false, false, true, false, false and
                    // selectedPosition 2. If result is past the end, no entry is selected and
                    // selectedPosition keeps its previous value.
                    for (index in 0 until locations!!.size) {
                        if (index == selectedOperationIndex) {
                            val coordinate = AldeNexResponse.LocationCoordinateModel()
                            coordinate.behaviourID = locations[index].behaviourID
                            coordinate.longitude = locations[index].longitude
                            coordinate.latitude = locations[index].latitude
                            coordinate.startTime = locations[index].startTime
                            coordinate.selected = true
                            owner.locationCoordinates!!.add(coordinate)
                            owner.selectedPosition = index
                        } else {
                            val coordinate = AldeNexResponse.LocationCoordinateModel()
                            coordinate.behaviourID = locations[index].behaviourID
                            coordinate.longitude = locations[index].longitude
                            coordinate.latitude = locations[index].latitude
                            coordinate.startTime = locations[index].startTime
                            coordinate.selected = false
                            owner.locationCoordinates!!.add(coordinate)
                        }
                    }

                    // The rebuilt list keeps the same order as locations, so selectedPosition also
                    // indexes into it.
                    owner.showLocations(owner.locationCoordinates)
                }
            }
            4 -> {
                // The emission is non-null AreaDetails; its geofence data, the details object
                // itself and its type are copied into the view model before anything is drawn.
                val areaDetails = it as CreateGeoFenceViewModel.AreaDetails
                val owner = this.owner as CreateGeoFenceAreaFragment
                owner.viewModel.geoFenceData = areaDetails.geofenceData
                owner.viewModel.areaDetails = areaDetails
                // type must be non-null, or this !! throws before any drawing happens.
                owner.viewModel.geoFenceType = areaDetails.type!!

                // Radius and centre are copied only when toSetArea is true; otherwise the view
                // model keeps whatever radius and latLng it already had.
                if (areaDetails.toSetArea == true) {
                    owner.viewModel.radius = owner.viewModel.areaDetails?.radius
                    owner.viewModel.latLng = owner.viewModel.areaDetails?.latLng
                }
                owner.setActionBarTitle()
                // A non-null errorText overwrites status, and status "1" then decides whether
                // matching geofences are removed below.
                owner.sharedViewModel.errorText.value?.let { owner.viewModel.status = it }
                owner.sharedViewModel.radiusText.value?.let {
                    // The literal "UPDATE FLOW" in radiusText triggers a second setActionBarTitle
                    // call after the view model has been updated.
                    if (it == "UPDATE FLOW") {
                        owner.setActionBarTitle()
                    }
                }
                // With status "1", entries matched by GeofenceIdPredicate(owner) are removed from
                // sortedCombinedList in place, so they are neither drawn nor recorded in
                // weekDaysMap.
                if (owner.viewModel.status == "1") {
                    owner.viewModel.geoFenceData?.geofenceDetails?.sortedCombinedList?.removeIf(
                        GeofenceIdPredicate(owner))
                }
                // Each remaining geofence becomes a circle plus a numbered marker, and both are
                // recorded in weekDaysMap keyed by displayNo.
                owner.viewModel.geoFenceData?.geofenceDetails?.sortedCombinedList?.forEach {
                    val circle: Circle?
                    val circleOptions = it.radius?.toDouble()?.let { radius ->
                        val latLng =
                            if (it.latitude != null && it.longitude != null) LatLng(
                                it.latitude!!.toDouble(), it.longitude!!.toDouble()
                            ) else null
                        // Circle options are built only when radius is non-null; a missing
                        // latitude or longitude yields a null centre, which is passed on to
                        // createCircleOptions as is.
                        MapUtils.createCircleOptions(
                            latLng, radius, owner.activity?.resources?.getColor(
                                R.color.existing_geofence_fill_color, owner.activity?.theme
                            ), owner.activity?.resources?.getColor(
                                R.color.black_00BOF, owner.activity?.theme
                            ), 5.0f, false, it.displayNo
                        )
                    }
                    // circleOptions is null when radius was missing, and the result of addCircle
                    // is kept so the circle can be found again through weekDaysMap.
                    circle = owner.map?.addCircle(circleOptions)
                    // Geofences already plotted at the same centre
                    val list = owner.viewModel.weekDaysMap.values.filter { viewItem ->
                        val latLng = if (it.latitude != null && it.longitude != null) LatLng(
                            it.latitude!!.toDouble(), it.longitude!!.toDouble()
                        ) else null
                        // Centres are compared with LatLng equality; items recorded earlier in
                        // this same loop are included, because weekDaysMap is updated at the end
                        // of each iteration.
                        viewItem?.circle?.center == latLng
                    }
                    // The first geofence at a centre gets ic_geo_<displayNo>, a later one gets
                    // ic_plus_<number already there>. Example, with weekDaysMap empty beforehand:
                    // geofences 3 and 5 sharing a centre are drawn as ic_geo_3 and then ic_plus_1.
                    var geoNo = "ic_geo_" + it.displayNo.toString()
                    if (list.isNotEmpty()) geoNo = "ic_plus_" + list.size

                    // The icon is looked up by its resource name; a null or 0 id, or a missing
                    // drawable, leaves the bitmap null. The marker title is the displayNo text.
                    val markerOptions = MapUtils.createMarkerOptions(
                        if (it.latitude != null && it.longitude != null) LatLng(
                            it.latitude!!.toDouble(), it.longitude!!.toDouble()
                        ) else null,
                        owner.activity?.resources?.let { resources ->
                            owner.getDrawableResourceId(geoNo)?.takeIf { it != 0 }?.let { resId ->
                                ResourcesCompat.getDrawable(resources, resId.toInt(), owner.activity?.theme)
                                    ?.let { drawable -> MapUtils.drawableToBitmap(drawable) }
                            }
                        }, 0.5f, 0.5f
                    )?.title(it.displayNo.toString())
                    // The marker returned by addMarker is stored next to its circle so both can be
                    // reached later by displayNo.
                    val marker = owner.map?.addMarker(markerOptions)

                    // Geofences without displayNo are drawn but not recorded, so they never count
                    // toward ic_plus_ icons; a repeated displayNo replaces the earlier entry.
                    it.displayNo?.let { displayNo ->
                        owner.viewModel.weekDaysMap[displayNo.toInt()] =
                            GeofenceItem(marker, circle, it, geoNo)
                    }
                }

                // Logs the result of the same movableArea check that the following condition
                // repeats.
                logDMsg("plotGeoFences : movableArea area contains received coordinate : " + owner.map?.movableArea?.contains(owner.viewModel.areaDetails?.latLng))
                // Comparing with == false means a null map or a null movableArea takes the else
                // branch; only a definite false replaces the centre with MapUtils.defaultLocation
                // and shows the dialog.
                if (owner.map?.movableArea?.contains(owner.viewModel.areaDetails?.latLng) == false) {
                    owner.viewModel.areaDetails?.latLng = MapUtils.defaultLocation

                    // The dialog == null check keeps this branch from creating a second dialog
                    // while one is stored, and the isFinishing check avoids showing one on a
                    // closing activity.
                    if (owner.dialog == null && owner.activity != null && !owner.activity?.isFinishing!!) {
                        owner.dialog = m_2.showGenericGreyCloseDialog(
                            owner.activity, owner.activity?.resources?.getString(R.string.map_can_not_be_displayed), owner.activity?.resources?.getString(R.string.can_not_move_out_of_japan_bounds), owner.activity?.resources?.getString(R.string.close), { owner.dialog?.dismiss() })
                        owner.dialog?.show()
                    }
                } else {
                    // Logs isVehicleLocation before the parked-vehicle marker is considered.
                    logDMsg("createVehicleMarker : isVehicleLocation :${owner.viewModel.areaDetails?.isVehicleLocation}, latLng :")
                    // A parked-car marker is drawn only for a vehicle location with a non-empty
                    // lastParkedLoc.
                    if (owner.viewModel.areaDetails?.isVehicleLocation == true) {
                        if (owner.viewModel.areaDetails?.geofenceData?.lastParkedLoc?.isNotEmpty() == true) {
                            // The ignition-on icon is used when viewFlag is ON or SUSP; any other
                            // value, including null, gives the off icon.
                            val userIconResId = if (owner.viewModel.areaDetails?.geofenceData?.viewFlag == "ON" || owner.viewModel.areaDetails?.geofenceData?.viewFlag == "SUSP") R.mipmap.car_marker_ig_on else R.mipmap.car_marker_ig_off
                            // lastParkedLoc holds latitude at index 0 and longitude at index 1, so
                            // it needs at least two entries once it is non-empty.
                            val parkedLatitude = owner.viewModel.areaDetails?.geofenceData?.lastParkedLoc?.get(0)
                            val listMarkerOptions = MapUtils.createMarkerOptions(
                                if (parkedLatitude != null) LatLng(
                                    parkedLatitude, owner.viewModel.areaDetails?.geofenceData?.lastParkedLoc?.get(1)!!
                                ) else null, BitmapFactory.decodeResource(owner.activity?.resources, userIconResId), 0.5f, 1.0f
                            )
                            owner.map?.addMarker(listMarkerOptions)
                        }
                    }

                    // The my-location layer and its custom icon are set only when the centre lies
                    // inside the movable area or that area could not be checked.
                    owner.map?.setMyLocationEnabled(true)
                    owner.map?.uiSettings?.setAnimateMyLocation(false)
                    owner.map?.setMyLocationIcon(
                        BitmapFactory.decodeResource(owner.activity?.resources, R.mipmap.gps_marker))
                }

                // Runs after both branches, so when the centre was outside the area, the editable
                // circle is drawn at the default location instead.
                owner.plotCircleGeoFence(owner.viewModel.areaDetails?.latLng, owner.viewModel.areaDetails?.radius)
                // The instruction text depends on type: AREA_OUT, AREA_IN and AREA_NON_EXT each
                // get their own string, and any other type leaves the current text unchanged.
                if (owner.viewModel.areaDetails?.type == "AREA_OUT") owner.binding.switchLayout.findViewById<TextView>(R.id.area_instruction).text = owner.getString(R.string.area_out_instruction)
                else if (owner.viewModel.areaDetails?.type == "AREA_IN") owner.binding.switchLayout.findViewById<TextView>(R.id.area_instruction).text = owner.getString(R.string.area_in_instruction)
                else if (owner.viewModel.areaDetails?.type == "AREA_NON_EXT") owner.binding.switchLayout.findViewById<TextView>(R.id.area_instruction).text = owner.getString(R.string.area_no_exist_instruction)
                // The info window adapter is set last, after all markers for this emission have
                // been added.
                owner.map?.setInfoWindowAdapter(MarkerInfoWindowAdapter(owner))
            }
            5 -> {
                // A non-null Int vehicle count: above 1 opens the vehicle list with menuItem 1,
                // while 0 or 1 goes to dealer or call-centre handling.
                val vehicleCount = it as Int
                val owner = this.owner as MenuFragment
                if (vehicleCount > 1) {
                    val bundle = Bundle()
                    bundle.putInt("menuItem", 1)
                    owner.findNavController().navigate(R.id.vehcile_list_fragment, bundle, null)

                } else {
                    // With a primary dealer, a null address shows the no-data toast; otherwise the
                    // dealer fields, with isPrimaryVehicle turned into 1 or 0, are packed into
                    // CallDetails for the preferred-dealer screen.
                    if (owner.menuViewModel.primaryDealerDetail != null) {
                        if (owner.menuViewModel.primaryDealerDetail?.address == null) {
                            Toast.makeText(owner.requireContext(), owner.resources.getString(R.string.dealer_details_no_data), Toast.LENGTH_SHORT).show()
                        } else {
                            val direction = ActionGlobalDestPreferredDealerFragment(
                                CallDetails(owner.menuViewModel.primaryDealerDetail?.name,
                                    owner.menuViewModel.primaryDealerDetail?.contactNo,
                                    owner.menuViewModel.primaryDealerDetail?.address,
                                    owner.menuViewModel.primaryDealerDetail?.urlLink,
                                    owner.menuViewModel.primaryDealerDetail?.urlLink2,
                                    owner.menuViewModel.primaryDealerDetail?.latitude,
                                    owner.menuViewModel.primaryDealerDetail?.longitude,
                                    if (owner.menuViewModel.primaryDealerDetail?.isPrimaryVehicle == true) 1 else 0))
                            owner.findNavController().navigate(direction)
                        }
                    }
                    else {
                        // An empty contract_id is skipped; any other value must be a decimal integer
                        // string, because the BigInteger constructor throws NumberFormatException.
                        val contractId = owner.requirePreferenceManager().getString("contract_id", "")
                        var bkgContractID: BigInteger? = null
                        if (!contractId.isNullOrEmpty()) {
                            bkgContractID = BigInteger(contractId)
                        }
                        // The number shown in the error dialog must be non-null and non-empty; a
                        // missing contract id or a null or empty number falls back to the same
                        // no-data toast used for a dealer without an address.
                        if (bkgContractID != null && owner.dashboardSharedViewModel.getCallCenterContactNo(bkgContractID) != null
                            && !TextUtils.isEmpty( owner.dashboardSharedViewModel.getCallCenterContactNo(bkgContractID))) {
                            owner.dashboardActivity.showPreferErrorDialog(
                                owner.dashboardSharedViewModel.getCallCenterContactNo(bkgContractID)!!)

                        } else {
                            Toast.makeText(owner.requireContext(), owner.resources.getString(R.string.dealer_details_no_data), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // Both kinds handle a contract-id emission for a notification tab. Each stores its own
            // category in preferences and then requests history with first argument 1 and the
            // emitted id, or with 0 and the fragment's own contractId when the emission is null.
            6, 7 -> {
                if (kind == 6) {
                    val owner = this.owner as NotificationOpHistoryFragment
                    val id = it as BigInteger?
                    logDMsg("onResume : Operations : contractIdLiveData id : $id" +
                            ", categoryId : ${owner.operationAlertId}, current item position : ${owner.notificationFragment?.mNotificationFragmentBinding?.pager?.currentItem}")

                    logDMsg("Operations : Security inside position check id: " + id)

                    // Storing selected notification category
                    owner.requirePreferenceManager().putInt(NotificationCategory.OPERATIONS.toInt(), "selected_notification_category")
                    // A non-null emitted id takes priority over the fragment's stored contractId.
                    if (id != null) {
                        logDMsg("Operations : in if condition " + id)
                        owner.fetchAlertHistory(1, owner.operationAlertId, id)
                    } else {
                        // On the null-id path each of the three cases makes the same
                        // fetchAlertHistory call and differs only in what is logged; contractId
                        // must be non-null there.
                        if (owner.notificationSharedViewModel.vehicleStatusMap.value != null) {
                            if (owner.notificationSharedViewModel.vehicleStatusMap.value?.containsKey(owner.contractId!!)!!) {
                                logDMsg("Operations : else loop "+ owner.contractId)
                                owner.fetchAlertHistory(0, owner.operationAlertId, owner.contractId!!)
                            } else {
                                logDMsg("Operations : else loop11 "+ owner.contractId)
                                owner.fetchAlertHistory(0, owner.operationAlertId, owner.contractId!!)
                            }
                        } else {
                            owner.fetchAlertHistory(0, owner.operationAlertId, owner.contractId!!)
                        }
                    }
                } else {
                    val owner = this.owner as NotificationOthersFragment
                    val id = it as BigInteger?
                    logDMsg("onResume : Others : contractIdLiveData id : $id" +
                            ", categoryId : ${owner.otherAlertId}, tab position : ${owner.parentFragment?.mNotificationFragmentBinding?.pager?.currentItem}")

                    logDMsg("Others : Security inside position check id: " + id)

                    // Storing selected notification category
                    owner.requirePreferenceManager().putInt(NotificationCategory.OTHERS.toInt(), "selected_notification_category")

                    // The Others tab follows the same rule, but calls requestAlertHistory with
                    // otherAlertId.
                    if (id != null) owner.requestAlertHistory(1, owner.otherAlertId, id)
                    else owner.requestAlertHistory(0, owner.otherAlertId, owner.contractId!!)
                }
            }
            8 -> {
                // Here owner is a NotificationModel, not a fragment. Its eCallStatus is taken from
                // the vehicle whose contract id equals the model's. Empty ids are skipped, any
                // other id must parse as a decimal BigInteger, and when several vehicles match,
                // the last one wins. A null list changes nothing.
                val vehicleList = it as List<Vehicle>?
                val item = this.owner as NotificationModel
                if (vehicleList != null) {
                    for (i in vehicleList.indices) {
                        if (vehicleList[i].contractId != "")
                            if (item.contractId == BigInteger(vehicleList[i].contractId)) item.eCallStatus = vehicleList[i].eCall
                    }
                }
            }
            9 -> {
                val id = it as Int
                val owner = this.owner as NotificationSecurityFragment
                // The emitted Int becomes the fragment's categoryId; a null emission throws at the
                // cast.
                owner.categoryId = id
            }
            10 -> {
                val result = it as LocationModel
                val owner = this.owner as BravoRixFragment
                // The emission is a non-null LocationModel, and its coordinates are wrapped in a
                // LatLng so they can be compared with the stored location.
                val location = LatLng(result.latitude, result.longitude)

                // locationObserving makes this branch one-shot: it is cleared at once, so further
                // location emissions are ignored until the fragment sets it true again.
                if (owner.locationObserving) {
                    owner.locationObserving = false
                    // The stored location and its latitude and longitude are rewritten only when
                    // the new LatLng differs, which keeps the three fields consistent.
                    if (location != owner.bravoRixViewModel.location) {
                        owner.bravoRixViewModel.location = location
                        owner.bravoRixViewModel.latitude = result.latitude
                        owner.bravoRixViewModel.longitude = result.longitude
                    }

                    // A request is sent only if a status message exists and none was sent before.
                    // requestSent is set before the activity check, so it stays true even if no
                    // activity is attached and nothing goes out.
                    if (owner.dashboardSharedViewModel?.statusMessage?.value != null && !owner.requestSent) {
                        owner.requestSent = true
                        if (owner.activity != null) {
                            val context = owner.activity
                            // Makes sure the shared instance exists before the request is sent
                            val isReady = context?.let {
                                ContextHolder.getInstance(it)
                                true
                            }
                            if (isReady!!) {
                                // The request carries a single GPS point built from the view
                                // model's latitude and longitude, which were just updated if the
                                // location changed.
                                val gpsPoints = ArrayList<ValidateDistanceRORequest.Gp>()
                                val point = ValidateDistanceRORequest.Gp(owner.bravoRixViewModel.latitude, owner.bravoRixViewModel.longitude)
                                gpsPoints.add(point)
                                val operationRequest = ValidateDistanceRORequest()
                                operationRequest.gps = gpsPoints
                                // A status of hazard_on maps to operation HAZARD and remote_ac to
                                // AC; for any other status this code leaves operation unset.
                                if (owner.dashboardSharedViewModel?.statusMessage?.value == "hazard_on")
                                    operationRequest.operation = "HAZARD"
                                else
                                    if(owner.dashboardSharedViewModel?.statusMessage?.value == "remote_ac")
                                        operationRequest.operation = "AC"
                            // The call runs in viewModelScope, so it is cancelled when the view
                            // model is cleared, not when the fragment's view is destroyed.
                            owner.bravoRixViewModel.viewModelScope.launch { owner.bravoRixViewModel.validateDistanceRo(operationRequest) }
                            }
                        }
                    }

                    // Location updates are removed every time this one-shot branch runs, whether
                    // or not a request was sent.
                    owner.locationViewModel?.locationData?.let {
                        it.locationCallback?.let { locationCallback -> it.locationClient?.removeLocationUpdates(locationCallback) }
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 10 lands here. Any non-null Boolean, true or false, starts
                // the update display; null does nothing.
                val isChanged = it as Boolean?
                val owner = this.owner as DriverAuthenticationFragment
                if (isChanged != null) {
                    // A new loading bottom sheet is created on each non-null emission and stored
                    // in owner.bottomSheet before it is shown.
                    owner.bottomSheet = BottomSheetDialog(owner.dashboardActivity, R.style.AppBottomSheetDialogTheme)
                    owner.bottomSheet?.setContentView(R.layout.bottom_sheet_roe_loading_layout)
                    owner.bottomSheet?.findViewById<ImageView>(R.id.roe_loading)?.let {
                        val myImageAnim = AnimationUtils.loadAnimation(owner.requireContext(), R.anim.rotate_clockwise)
                        // fillAfter keeps the rotation's final transform after the animation ends,
                        // rather than snapping back to the start.
                        myImageAnim.fillAfter = true
                        it.startAnimation(myImageAnim)
                    }
                    owner.bottomSheet?.show()

                    owner.binding.imageView.visibility = View.VISIBLE
                    val myImageAnim = AnimationUtils.loadAnimation(owner.requireContext(), R.anim.rotate_clockwise)
                    myImageAnim.fillAfter = true
                    owner.binding.imageView.startAnimation(myImageAnim)
                    // The button stays disabled during the update; the delayed block below
                    // disables it again only for the stop state.
                    owner.binding.button.isEnabled = false
                    owner.binding.secondTextView.text = owner.dashboardActivity.getString(R.string.updating)

                    // Fills the placeholders of the re-obtain message with sharedState's
                    // pendingMessage.
                    val dataText = java.lang.String.format(owner.dashboardActivity.resources.getString(R.string.you_can_reobtain_driver_authentication), owner.sharedState?.pendingMessage)
                    owner.binding.firstTextView.text = dataText

                    // After 15000 ms on the main thread the screen switches to its finished state.
                    // The isAdded and view checks drop the callback if the fragment was detached
                    // or its view was destroyed in the meantime, since the block touches binding.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!owner.isAdded || owner.view == null) return@postDelayed
                        // Order matters: the today flag is cleared before checkControlStatus and
                        // setTodayLayout run, and isChangeBefore is set afterwards.
                        owner.sharedState?.todayDriverAuth = false
                        owner.checkControlStatus(false, isResetDriverAuth = false)
                        owner.setTodayLayout()
                        owner.sharedState?.isChangeBefore = true
                        owner.binding.imageView.clearAnimation()
                        owner.binding.importantText.visibility = View.GONE
                        owner.binding.bottomText.visibility = View.VISIBLE

                        owner.sharedState?.let{ state ->
                            if (state.state_Value == 0 && state.text == owner.dashboardActivity.getString(R.string.stop_state)) {
                                owner.binding.importantText.visibility = View.VISIBLE
                                owner.binding.importantText.text = owner.dashboardActivity.getString(R.string.disabled_alcohol_gas_stop)
                            }
                            owner.binding.secondTextView.text = owner.data
                            owner.binding.imageView.visibility = View.GONE
                            // The driver-auth text is set to the stop string on every run of this
                            // block, whatever the state text is.
                            state.setDriverAuthText(owner.getString(R.string.driver_authentication_stop))

                            owner.binding.firstTextView.textSize = 16.0f
                            val sharedState = owner.sharedState
                            // The stop_state text switches to the restricted layout: restriction
                            // message, stop icon, disabled button and a red action bar.
                            if (sharedState?.text == owner.dashboardActivity.getString(R.string.stop_state)) {
                                owner.binding.firstTextView.text = owner.getString(R.string.driver_authentication_operation_restrict)
                                owner.binding.imageView.visibility = View.GONE
                                owner.binding.titleImage.setImageResource(R.drawable.stop_icon)
                                owner.binding.button.isEnabled = false
                                // The action bar background is changed only when the activity's
                                // delegate has a support action bar.
                                if (owner.dashboardActivity.delegate.supportActionBar != null) {
                                    owner.dashboardActivity.delegate.supportActionBar?.setBackgroundDrawable(owner.resources.getDrawable(R.drawable.bg_red))
                                }
                            }
                            // state_Text and text must be non-null here, or these !! casts throw
                            // inside the delayed callback.
                            owner.updateOperationStateText(state.state_Text!!)
                            owner.sharedState?.driverAuthenticationState = state.text!!
                            owner.sharedState?.isChangeBefore = true
                        }
                    }, 15000L)
                }
            }
        }
    }

}

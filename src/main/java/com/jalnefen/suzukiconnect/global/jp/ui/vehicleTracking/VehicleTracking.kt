/*
 * Shows a map screen with a child location-sharing fragment, a banner area and zoom buttons, and
 * hides the host activity's toolbar and navigation while visible. onViewCreated gets the
 * activity-scoped DashboardSharedViewModel, places LocationSharingFragment into lastContainer, and
 * observes the activity's mapResultLiveData through MapResultObserver. setupMap then configures
 * the map, stores it in zdcMap and publishes it through mapLiveData. onClick uses zdcMap for zoom
 * steps kept within 5 to 21 and writes the result to preferenceManager. Lifecycle overrides
 * forward events to mapView and toggle activity chrome, and the banner methods toggle parts of
 * firstContainer.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation

import app.binding.ImageContainerBinding
import app.dashboard.ActionClickListener
import app.livedata.ClickDispatcher
import app.session.DemoModePrefs
import tracking.BaseFragment
import app.tracking.MapResultObserver
import app.tracking.TrackingClickListener
import app.ui.MapUtils
import app.vehicle.VehicleDialogCallback

import app.base.BaseActivity
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.VehicleTrackingViewModel
import com.bratetor.android.zms.maps.CameraUpdateFactory
import com.bratetor.android.zms.maps.MapView
import com.bratetor.android.zms.maps.ZDCMap

import suzuki.app.A017.SzkCnnctJp.R

/**
 * The host must be a DashboardActivity, because onAttach casts to it, and also a BaseActivity,
 * because onViewCreated casts to it. mVehicleTrackingBinding is lateinit and set only in
 * onCreateView, so every method that touches it needs the view to exist.
 */
class VehicleTracking : BaseFragment<ImageContainerBinding, VehicleTrackingViewModel>(),
    View.OnClickListener {
    companion object{
        /**
         * Passed to TrackingClickListener as the flag for the banner's close button.
         */
        const val DEFAULT_FLAG = 0
    }
    lateinit var dashboardActivity: DashboardActivity
    lateinit var mVehicleTrackingBinding : ImageContainerBinding
    /**
     * Stays null until setupMap runs and is set back to null in onDestroyView. Both zoom branches
     * check it before reading the camera.
     */
    var zdcMap: ZDCMap? = null
    /**
     * Nothing in this class assigns it. Every forwarding call uses ?., so these calls are skipped
     * while it is null.
     */
    var mapView: MapView? = null
    lateinit var dashboardSharedViewModel: DashboardSharedViewModel

    /**
     * Not assigned in this class. showPermissionBanner reads it, so it must be set before that
     * call.
     */
    lateinit var prefHelper: DemoModePrefs
    /**
     * setupMap fills this with postValue, so observers get the map on a later main-thread pass,
     * not during setupMap.
     */
    val mapLiveData = MutableLiveData<ZDCMap>()
    /**
     * Fragment-scoped view model. onCreateView hands it this fragment through attachView, and
     * showToastMessage uses its mainHandler for the auto-hide delay.
     */
    private val viewModel: VehicleTrackingViewModel by viewModels()
    /**
     * onComplete runs on every zoom button press, before the zoom limit check, so it also fires
     * when the camera is already at a limit.
     */
    var zoomHandler: VehicleDialogCallback? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this request code it sets the shared permissionMapPaused flag, then runs onPause and
        // onResume. That repeats their work: mapView is paused and resumed, the banner is hidden
        // and the activity chrome is hidden again.
        if (requestCode == 102) {
            LocationSharingFragment.permissionMapPaused = true
            onPause()
            onResume()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a DashboardActivity. dashboardActivity is
        // used later by onResume and onStop.
        dashboardActivity = context as DashboardActivity
        // Any open support bottom sheet is dismissed as soon as this screen attaches.
        if(dashboardActivity.supportBottomSheet != null){
            val bottomsheet = dashboardActivity.supportBottomSheet
            bottomsheet?.dismiss()
        }
    }
    override fun onClick(view: View?) {
        // Each branch finds its target view again on every click and compares the id. Ids that
        // match no branch, or a null view, do nothing.
        when (view?.id) {
            mVehicleTrackingBinding.imageView.id -> {
                dashboardSharedViewModel.showStatusMessage(null)
                // When the view is already gone, the stored zoom keys are left untouched and no
                // navigation happens.
                if (getView() != null) {
                    // Resets the stored zoom to an empty string and the change flag to false
                    // before leaving the screen.
                    preferenceManager.putString("mapZoomValue", "")
                    preferenceManager.putBoolean("mapZoomValueChange" , false)
                    // Pops one destination first, then navigates to dashboardFragment from the
                    // same view's controller.
                    Navigation.findNavController(getView()!!).navigateUp()
                    requireView().let { Navigation.findNavController(it).navigate(R.id.dashboardFragment, null, null) }
                }
            }
            // The close button inside separator hides the whole banner container.
            mVehicleTrackingBinding.separator.findViewById<ImageView>(R.id.crossBtn).id -> {
                mVehicleTrackingBinding.firstContainer.visibility = View.GONE
            }
            mVehicleTrackingBinding.secondSeparator.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ConstraintLayout>(R.id.btn_zoomIn).id -> {
                zoomHandler?.onComplete()
                // Zooming in only happens below 21.0, the maximum set in setupMap. For example, at
                // zoom 12.0 the new level is 13.0: "13.0" is stored under mapZoomValue,
                // mapZoomValueChange is set true, and the camera moves to 13.0 at its current
                // target.
                if(zdcMap != null && zdcMap!!.cameraPosition.zoom < 21.0){
                    zdcMap?.let { map ->
                        val update = map.cameraPosition?.let {
                            val zoomLevel = it.zoom + 1
                            preferenceManager.putString("mapZoomValue", zoomLevel.toString())
                            preferenceManager.putBoolean("mapZoomValueChange" , true)
                            CameraUpdateFactory.newLatLngZoom(
                                zdcMap?.cameraPosition?.target,
                                zoomLevel
                            )
                        }
                        map.moveCamera(update)
                    }
                }
            }
            mVehicleTrackingBinding.secondSeparator.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ConstraintLayout>(R.id.btn_zoomOut).id -> {
                zoomHandler?.onComplete()
                // Zooming out only happens above 5.0, the minimum set in setupMap. From 6.0 the
                // camera goes to 5.0, "5.0" is stored, and any later press is ignored.
                if(zdcMap != null && zdcMap!!.cameraPosition.zoom > 5.0){
                    zdcMap?.let { map ->
                        val update = map.cameraPosition?.let {
                            val zoomLevel = it.zoom - 1
                            preferenceManager.putString("mapZoomValue", zoomLevel.toString())
                            preferenceManager.putBoolean("mapZoomValueChange" , true)
                            CameraUpdateFactory.newLatLngZoom(
                                zdcMap?.cameraPosition?.target,
                                zoomLevel
                            )
                        }
                        map.moveCamera(update)
                    }
                }
            }
        }
    }

    /**
     * Handles the creation of the fragment's view.
     * Sets up data binding and lifecycle handling.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mVehicleTrackingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_tracking, container, false)
        // Binding LiveData to viewLifecycleOwner stops binding updates when the view is destroyed,
        // even though the fragment instance lives on.
        mVehicleTrackingBinding.lifecycleOwner = viewLifecycleOwner
        mVehicleTrackingBinding.bindViewModel()
        // Gives the view model a reference to this fragment.
        viewModel.attachView(this)
        return mVehicleTrackingBinding.root
    }

    /**
     * Destroys mapView and clears zdcMap, so the zoom branches are no-ops until setupMap runs
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.onDestroy()
        zdcMap = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * The banner is hidden on every pause, so it is not visible when the screen resumes.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        mVehicleTrackingBinding.firstContainer.visibility = View.GONE
    }

    /**
     * Hides the support icon, bottom navigation, primary icon, toolbar and the toolbar's btnDone
     * each time the screen resumes. Only the toolbar is made visible again, in onStop.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.hideSupportIcon()
        mapView?.onResume()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.visibility = View.GONE
        var view = dashboardActivity.getToolbar()
        var doneText = view?.findViewById<TextView>(R.id.btnDone)
        doneText?.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets mapView save its own state into the fragment's bundle.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Restores only the toolbar. The bottom navigation and icons hidden in onResume stay
        // hidden.
        dashboardActivity.getToolbar()?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the fragment has no activity.
        dashboardSharedViewModel =
            getActivity()?.let { ViewModelProvider(it)[DashboardSharedViewModel::class.java] }
                ?: throw Exception("Invalid Activity")
        // ViewModelProvider's get returns a non-null instance, so this test comes down to having
        // an activity. As a side effect, it creates or fetches the activity-scoped
        // LocationSharingViewModel.
        if (activity != null && getActivity()?.let {
                ViewModelProvider(it)[LocationSharingViewModel::class.java]
            } != null
        ) {
            // A new instance is built even when an existing child fragment is reused below.
            val locationSharingFragment = LocationSharingFragment()
            val bundle = Bundle()
            locationSharingFragment.setArguments(bundle)
            val tag: String = locationSharingFragment.javaClass.simpleName
            // Looks up a child fragment by the class's simple name. One already registered under
            // that tag, for example one restored after recreation, is put back instead of the new
            // instance.
            val previousFragment: Fragment? = this@VehicleTracking
                .getChildFragmentManager().findFragmentByTag(tag)
            if (previousFragment != null) {
                val transaction = this@VehicleTracking.getChildFragmentManager().beginTransaction()
                // Both branches replace the content of lastContainer and add the transaction to
                // the back stack under the same tag.
                transaction.replace(mVehicleTrackingBinding.lastContainer.id, previousFragment, previousFragment.javaClass.simpleName)
                transaction.setTransition(4099)
                transaction.setReorderingAllowed(false)
                transaction.addToBackStack(tag)
                transaction.commit()
            } else {
                val transaction = this@VehicleTracking.getChildFragmentManager().beginTransaction()
                transaction.replace(
                    mVehicleTrackingBinding.lastContainer.id,
                    locationSharingFragment,
                    LocationSharingFragment::class.java.simpleName
                )
                transaction.setTransition(4099)
                transaction.addToBackStack(tag)
                transaction.setReorderingAllowed(false)
                transaction.commit()
            }
            (activity as BaseActivity<*, *>).mapResultLiveData.observe(
                viewLifecycleOwner, MapResultObserver(
                    this@VehicleTracking,savedInstanceState
                )
            )
        } else {
            throw Exception("Invalid Activity")
        }
    }

    /**
     * Hides the banner and its title row. The message and permission button visibility are left as
     * they were.
     */
    fun hideToastLayout() {
        mVehicleTrackingBinding.firstContainer.visibility = View.GONE
        mVehicleTrackingBinding.firstContainer.findViewById<RelativeLayout>(R.id.layoutTitle).visibility = View.GONE
    }

    /**
     * Stores the map, sets its type and UI options, and enables the my-location layer with the
     * gps_marker icon. It also sets zoom limits of 5 to 21 to match the checks in onClick,
     * publishes the map and restricts panning to MapUtils.japanBounds.
     */
    fun setupMap(map: ZDCMap?) {
        zdcMap = map
        zdcMap?.setMapType("its-mo")
        zdcMap?.getUiSettings()?.changeUiType(1)
        zdcMap?.getUiSettings()?.setScaleBarEnable(true)
        zdcMap?.setMyLocationEnabled(true)
        // When the fragment has no activity, the compass position block below is skipped.
        val context: Context? = getActivity()
        zdcMap?.setMyLocationIcon(
            BitmapFactory.decodeResource(context?.getResources(), R.mipmap.gps_marker)
        )
        zdcMap?.getUiSettings()?.setZoomControlsEnabled(false)
        zdcMap?.getUiSettings()?.setAnimateMyLocation(true)
        zdcMap?.getUiSettings()?.setCenterMarkerEnable(false)
        zdcMap?.getUiSettings()?.setCompassEnabled(true)
        if (context != null && context.getResources() != null) {
            val res = context.getResources()
            // getDimension already returns pixels, and the value is then multiplied by the system
            // density. For example, 8.0 px at density 2.0 gives compass offsets of 16.
            val mapCompassMargin = res.getDimension(R.dimen.dp_4)
            zdcMap?.getUiSettings()?.setCompassPosition(
                Gravity.END,
                0,
                (mapCompassMargin * Resources.getSystem().getDisplayMetrics().density).toInt(),
                (mapCompassMargin * Resources.getSystem().getDisplayMetrics().density).toInt(),
                0
            )
        }
        zdcMap?.getUiSettings()?.setMyLocationButtonEnabled(false)
        zdcMap?.setMaxZoomLevel(21.0)
        zdcMap?.setMinZoomLevel(5.0)
        // Posts the map parameter itself, which is the same object stored in zdcMap.
        mapLiveData.postValue(map)
        zdcMap?.setOnCameraChangeListener(androidx.room.CallbackAdapter(this@VehicleTracking, 8))
        zdcMap?.setMovableArea(MapUtils.japanBounds)
    }

    /**
     * Both arguments are color resource ids resolved against the activity theme. Nothing is tinted
     * when the fragment has no activity.
     */
    fun applyZoomIconColors( zoomInColor: Int , zoomOutColor: Int) {
        val context: Context? = getActivity()

                context?.getResources()?.getColor(
                    zoomOutColor,
                    context.getTheme()
                )?.let {
                    // SRC_IN replaces the icon's colors with the given color while keeping the
                    // icon's alpha shape.
                    mVehicleTrackingBinding.secondSeparator.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                        .findViewById<ImageView>(R.id.zoomOut)
                        .setColorFilter(
                            it,
                            PorterDuff.Mode.SRC_IN
                        )
                }
        context?.getResources()?.getColor(
            zoomInColor,
            context.getTheme()
        )?.let {
            mVehicleTrackingBinding.secondSeparator.findViewById<ConstraintLayout>(R.id.zoomingContainer)
                .findViewById<ImageView>(R.id.zoomIn)
                .setColorFilter(
                    it,
                    PorterDuff.Mode.SRC_IN
                )
        }
    }

    /**
     * Shows the toast layout with the given message for a few seconds.
     *
     * @param message The message to be displayed inside the toast. If `null` or empty, the message text view is hidden.
     */
    fun showToastMessage(message: String?) {
        // TextUtils.isEmpty already treats null as empty, so a null or "" message hides the text
        // view.
        if(message != null && !TextUtils.isEmpty(message)){
            mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.textMessage).visibility = View.VISIBLE
        } else {
            mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.textMessage).visibility = View.GONE
        }
        val toastLayout = mVehicleTrackingBinding.firstContainer
        toastLayout.visibility = View.VISIBLE
        // Each call posts its own hide runnable after 4500 ms. None are removed, so a runnable
        // from an earlier call still hides the banner when it fires.
        viewModel.mainHandler.postDelayed({ toastLayout.visibility = View.GONE }, 4500L)
        // Unlike showPermissionBanner, this hides both the title row and the permission button.
        mVehicleTrackingBinding.firstContainer.findViewById<RelativeLayout>(R.id.layoutTitle).visibility = View.GONE
        mVehicleTrackingBinding.firstContainer.findViewById<TextView>(R.id.permissionBtn).visibility = View.GONE
        mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.textMessage).text = message
    }

    /**
     * Displays the toast banner with an optional title, message and permission button.
     *
     * @param title The title of the banner (nullable). If null, the title section will be hidden.
     * @param message The message of the banner (nullable). If null, the message view will be hidden.
     * @param hidePermissionButton Flag to control showing or hiding the permission button.
     */
    fun showPermissionBanner(
        title: String?,
        message: String?,
        hidePermissionButton: Boolean
    ) {
        // Make toast layout visible
        mVehicleTrackingBinding.firstContainer.visibility = View.VISIBLE

        // Handle message visibility
        if (message != null) {
            // Any non-null message is shown, including an empty one, which differs from
            // showToastMessage.
            mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.textMessage).visibility = View.VISIBLE
        } else {
            mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.textMessage).visibility = View.GONE
        }

        // Handle title visibility
        if (title != null) {
            mVehicleTrackingBinding.separator.findViewById<RelativeLayout>(R.id.layoutTitle).visibility = View.VISIBLE
        } else {
            mVehicleTrackingBinding.separator.findViewById<RelativeLayout>(R.id.layoutTitle).visibility = View.GONE
        }

        // Set texts
        mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.textMessage).text = message
        // Texts are assigned even when their views are hidden, so null clears them.
        mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.textTitle).text = title

        // Set close button listener
        mVehicleTrackingBinding.firstContainer.findViewById<RelativeLayout>(R.id.layoutTitle).findViewById<ImageView>(R.id.crossBtn).setOnClickListener(
            TrackingClickListener(this@VehicleTracking, DEFAULT_FLAG)
        )

        // This method posts no auto-hide, so the banner stays until closed, paused or hidden by
        // hideToastLayout.
        if (hidePermissionButton) {
            mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.permissionBtn).visibility = View.GONE
        } else {
            mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.permissionBtn).visibility = View.VISIBLE
            // A new ClickDispatcher is attached on each call in which the button is shown.
            mVehicleTrackingBinding.separator.findViewById<TextView>(R.id.permissionBtn).setOnClickListener(
                ClickDispatcher(this@VehicleTracking, 23)
            )
        }

        // Handle demo mode and click behavior
        if (!prefHelper.isDemoMode()) {
            // Outside demo mode, the whole banner container becomes clickable. In demo mode this
            // method sets no container listener.
            val actionClick = ActionClickListener(13, null, this@VehicleTracking)
            mVehicleTrackingBinding.firstContainer.setOnClickListener(actionClick)
        }
    }
}

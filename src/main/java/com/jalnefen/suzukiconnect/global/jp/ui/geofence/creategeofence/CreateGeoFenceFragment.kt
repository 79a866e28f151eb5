/*
 * Shows the geofence type picker: it inflates a data-bound layout, fills a recycler with type
 * names from a string array resource, and routes taps to an OpenGeofenceTypeHandler holding this
 * fragment. While resumed, it reshapes the host DashboardActivity's toolbar and registers as a
 * dashboard listener, then unregisters on pause. On detach it resets the toolbar's edit label.
 * Once the view exists, it observes the activity-scoped GeoFenceViewModel. Location flows from the
 * permission request to the settings check to observing updates on the view lifecycle, and a
 * refused permission opens one error dialog at a time.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.geofence.listeners.GeofenceTypeAdapter
import app.geofence.listeners.OpenGeofenceTypeHandler
import app.binding.BaseLayoutBinding
import app.binding.RecyclerBaseBinding2
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.utils.location.LocationViewModel
import app.geofence2.GeoFenceFormState
import app.geofence.list.GeoFenceViewModel
import app.location.LocationSettingsChecker
import app.livedata.LiveDataDispatcher
import app.observer.ObserverCallback
import permission.PermissionManager
import permission.PermissionResult
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import agent.InstanaAgent
import androidx.activity.m_2

class CreateGeoFenceFragment : BaseFragment<BaseLayoutBinding, GeoFenceFormState>(),
    DashboardActivity.DashboardListener {

    /**
     * Set in onAttach by casting the context, so this fragment can only attach to a
     * DashboardActivity; every toolbar and listener call below depends on it.
     */
    lateinit var dashboardActivity: DashboardActivity
    /**
     * Activity-scoped, so fragments of the same activity that also use activityViewModels share
     * this GeoFenceFormState; it is also bound as the layout's view variable.
     */
    val viewModel: GeoFenceFormState by activityViewModels()

    /**
     * Assigned in onViewCreated, so it stays null until the view exists.
     */
    var parentViewModel: GeoFenceViewModel? = null

    private lateinit var geofenceTypeArray: ArrayList<String>
    private lateinit var fragmentGeofenceTypeBinding: RecyclerBaseBinding2
    private var geofenceTypeAdapter: GeofenceTypeAdapter? = null
    /**
     * While non-null, showLocationErrorDialog opens no second dialog; both dialog buttons set it
     * back to null.
     */
    var locationErrorDialog: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentGeofenceTypeBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_geofence_type,
            container,
            false
        )
        // Tying the binding to viewLifecycleOwner rather than the fragment stops LiveData in the
        // layout from updating a view that has been destroyed.
        fragmentGeofenceTypeBinding.lifecycleOwner = viewLifecycleOwner
        fragmentGeofenceTypeBinding.setVariable(BR.view, viewModel)

        // Scoped to this fragment, unlike the form and geofence view models, so location data
        // lives only as long as this fragment.
        locationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]

        val context = activity
        geofenceTypeArray =
            activity?.resources?.getStringArray(R.array.geofence_type_list)?.toList() as ArrayList<String>

        //types adapter
        geofenceTypeAdapter = GeofenceTypeAdapter(context).apply {
            // The adapter gets the same list instance as the fragment's field, and
            // notifyDataSetChanged redraws its rows from it.
            this.geofenceTypeArray = this@CreateGeoFenceFragment.geofenceTypeArray
            notifyDataSetChanged()
        }
        fragmentGeofenceTypeBinding.recyclerView.apply {
            adapter = geofenceTypeAdapter
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
        }

        // Set after the adapter is attached; type taps go to an OpenGeofenceTypeHandler that holds
        // this fragment.
        geofenceTypeAdapter?.onTypeSelected = OpenGeofenceTypeHandler(this)

        InstanaAgent.trackScreen("CreateGeoFenceFragment")
        return fragmentGeofenceTypeBinding.root
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {


        // onResume hides editGeofence, so on detach its text is reset to the edit string; its
        // visibility is left as it is.
        val view = dashboardActivity.toolbar
        view?.findViewById<TextView>(R.id.editGeofence)?.let {
            it.text = activity?.resources?.getString(R.string.edit)
        }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so showNotification is called only while this
        // fragment is resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation is hidden here; nothing in this fragment shows it again.
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        val view = dashboardActivity.toolbar
        view?.apply {
            findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
            findViewById<ConstraintLayout?>(R.id.layoutAbout)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
            findViewById<TextView?>(R.id.updated_time)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility = View.GONE

            // Back icon and title block are shown, and the title is set to the
            // select-geofence-type string.
            findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.screen_title)?.text = activity?.resources?.getString(R.string.title_select_geofence_type)


            findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
                // The back icon hands off to the activity's own back handling.
                dashboardActivity.onBackPressed()
            }


            findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
            "actionbar ti${findViewById<TextView>(R.id.screen_title)}"
        }
        // Registered after the toolbar is set up; onPause removes it.
        dashboardActivity.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolved from the activity's ViewModelProvider, so it is the GeoFenceViewModel instance
        // the activity holds; with no activity this throws "Invalid Activity".
        parentViewModel = (activity?.run {
            ViewModelProvider(this)[GeoFenceViewModel::class.java]
        } ?: throw Exception("Invalid Activity")).apply {
            // Bound to viewLifecycleOwner, so the observer goes away with the view and is added
            // again each time onViewCreated runs.
            geofenceData.observe(viewLifecycleOwner, ObserverCallback(this@CreateGeoFenceFragment, 1))
        }
    }


    /**
     * Non-silent messages go to the activity's notification view; silent ones are matched on
     * alertId, and only alert 100 reads the isSuspensionPopUpShown preference, defaulting to
     * false.
     */
    override fun showNotification(message: NotificationMessage) {
        if (!message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)

        } else {
            when (message.alertId) {
                // silent suspension alert
                100 -> {
                    val isSuspensionPopUpShown = getPreferenceManager().getBoolean("isSuspensionPopUpShown", false)
                    if (isSuspensionPopUpShown == false) {
                    }

                }
            }
        }
    }



    private var locationViewModel: LocationViewModel? = null
    /**
     * Given to LocationSettingsChecker; when it reports location enabled, startLocationUpdate
     * begins observing updates.
     */
    private val locationUpdateCallback = object : LocationSettingsChecker.LocationEnabledCallback {
        override fun onLocationEnabled() {
            startLocationUpdate()
        }
    }

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; it opens app settings and does nothing with the result.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

    }

    /**
     * Takes the fragment as an argument and reaches its dialog field, launcher and activity
     * through it.
     */
    companion object {
        //Location error
        fun showLocationErrorDialog(fragment: CreateGeoFenceFragment) {

            // Opens a dialog only when none is showing and the activity exists and is not
            // finishing, which stops stacked dialogs on repeated refusals.
            if (fragment.locationErrorDialog == null && fragment.activity != null && fragment.activity?.isFinishing?.not() == true) {
                fragment.locationErrorDialog = m_2.showNoLocationDialog(
                    fragment.activity,
                    fragment.activity?.resources?.getString(R.string.failed_to_fetch_location),
                    fragment.activity?.resources?.getString(R.string.couldn_t_confirm_allowance_of_user_location_please_confirm_again),
                    fragment.activity?.resources?.getString(R.string.go_to_settings),
                    {
                        // Cleared before settings open, so a later refusal can show the dialog
                        // again.
                        fragment.locationErrorDialog = null
                        fragment.launcher.launch(Intent(Settings.ACTION_APPLICATION_SETTINGS))
                    },
                    fragment.activity?.resources?.getString(R.string.close),
                    {
                        fragment.locationErrorDialog = null
                        // Close ends the whole hosting activity, not just this screen.
                        fragment.activity?.finish()
                    }
                )
                fragment.locationErrorDialog?.show()
            }
        }

    }

    // Asks for fine location once the view has started; granted, the location check starts updates, otherwise the error dialog opens.
    suspend fun checkLocationPermission() {
        // Only PermissionResult.AllGranted goes on to the settings check; any other result opens
        // the error dialog, and with no activity the check is skipped.
        if (PermissionManager.requestPermissions(this, 1, "android.permission.ACCESS_FINE_LOCATION") is PermissionResult.AllGranted) {
            activity?.let { LocationSettingsChecker(it).checkLocation(locationUpdateCallback) }
        } else showLocationErrorDialog(this)
    }

    /**
     * This can run from the settings callback after the view is gone, so the guard needs a view
     * lifecycle owner that is not DESTROYED before reading viewLifecycleOwner, which throws when
     * there is no view.
     */
    fun startLocationUpdate() {
        "startLocationUpdate : viewLifecycleOwnerLiveData.value : ${viewLifecycleOwnerLiveData?.value}, current state : ${viewLifecycleOwnerLiveData?.value?.lifecycle?.currentState}"
        if (viewLifecycleOwnerLiveData?.value != null && viewLifecycleOwnerLiveData?.value?.lifecycle?.currentState != Lifecycle.State.DESTROYED)
            // Skipped when locationViewModel or its locationUpdates is null; updates go to a
            // LiveDataDispatcher built with this fragment and 2.
            locationViewModel?.let { viewModel ->
                viewModel.locationUpdates?.observe(viewLifecycleOwner, LiveDataDispatcher(this, 2))
            }
    }
}

/*
 * Shows the details of one recorded trip: a list of its points, a map adapter and a header with
 * the trip date and its start and end times. Each resume registers the fragment for dashboard
 * notifications and asks the view model to load the trip named by the tripID argument. The reply
 * comes to onDetailsLoaded, which puts the trip start, each driving-behaviour start and the trip
 * end into one list and passes it to onBehaviourListLoaded. That method fills the adapter, copies
 * the points into an activity-scoped shared view model and rewrites the header. The view model
 * holds this fragment as its target from onCreateView until onDestroyView.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistorydetails

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import agent.InstanaAgent
import app.context.ContextHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import app.base.BaseActivity
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.drivinghistorydetails.AldeNexDetailsViewModel
import app.binding.RecyclerBaseBinding3
import history.BaseDrivingHistoryFragment
import app.aldenex.ui.AldeNexAdapter
import app.aldenex.ui.AldeNexView
import app.livedata.LiveDataObserver
import app.session.DemoModePrefs
import app.tracking.state.LocationListViewModel
import suzuki.app.A017.SzkCnnctJp.R
import timber.log.Timber
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AldeNexDetailsFragment :
    BaseDrivingHistoryFragment<RecyclerBaseBinding3, AldeNexDetailsViewModel>(),
    AldeNexView,
    AldeNexAdapter.ItemSelectListener,
    DashboardActivity.NotificationListener {

    /**
     * Fragment-scoped view model; it also keeps the last details response and the behaviour list
     * between onDetailsLoaded and onBehaviourListLoaded.
     */
    private val viewModel: AldeNexDetailsViewModel by viewModels()
    lateinit var dashboardActivity: DashboardActivity
    lateinit var prefHelper: DemoModePrefs
    lateinit var mFragmentAldeNexDetailsBinding: RecyclerBaseBinding3
    /**
     * Holds the open error dialog, so onError shows at most one at a time.
     */
    var errorDialog: Dialog? = null

    var behaviourLocationList = ArrayList<AldeNexResponse.LocationCoordinateModel>()
    /**
     * Stays zero until onCreateView reads the tripID argument.
     */
    private var tripID: BigInteger = BigInteger.ZERO

    /**
     * While null, the setData call and the map callback in onBehaviourListLoaded are skipped.
     */
    var mapController: AldeNexAdapter? = null

    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Scoped to the activity rather than to this fragment, so the locations written here outlive
     * it; it is assigned in onCreateView.
     */
    private lateinit var aldeNexSharedViewModel: LocationListViewModel
    override fun onItemSelected(
        index: Int,
        model: AldeNexResponse.LocationCoordinateModel,
        from: String
    ) {
    }

    /**
     * A non-empty list hides the empty-state divider, shows the list and hands the points and the
     * details response to the adapter. An empty list does the reverse. In both cases the header is
     * rebuilt from the first trip entry.
     */
    override fun onBehaviourListLoaded(locationCoordinateModelArrayList: ArrayList<AldeNexResponse.LocationCoordinateModel>) {
        if (locationCoordinateModelArrayList.isNotEmpty()) {
            mFragmentAldeNexDetailsBinding.divider.visibility = View.GONE
            mFragmentAldeNexDetailsBinding.recyclerView.visibility = View.VISIBLE
            mapController?.setData(
                locationCoordinateModelArrayList,
                viewModel.detailsResponse
            )

            // Clearing first means a reload replaces the earlier points instead of adding to them;
            // the same list is also stored in savedState under its key.
            aldeNexSharedViewModel.locations.clear()
            aldeNexSharedViewModel.locations.addAll(locationCoordinateModelArrayList)

            aldeNexSharedViewModel.savedState.set(
                aldeNexSharedViewModel.savedStateKey,
                locationCoordinateModelArrayList
            )

        } else {
            mFragmentAldeNexDetailsBinding.divider.visibility = View.VISIBLE
            mFragmentAldeNexDetailsBinding.recyclerView.visibility = View.GONE
        }
        // The callback opens the full map only while the view exists, because requireView throws
        // when there is none.
        mapController?.mapCallback =
            {
                if (view != null) {
                    Navigation.findNavController(requireView()).navigate(
                        R.id.action_navigationFragment_to_fragment_driving_history_full_map,
                        null,
                        null
                    )
                }
            }
        val tripDetails = viewModel.detailsResponse?.result?.data?.tripDetails?.get(0)!!
        // The date is converted from yyyy-MM-dd to yyyy/MM/dd, so dashes become slashes; a date
        // that fails to parse gives an empty part.
        var titleHeader: String =
            tripDetails.tripDate?.let {
                try {
                    val date = SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).parse(it)
                    SimpleDateFormat(
                        "yyyy/MM/dd",
                        Locale.getDefault()
                    ).format(date)
                } catch (e: Exception) {
                    ""
                }
            } + " " +
                    tripDetails.startTime?.let {
                        // Times arrive as UTC in HH:mm and are shown in Tokyo time, nine hours
                        // ahead: "00:30" becomes "09:30" and "23:30" becomes "08:30". A parse
                        // error gives "0".
                        val inputFormat =
                            SimpleDateFormat("HH:mm", Locale.getDefault())
                        val outputFormat =
                            SimpleDateFormat(
                                "HH:mm",
                                Locale.getDefault()
                            )
                        try {
                            inputFormat.timeZone =
                                TimeZone.getTimeZone("UTC")
                            val date =
                                inputFormat.parse(it)
                            date?.let {
                                outputFormat.timeZone =
                                    TimeZone.getTimeZone("Asia/Tokyo")
                                outputFormat.format(date)
                            } ?: "0"
                        } catch (e: ParseException) {
                            "0"
                        }
                    } + " - " +
                    tripDetails.endTime?.let {
                        // Same UTC-to-Tokyo conversion as the start time, so an end of "01:15" is
                        // shown as "10:15".
                        val inputFormat =
                            SimpleDateFormat("HH:mm", Locale.getDefault())
                        val outputFormat =
                            SimpleDateFormat(
                                "HH:mm",
                                Locale.getDefault()
                            )
                        try {
                            inputFormat.timeZone =
                                TimeZone.getTimeZone("UTC")
                            val date =
                                inputFormat.parse(it)
                            date?.let {
                                outputFormat.timeZone =
                                    TimeZone.getTimeZone("Asia/Tokyo")
                                outputFormat.format(date)
                            } ?: "0"
                        } catch (e: ParseException) {
                            "0"
                        }
                    }
        // Replaces the generic trip-details title that onResume set.
        dashboardActivity.showHeaderTitle(titleHeader)
    }

    /**
     * Non-silent notifications are passed to the dashboard to display.
     */
    override fun showNotification(notificationMessage: NotificationMessage) {
        if (notificationMessage.isSilentNotification == false) {
            dashboardActivity.showNotificationView(notificationMessage)
        } else {
            if (notificationMessage.alertId == 100) {
                val isSuspensionPopUpShown = requirePreferenceManager()
                    .getBoolean("isSuspensionPopUpShown", false)
                if (isSuspensionPopUpShown == false) {
                    // Nothing is shown for this alert here.
                }
            }
        }
        // For alert id 15 the fragment pauses and resumes itself, which removes and re-adds the
        // listener, resets the toolbar and runs the trip load again.
        if (notificationMessage.alertId == 15) {
            onPause()
            onResume()
        }
    }

    /**
     * onFinished shows a loading dialog, and this method (like onPause) dismisses it.
     */
    override fun onEmpty() {
        dismissProgressDialog()
    }

    override fun onFinished() {
        showProgress(getString(R.string.loading))
    }

    /**
     * Shows the first error's title and message only when no dialog is open and the activity is
     * still running. The OK action dismisses the dialog and clears the reference, so a later error
     * can open a new one.
     */
    override fun onError(result: ErrorResponse) {
        if (errorDialog == null && activity != null && !activity?.isFinishing!!) {
            errorDialog = m_2.showGenericDialog(
                activity,
                (result.error[0] as ErrorResponse.Error).errorTitle,
                (result.error[0] as ErrorResponse.Error).errorMessage,
                getString(R.string.okay),
                {
                    errorDialog?.dismiss()
                    errorDialog = null
                },
                null,
                null
            )
            errorDialog?.show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a DashboardActivity; the cast throws for any other activity.
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mFragmentAldeNexDetailsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_driving_history_details,
            container,
            false
        )
        mFragmentAldeNexDetailsBinding.lifecycleOwner = viewLifecycleOwner

        // Creates the view model before the pending bindings run
        viewModel
        mFragmentAldeNexDetailsBinding.executePendingBindings()

        viewModel.target = this
        // The argument's text must be an integer; a missing argument becomes the text "null",
        // which does not parse.
        tripID = arguments?.get("tripID").toString().toBigInteger()

        // The shared view model comes from the activity's provider; without an attached activity
        // this throws.
        aldeNexSharedViewModel = activity?.run {
            ViewModelProvider(this)[LocationListViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        InstanaAgent.trackScreen("AldeNexDetailsFragment")
        return mFragmentAldeNexDetailsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.target = null
    }


    /**
     * The listener is registered only between onResume and onPause, so notifications reach only a
     * resumed fragment; any progress dialog is closed when the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
        dashboardActivity.removeListener(this)
    }

    /**
     * Hides the toolbar items other screens use, sets a generic title, routes the toolbar back
     * icon to the same handler as system back, and loads the trip again on every resume.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.addListener(this)
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.editGeofence)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            View.GONE
        activity?.resources?.getString(R.string.trip_details)?.let {
            dashboardActivity.showHeaderTitle(
                it
            )
        }
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            backPressedCallback.handleOnBackPressed()
        }
        if (!prefHelper.isDemoMode()) {
            viewModel.aldeNexDetails(tripID)
        } else
            if (activity != null) {
                val fragmentActivity = requireActivity()
                // Creates the shared holder once, guarded by its lock
                if (ContextHolder.instance == null) {
                    synchronized(ContextHolder.lock) {
                        if (ContextHolder.instance == null) {
                            ContextHolder.instance = ContextHolder(fragmentActivity)
                        }
                    }
                }
                ContextHolder.instance!!
                if (viewModel.target != null) {
                    viewModel.aldeNexDetails(tripID)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once the map engine reports its start, the trip list gets its adapter, which is also the
        // map controller.
        (activity as BaseActivity<*, *>).mapResultLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 2)
        )
        // Registered with the view lifecycle, so the callback is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        dashboardActivity.hideSupportIcon()
    }

    /**
     * Pops this screen off the navigation back stack when a view exists, then calls onDetach.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (view != null) {
                Navigation.findNavController(requireView()).popBackStack()
            }
            onDetach()
        }
    }

    /**
     * Builds the point list in a fixed order: trip start with no behaviour ID, then the first
     * start position of each driving behaviour with its ID and start time, then the trip end with
     * no ID. For example, two behaviours give four points. The list is reset first, so a repeated
     * load does not keep old points.
     */
    override fun onDetailsLoaded(result: AldeNexDetailsResponse?) {
        viewModel.detailsResponse = result
        viewModel.drivingBehaviourList = arrayListOf()

        if (viewModel.detailsResponse?.result?.data?.tripDetails?.get(0)?.startPositionList?.size!! > 0) {
            viewModel.detailsResponse?.result?.data?.tripDetails?.get(0)?.startPositionList?.get(0)?.run {
                viewModel.addBehaviourLocation(null, this, viewModel.detailsResponse?.result?.data?.tripDetails?.get(0)?.startTime)
            }
        }

        if (viewModel.detailsResponse?.result?.data?.driverReport?.driverBehaviourDetails?.size!! > 0) {
            viewModel.detailsResponse?.result?.data?.driverReport?.driverBehaviourDetails!!.forEach { details ->
                details.startPositionList?.get(0)?.run {
                    viewModel.addBehaviourLocation(details.behaviourID, this, details.startTime)
                }
            }
        }
        viewModel.detailsResponse?.result?.data?.tripDetails?.get(0)?.endPositionList?.get(0)?.run {
            viewModel.addBehaviourLocation(null, this, viewModel.detailsResponse?.result?.data?.tripDetails?.get(0)?.endTime)
        }
        // Goes through the target, so nothing is shown after onDestroyView has cleared it.
        viewModel.target?.onBehaviourListLoaded(viewModel.drivingBehaviourList)
    }

}

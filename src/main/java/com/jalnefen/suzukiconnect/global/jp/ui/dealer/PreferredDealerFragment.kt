/*
 * Shows the details of one dealer passed in through navigation arguments: name, phone number,
 * address, up to two link cards and a fixed, non-interactive map centred on the dealer.
 * onViewCreated copies the argument data into the views. The map is built only after the host
 * activity's mapResultLiveData reports 0; setupMap then places a label and moves the camera.
 * onClick sends taps to a web view destination, to Google Maps or to the dialer, unless demo mode
 * is on. Lifecycle callbacks are forwarded to mapView, while onResume, onPause and onDestroyView
 * reconfigure the shared DashboardActivity toolbar and register or remove this fragment as its
 * notification listener.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dealer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.base.BaseActivity
import app.binding.CardPairBinding
import navigation.BaseViewModelFragment
import app.navigation.DestPreferredDealerFragmentToDestDealerWebViewFragment
import app.navigation.PreferredDealerFragmentArgs
import app.session.DemoModePrefs
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dealer.PreferredDealerViewModel
import com.bratetor.android.zms.maps.CameraUpdateFactory
import com.bratetor.android.zms.maps.MapView
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.LabelOptions
import com.bratetor.android.zms.maps.model.LatLng
import suzuki.app.A017.SzkCnnctJp.R
import agent.InstanaAgent

class PreferredDealerFragment : BaseViewModelFragment<CardPairBinding, PreferredDealerViewModel>(),
    View.OnClickListener, DashboardActivity.NotificationListener {
    /**
     * Assigned in onCreateView. Every later use assumes that onCreateView has already run.
     */
    internal lateinit var binding: CardPairBinding
    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and are not the
     * activity's instances.
     */
    private val dealerViewModel: PreferredDealerViewModel by viewModels()
    private val dashboardViewModel: DashboardViewModel by viewModels()

    private lateinit var dashboardActivity: DashboardActivity
    /**
     * callDetails is nullable, so every field is read through ?. and a missing argument leaves the
     * views empty instead of throwing.
     */
    private val detailsHolder : PreferredDealerFragmentArgs  by navArgs()
    /**
     * Stays null until the map engine reports success, so each lifecycle forward through mapView?.
     * does nothing before then.
     */
    internal var mapView: MapView? = null

    internal var zdcMap: ZDCMap? = null
    lateinit var prefHelper: DemoModePrefs

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if any other activity hosts this fragment. onResume, onPause and
        // onDestroyView all rely on this field being set here.
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preferred_dealer, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        // Registers this fragment with the dealer view model before the view is returned.
        dealerViewModel.setListener(this@PreferredDealerFragment)
        InstanaAgent.trackScreen("PreferredDealerFragment")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)

        // The zoom controls inside the map layout are hidden because setupMap locks the zoom.
        binding.divider.findViewById<ConstraintLayout>(R.id.zoomingContainer).visibility = View.GONE

        // The host BaseActivity reports through LiveData whether the map engine loaded; on success
        // the map view's map goes to setupMap, as on the other map screens.
        val baseActivity = activity as BaseActivity<*, *>
        baseActivity.mapResultLiveData.observe(viewLifecycleOwner, Observer<Int?> { result ->
            // 0 means the map engine loaded; the map view then hands its map to setupMap.
            if (result == 0) {
                mapView = binding.divider.findViewById(R.id.mapViewGeoFence)
                mapView?.onCreate(savedInstanceState)
                mapView?.getMapAsync { mMap -> setupMap(mMap) }
            }
        })

        binding.firstCardView.setOnClickListener(this)
        binding.secondCardView.setOnClickListener(this)
        binding.fourthTextView.setOnClickListener(this)
        binding.thirdTextView.setOnClickListener(this)

        binding.secondTextView.text = detailsHolder.callDetails?.name
        // An empty or null address hides the map container (divider), the directions text and the
        // address rows together.
        if(detailsHolder.callDetails?.address.isNullOrEmpty()){
            binding.divider.visibility = View.GONE
            binding.fourthTextView.visibility = View.GONE
            binding.fifthTextView.visibility = View.GONE
            binding.firstTextView.visibility = View.GONE
        }
        binding.thirdTextView.text = detailsHolder.callDetails?.contactNo
        binding.firstTextView.text = detailsHolder.callDetails?.address
        if(detailsHolder.callDetails?.urlLink.isNullOrEmpty())
            binding.firstCardView.visibility = View.GONE
        // The second card needs both a non-empty urlLink2 and an isPrimary other than 0. For
        // example, isPrimary 0 hides the card even when urlLink2 is set.
        if(detailsHolder.callDetails?.urlLink2.isNullOrEmpty() || detailsHolder.callDetails?.isPrimary == 0)
            binding.secondCardView.visibility = View.GONE
    }

    /**
     * Runs from the getMapAsync callback. mMap may be null; every call uses ?., so a null map
     * leaves the screen without a map instead of failing.
     */
    fun setupMap(mMap: ZDCMap?) {
        zdcMap = mMap
        zdcMap?.mapType = "its-mo"
        zdcMap?.uiSettings?.changeUiType(1)
        zdcMap?.uiSettings?.setScaleBarEnable(false)
        zdcMap?.uiSettings?.isZoomControlsEnabled = false
        zdcMap?.uiSettings?.isScrollGesturesEnabled = false
        zdcMap?.uiSettings?.isTiltGesturesEnabled = false
        zdcMap?.uiSettings?.isZoomGesturesEnabled = false
        zdcMap?.uiSettings?.setCenterMarkerEnable(false)
        zdcMap?.uiSettings?.setCompassEnabled(false)
        zdcMap?.uiSettings?.isMyLocationButtonEnabled = false
        zdcMap?.uiSettings?.setAllGesturesEnabled(false)
        zdcMap?.setOnMarkerClickListener { false }
        // Setting the same minimum and maximum locks the zoom at 14, which matches the camera zoom
        // used below.
        zdcMap?.setMaxZoomLevel(14.0)
        zdcMap?.setMinZoomLevel(14.0)

        val dealerLatitude = detailsHolder.callDetails?.latitude
        val dealerLongitude = detailsHolder.callDetails?.longitude
        if (!dealerLatitude.isNullOrEmpty() && !dealerLongitude.isNullOrEmpty()){
            val myLatLng = LatLng(dealerLatitude.toDouble(), dealerLongitude.toDouble())
            // The resource bitmap is cut to the sizes that m_2.convertDipToPx returns for 18 and
            // 20, which become its width and height.
            val mBitmap1 =
                BitmapFactory.decodeResource(activity?.resources, R.drawable.icon_location2x)

            //bitmap resize
            val mImageBitmap1 = ThumbnailUtils.extractThumbnail(
                mBitmap1,
                m_2.convertDipToPx(requireContext(), 18),
                m_2.convertDipToPx(requireContext(), 20)
            )

            // The label is non-clickable, and the marker click listener above returns false, so
            // taps on the map have no effect.
            val label = LabelOptions()
                .position(myLatLng)
                .addIcon(mImageBitmap1)
                .clickable(false)
            zdcMap?.addLabel(label)

            // The camera jumps without animation to the dealer at zoom 14.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(myLatLng, 14.0)
            cameraUpdate?.let { zdcMap?.moveCamera(it) }
        }
    }

    override fun onClick(view: View?) {
        // In demo mode all four actions go to m_2.showDemoModeError instead of navigating, dialling or opening
        // maps. Clicks on any other view do nothing.
        if (prefHelper.isDemoMode()) {
            if (view?.id == binding.firstCardView.id
                || view?.id == binding.secondCardView.id
                || view?.id == binding.thirdTextView.id
                || view?.id == binding.fourthTextView.id
            ) {
                if (prefHelper.isDemoMode()) {
                    m_2.showDemoModeError(requireContext())
                }
            }
        } else {
            when (view?.id) {
                binding.secondCardView.id -> {
                    // The second card sets the flag to 1 and the first card sets it to 0. This is
                    // the only difference between the two navigations, and both pass the same
                    // callDetails object to the web view destination.
                    detailsHolder.callDetails?.isUrlInspectionClickedOrDealer = 1
                    detailsHolder.callDetails?.let {
                        val action = DestPreferredDealerFragmentToDestDealerWebViewFragment(it)
                        NavHostFragment.findNavController(this).navigate(action)
                    }
                }
                binding.firstCardView.id -> {
                    detailsHolder.callDetails?.isUrlInspectionClickedOrDealer = 0
                    detailsHolder.callDetails?.let {
                        val action = DestPreferredDealerFragmentToDestDealerWebViewFragment(it)
                        NavHostFragment.findNavController(this).navigate(action)
                    }
                }
                binding.fourthTextView.id -> {
                    // Both coordinates must be non-empty. Otherwise the user sees
                    // dealer_location_not_found.
                    if(detailsHolder.callDetails?.latitude != null && !detailsHolder.callDetails?.latitude.isNullOrEmpty() && detailsHolder.callDetails?.longitude != null && !detailsHolder.callDetails?.longitude.isNullOrEmpty()){
                        val gmmIntentUri = Uri.parse("geo:${detailsHolder.callDetails?.latitude?.toDouble()}," + "${detailsHolder.callDetails?.longitude?.toDouble()}?q=" +"${detailsHolder.callDetails?.latitude?.toDouble()}," +"${detailsHolder.callDetails?.longitude?.toDouble()}")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        // Restricting the intent to the Google Maps package makes resolveActivity
                        // return null when that app is absent. A null activity also ends the chain
                        // at null, and both cases show g_maps_not_found.
                        mapIntent.setPackage("com.google.android.apps.maps")
                        activity?.packageManager?.let { packageManager ->
                            mapIntent.resolveActivity(packageManager)
                        }?.let {
                            startActivity(mapIntent)
                        } ?: kotlin.run {
                            Toast.makeText(activity, activity?.resources?.getString(R.string.g_maps_not_found), Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(activity, activity?.resources?.getString(R.string.dealer_location_not_found), Toast.LENGTH_SHORT).show()
                    }
                }
                binding.thirdTextView.id -> {
                    val phone = detailsHolder.callDetails?.contactNo.toString()
                    dashboardViewModel.refreshDashboard("D", true)
                    dashboardViewModel.refreshDashboard("D", true)
                    val intent = Intent()
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call, so no call permission is needed.
                    intent.action = Intent.ACTION_DIAL
                    intent.data = Uri.parse("tel:$phone")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The map view needs its host's lifecycle events; each forward below is a no-op while mapView
     * is null.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * By this point onDestroyView has normally set mapView to null already, so this call only
     * reaches a map view that was never released there.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so notifications reach this fragment only while it
        // is resumed.
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screen_title)?.text = ""
        dashboardActivity.removeListener(this)
        mapView?.onPause()
    }

    /**
     * Sets up the shared toolbar for this screen: it hides the bottom navigation, the icons and
     * the small title, and shows the big preferred_dealer_title text and the back button.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getSupportImageView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout?>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView?>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout?>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout?>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text = activity?.resources?.getString(R.string.preferred_dealer_title)
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout?>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        // The toolbar back button follows the same steps as backCallback: it navigates up only
        // while a view exists, then calls onDetach.
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            if (view != null) {
                Navigation.findNavController(requireView()).navigateUp()
            }
            onDetach()
        }
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the toolbar parts again, including the big title and the back button, so the next
        // screen starts from that hidden state and must show what it needs.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout?>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView?>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout?>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout?>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout?>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        // The map is cleared first, then the view is destroyed and dropped. Later onDestroy,
        // onLowMemory or onSaveInstanceState calls then skip the destroyed map view.
        zdcMap = null
        mapView?.onDestroy()
        mapView = null
    }

    override fun showNotification(notificationMessage: NotificationMessage) {
        // A non-silent message is handed to the activity to display. Silent messages go to the
        // else branch.
        if (!notificationMessage.isSilentNotification) {
            dashboardActivity.showNotificationView(notificationMessage)
        } else {
            if (notificationMessage.alertId != null && notificationMessage.alertId == 100) {
                if (requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false) {
                }
            }
        }
    }

    /**
     * The callback is created enabled (true), so it replaces the default back handling for as long
     * as the view exists.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (view != null) {
                Navigation.findNavController(requireView()).navigateUp()
            }
            onDetach()
        }
    }
}

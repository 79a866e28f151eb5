package com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation

import app.binding.WebViewBinding
import app.session.DemoModePrefs
import app.terms.HiltPrivacyTermsWebFragment
import app.terms.PrivacyTermsWebViewClient

import menu.MenuUiState

import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsWebViewModel

import util.StringFormatter

import constants.NotificationCategory

import agent.InstanaAgent

import suzuki.app.A017.SzkCnnctJp.R

class PrivacyTermsWebFragment : HiltPrivacyTermsWebFragment<WebViewBinding, PrivacyTermsWebViewModel>(),
    View.OnClickListener, DashboardActivity.NotificationListener {

    /**
     * Read through isDemoMode in onResume and urlFor, so it must be set before the fragment
     * resumes. Nothing in this class assigns it.
     */
    lateinit var prefHelper: DemoModePrefs

    private lateinit var dashboardActivity: DashboardActivity
    internal lateinit var binding: WebViewBinding
    /**
     * Set in onViewCreated, which throws rather than leave it null, so the !! reads in onResume
     * depend on that call order. selectedIndex picks the page and isPrimaryVehicle picks primary
     * or secondary terms.
     */
    private var menuState: MenuUiState? = null

    private val viewModel by viewModels<PrivacyTermsWebViewModel>()

    /**
     * Backed by the lateinit field set in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    val requireDashboardActivity: DashboardActivity
        get() = dashboardActivity

    override fun showNotification(message: NotificationMessage) {
        // Non-silent messages go to the dashboard to display. This runs only while the fragment is
        // registered as a listener.
        if (!message.isSilentNotification) {
            requireDashboardActivity.showNotificationView(message)
        } else if (message.alertId == 100) {
            requirePreferenceManager().getBoolean(
                "isSuspensionPopUpShown",
                false
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a DashboardActivity.
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // inflate the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacytermweb, container, false)
        // Uses the view lifecycle rather than the fragment's, so bindings stop when the view is
        // destroyed even if the fragment instance stays on the back stack.
        binding.lifecycleOwner = this.viewLifecycleOwner

        viewModel.attachView(this)
        InstanaAgent.trackScreen("PrivacyTermsWebFragment")
        // return the view
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the toolbar items that onResume changed, including ivBack and screenBigTitle,
        // which it made visible, and blanks the title so the next screen does not inherit it.
        // Bottom navigation and the primary icon stay hidden.
        requireDashboardActivity.bottomNavigation?.visibility = View.GONE
        requireDashboardActivity.primaryIconView?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""

        requireDashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
    }

    private val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // navigateUp runs only while a view exists, because requireView throws otherwise.
                if (view != null) Navigation.findNavController(requireView()).navigateUp()
                onDetach()
            }
        }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so showNotification is reached only while the
        // fragment is in the foreground.
        requireDashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reapplies the title and back button
        // and reloads the page.
        requireDashboardActivity.bottomNavigation?.visibility = View.GONE
        requireDashboardActivity.primaryIconView?.visibility = View.GONE

        // show / hide appropriate views
        requireDashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
        requireDashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text = run {
            val operationFlag = menuState?.selectedIndex!!
            // the demo mode always shows the primary terms
            if (prefHelper.isDemoMode()) {
                // This changes the shared menuState, not just the title. Later reads of
                // isPrimaryVehicle in this fragment see true while in demo mode.
                menuState?.isPrimaryVehicle = true
            }
            activity?.let {
                // Example: TERMS_OF_SERVICE outside demo mode, with isPrimaryVehicle false, gives
                // the secondary terms title. An index that matches none of the cases gives an
                // empty title.
                when (operationFlag) {
                    NotificationCategory.SECOND_SECTION -> it.getString(R.string.privacy_policy)
                    NotificationCategory.TERMS_OF_SERVICE ->
                        if (menuState?.isPrimaryVehicle == true) it.getString(R.string.terms_of_services) else it.getString(
                            R.string.terms_of_services_for_secondary
                        )

                    0 -> it.getString(R.string.copyright)
                    else -> ""
                }
            }
        }
        requireDashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        requireDashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        requireDashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE

        // Sends the toolbar back icon through the activity's back dispatch, which reaches
        // backCallback while this view is alive.
        requireDashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireDashboardActivity.addListener(this)

        val msg = activity?.resources?.getString(R.string.progress_loading_text)
        // The success path below returns without calling scheduleProgressDismiss. Only the error
        // path calls it here.
        showProgress(msg)

        // show / hide the web page
        m_2.clearWebView(binding.webView)
        // A null or empty URL falls through to the error view. For an unknown index, urlFor
        // returns an empty string rather than null, so the isNotEmpty check sends it there.
        if (urlFor(menuState?.selectedIndex!!) != null) {
            if (urlFor(menuState?.selectedIndex!!).toString().isNotEmpty()) {
                binding.urlErrorView.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
                // perform the request
                binding.webView.loadUrl(urlFor(menuState?.selectedIndex!!)!!)
                "URL :" + urlFor(menuState?.selectedIndex!!)!!
                return
            }
        }
        // Reached only when there is no usable URL. It swaps the web view for urlErrorView and
        // shows a long, vertically centred toast with url_not_found in the custom_toast layout.
        scheduleProgressDismiss()
        binding.webView.visibility = View.GONE
        binding.urlErrorView.visibility = View.VISIBLE
        val context: Context = requireContext()
        val message = resources.getString(R.string.url_not_found)
        val inflater = LayoutInflater.from(context)
        val layout: View = inflater.inflate(R.layout.custom_toast, null)
        (layout.findViewById(R.id.textMessage) as TextView).text = message
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if there is no activity or obtain yields null, so menuState is non-null from here
        // on.
        menuState = activity?.let { StringFormatter.obtain(it, MenuUiState::class.java) as MenuUiState? }
            ?: throw Exception("Invalid Activity")
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // added again if the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)


        // JavaScript and built-in zoom are set on each view creation, before onResume loads a
        // page.
        binding.webView.webViewClient = PrivacyTermsWebViewClient(this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true

        "OperatonFlag : ${menuState?.selectedIndex!!} \nisPrimaryVehicleFlag : ${menuState?.isPrimaryVehicle!!}"
        binding.scrollView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

            }
        })
    }

    /**
     * Uses the same three cases as the title in onResume. In demo mode, terms of service always
     * gives primaryTncUrl. Otherwise isPrimaryVehicle picks the primary or secondary terms URL.
     */
    private fun urlFor(operationFlag: Int) = when (operationFlag) {
        NotificationCategory.SECOND_SECTION -> {
            menuState?.privacyTermsData?.privacyPolicyUrl
        }
        NotificationCategory.TERMS_OF_SERVICE -> {
            if(prefHelper.isDemoMode()){
                menuState?.privacyTermsData?.primaryTncUrl
            }else {
                if (menuState?.isPrimaryVehicle == true) {
                    menuState?.privacyTermsData?.primaryTncUrl

                } else {
                    if (menuState != null) {
                        menuState?.privacyTermsData?.secondaryTncUrl
                    } else
                        null
                }
            }
        }
        0 -> {
            menuState?.privacyTermsData?.copyRightUrl
        }
        else ->
            ""
    }
}

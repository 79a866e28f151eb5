/*
 * Shows a dealer or service-appointment web page in a WebView inside DashboardActivity and
 * rearranges that activity's toolbar around it. onAttach keeps the host activity, and onCreateView
 * inflates and binds the layout. onViewCreated then sets up the WebView client, picks one of two
 * URLs from the navigation arguments, and wires the four bottom icons and the back callback. After
 * each page finishes, the client colours the back and forward icons and runs formScript; while a
 * page loads, the toolbar title shows a loading text and then the URL. onResume shows the refresh
 * and close controls and registers for notifications; onPause unregisters, and onDestroyView hides
 * the toolbar controls again.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dealer

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dealer.PreferredDealerViewModel
import app.binding.WebViewBaseBinding
import navigation.BaseFragment
import app.navigation.DealerWebViewBackShareListener
import app.navigation.DealerWebViewFragmentArgs
import app.navigation.DealerWebViewNavClickListener
import app.navigation.DealerWebViewReloadChromeListener
import navigation.JavascriptResultCallback
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import androidx.activity.m_2

/**
 * Besides hosting the page, the class receives dashboard notifications through
 * DashboardActivity.NotificationListener. The View.OnClickListener it implements handles no ids,
 * so the icons use their own listener objects instead.
 */
class DealerWebViewFragment : BaseFragment<WebViewBaseBinding, PreferredDealerViewModel>(),
    View.OnClickListener, DashboardActivity.NotificationListener {


    /**
     * Scoped to this fragment. It is bound into the layout as BR.view and given this fragment
     * through attachView before the view is returned.
     */
    val viewModel: PreferredDealerViewModel by viewModels()
    /**
     * The callDetails argument carries urlLink, urlLink2 and the isUrlInspectionClickedOrDealer
     * selector that onViewCreated uses to decide what to load.
     */
    val callDetailsArgs: DealerWebViewFragmentArgs by navArgs()
    /**
     * Set in onAttach by casting the context, so hosting this fragment in any activity other than
     * DashboardActivity throws ClassCastException there.
     */
    lateinit var dashboardActivity: DashboardActivity
    lateinit var binding: WebViewBaseBinding
    /**
     * Activity-scoped, so it is the same instance other fragments of the dashboard see. It stays
     * null if the fragment has no activity when onViewCreated runs.
     */
    private var dashboardSharedViewModel: DashboardSharedViewModel? = null
    /**
     * Starts empty and gets one assignment statement appended per appointment entry. On the
     * urlLink path it stays empty, and that empty script still runs after every page.
     */
    private var formScript = ""
    /**
     * Enabled from construction and registered against viewLifecycleOwner, so it takes every back
     * press while the view exists and is removed with the view.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The view check matters because requireView throws once the view is gone.
                if (view != null)
                    requireView().findNavController().navigateUp()
                onDetach()
            }
        }

    /**
     * DashboardActivity calls this only between addListener in onResume and removeListener in
     * onPause. The banner appears only for non-silent messages, and a null message makes the !!
     * throw NullPointerException.
     */
    override fun showNotification(notificationMessageModel: NotificationMessage?) {
        if (!notificationMessageModel?.isSilentNotification!!)
            dashboardActivity.showNotificationView(notificationMessageModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    override fun onClick(view: View?) {
        when (view?.id) {

        }

    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_dealer_webview,
                container,
                false
            )
        // Using the view lifecycle stops the binding's observers when the view is destroyed, even
        // if the fragment instance survives on the back stack.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.setVariable(BR.view, viewModel)
        viewModel.attachView(this)
        InstanaAgent.trackScreen("DealerWebViewFragment")
        return binding.root
    }

   override fun onDestroy() {
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility =
            View.GONE
        super.onDestroy()
    }

    /**
     * Every toolbar control that onResume can show is set to GONE here, along with the bottom
     * navigation and primary icon, and the big title is cleared. The next screen therefore starts
     * from a bare toolbar and shows what it needs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
    }

    /**
     * Pairs with addListener in onResume, so notifications stop reaching this fragment while it is
     * not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.text = ""
        dashboardActivity.removeListener(this)
    }


    /**
     * This runs on every return to the foreground, so the toolbar layout and the close and refresh
     * listeners are applied again each time rather than once.
     */
    override fun onResume() {
        super.onResume()

        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<RelativeLayout>(R.id.notification)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        // The close icon uses the same listener class as iconTwo, but with index 0 instead of 1.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(
            DealerWebViewNavClickListener(this, 0)
        )


        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)?.setOnClickListener(
            DealerWebViewReloadChromeListener(this, 0)
        )
        dashboardActivity.addListener(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        "DealerWebViewFragment urlLink :${callDetailsArgs.callDetails.urlLink}".funLogger()
        // ViewModelProvider keyed on the activity returns the instance already holding the
        // dashboard response that the form script reads.
        dashboardSharedViewModel =
            activity?.let { ViewModelProvider(it)[DashboardSharedViewModel::class.java] }
        // Both icons start grey before any page has loaded; onPageFinished recolours them from the
        // WebView history.
        activity?.resources?.let {
            binding.iconOne.setColorFilter(
                it.getColor(
                    R.color.grey,
                    activity?.theme
                )
            )
        }
        activity?.resources?.let {
            binding.iconTwo.setColorFilter(
                it.getColor(
                    R.color.grey,
                    activity?.theme
                )
            )
        }

        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""

        // JavaScript must be on for evaluateJavascript to fill the form. DOM storage is needed for
        // pages that use localStorage.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Failed loads end through the same scheduleProgressDismiss call as finished
                // pages, so an error takes the same exit as a successful load.
                scheduleProgressDismiss()

            }

            // After each load, the icons follow the history: dnMenuArrowColor when a step is
            // possible, grey otherwise. On the first page both icons are grey. After following a
            // link, back is coloured and forward is grey. After going back once, back is grey and
            // forward is coloured.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                view?.title?.funLogger()
                if (binding.webView.canGoBack()) {

                    activity?.resources?.let {
                        binding.iconOne.setColorFilter(
                            it.getColor(
                                R.color.dnMenuArrowColor,
                                activity?.theme
                            )
                        )
                    }

                } else {

                    activity?.resources?.let {
                        binding.iconOne.setColorFilter(
                            it.getColor(
                                R.color.grey,
                                activity?.theme
                            )
                        )
                    }

                }

                if (binding.webView.canGoForward()) {

                    activity?.resources?.let {
                        binding.iconTwo.setColorFilter(
                            it.getColor(
                                R.color.dnMenuArrowColor,
                                activity?.theme
                            )
                        )
                    }

                } else {

                    activity?.resources?.let {
                        binding.iconTwo.setColorFilter(
                            it.getColor(
                                R.color.grey,
                                activity?.theme
                            )
                        )
                    }

                }
                // This runs after every finished page, not only the first, so the fill statements
                // are applied again on each page the WebView completes.
                binding.webView.evaluateJavascript(
                    formScript,
                    JavascriptResultCallback()
                )
                scheduleProgressDismiss()

            }

            // The error is logged and the handler cancelled, so the page with the rejected
            // certificate is not shown and the title keeps the loading text.
            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {

                "onReceivedSslError : error : $error, certificate : ${error?.certificate},  primaryError : ${error?.primaryError}".funLogger()
                setTitleText(activity?.resources?.getString(R.string.loading))
                handler?.cancel()
            }

            // The loading text is shown at once. launchWhenStarted then swaps it for the URL only
            // while the fragment is at least STARTED, and a null or empty URL leaves the loading
            // text in place.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setTitleText(activity?.resources?.getString(R.string.loading))
                lifecycleScope.launchWhenStarted {
                    url?.let {
                        if (it.isNotEmpty()) {
                            dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =
                                it

                        }

                    }

                }
            }
        }
        setTitleText(activity?.resources?.getString(R.string.loading))

        // isUrlInspectionClickedOrDealer picks which page loads: 1 loads urlLink2 with the form
        // script, 0 loads urlLink. Any other value loads nothing.
        if (callDetailsArgs.callDetails.urlLink2 != null) {
            if (callDetailsArgs.callDetails?.isUrlInspectionClickedOrDealer==1) {
                // Builds a script that fills the appointment form fields once the page has loaded
                val size: Int =
                    dashboardSharedViewModel?.dashBoardResponse?.result?.data?.webPageServiceAppointmentData?.size ?: 0
                // For example, the entries (name, O'Neil) and (tel, 123) give:
                // document.forms[0].name.value = 'O\'Neil';document.forms[0].tel.value = '123';.
                // With no entries, size is 0, so the loop does not run and formScript stays empty.
                for (i in 0 until size) {
                    val url =
                        dashboardSharedViewModel?.dashBoardResponse?.result?.data?.webPageServiceAppointmentData?.get(
                            i
                        )?.key
                    // escaped so the value cannot break out of the quoted JavaScript string
                    val value =
                        dashboardSharedViewModel?.dashBoardResponse?.result?.data?.webPageServiceAppointmentData?.get(
                            i
                        )?.value
                            ?.replace("\\", "\\\\")
                            ?.replace("'", "\\'")
                            ?.replace("\n", "\\n")
                            ?.replace("\r", "\\r")
                    // Each key is used as a field name on the page's first form. A null value is
                    // concatenated as the text null, so the field receives 'null'.
                    formScript = "$formScript" + "document.forms[0]." + url + ".value = '" + value + "';"
                    formScript.funLogger()
                }
                m_2.clearWebView(binding.webView)
                // callDetails is a property read again here, so the earlier null check does not
                // smart-cast, which is why !! is used.
                binding.webView.loadUrl(callDetailsArgs.callDetails.urlLink2!!)

            }

        }

        // This check is independent of the urlLink2 block. With selector 1 and both links set,
        // only urlLink2 loads. With selector 0, only urlLink loads.
        if (callDetailsArgs.callDetails.urlLink != null) {
            if (callDetailsArgs.callDetails?.isUrlInspectionClickedOrDealer==0) {
                m_2.clearWebView(binding.webView)
                binding.webView.loadUrl(callDetailsArgs.callDetails.urlLink!!)

            }


        }

        // Each icon gets a listener object holding this fragment and an index. The same class is
        // reused with 0 or 1 for different icons.
        binding.iconOne.setOnClickListener(DealerWebViewBackShareListener(this, 0))
        binding.iconTwo.setOnClickListener(DealerWebViewNavClickListener(this, 1))
        binding.iconThree.setOnClickListener(DealerWebViewReloadChromeListener(this, 1))
        binding.iconFour.setOnClickListener(DealerWebViewBackShareListener(this, 1))
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack callbacks.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

    }
    /** Shows text as the toolbar's big title while a page loads. */
    fun setTitleText(text: String?) {
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text = text
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}

/**
 * File-private, so only this file logs through it. Every message, including URLs and the built
 * form script, goes to Logcat at debug level under the fragment's tag.
 */
private fun String.funLogger() {
    Log.d("DealerWebViewFragment", this)
}

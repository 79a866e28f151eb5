/*
 * Shows a web page in a WebView, taking the address from the navigation arguments, and controls
 * the host DashboardActivity's shared toolbar while it is on screen. onAttach stores the activity,
 * onCreateView inflates the data-bound layout and connects the view model, and onViewCreated sets
 * up the WebView, its client and the four icon buttons before loading the URL. The WebViewClient
 * callbacks show a progress indicator when a page starts and write the URL into the toolbar title.
 * When a page finishes or fails, they schedule the indicator's dismissal, and on finish they also
 * recolor the back and forward icons from the history state. onResume, onPause and onDestroyView
 * set and reset toolbar views and add or remove this fragment as a notification listener.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.dealer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs

import agent.InstanaAgent

import navigation.BaseFragment
import app.navigation.DealerWebPageNavClickListener
import app.navigation.DealerWebPageReloadChromeListener
import app.navigation.DealerWebViewFragmentArgs

import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dealer.PreferredDealerViewModel

import app.binding.WebViewBaseBinding

import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R
import androidx.activity.m_2

/**
 * Fragment for displaying a preferred dealer web page using WebView.
 *
 * This fragment:
 * - Loads a URL in a WebView with loading indicator
 * - Provides navigation controls (Back, Forward, Reload)
 * - Pops the back stack on hardware back
 * - Receives navigation arguments (DealerWebViewFragmentArgs)
 */
class DealerWebPageFragment : BaseFragment<WebViewBaseBinding, PreferredDealerViewModel>(),
    View.OnClickListener,
    DashboardActivity.NotificationListener {

    /**
     * Set in onCreateView and read by onViewCreated, the icon listeners and the WebView callbacks;
     * reading it before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WebViewBaseBinding

    /**
     * Scoped to this fragment by viewModels(); onCreateView passes it to the layout and registers
     * this fragment as its listener.
     */
    private val viewModel: PreferredDealerViewModel by viewModels()

    /**
     * Resolved lazily from the fragment's arguments bundle; callDetails.urlLink is the address
     * loaded in onViewCreated.
     */
    private val navigationArgs: DealerWebViewFragmentArgs by navArgs()

    /**
     * Set in onAttach by casting the context, so any host other than DashboardActivity throws
     * ClassCastException there; every lifecycle method below uses it to reach the shared toolbar
     * and bottom navigation.
     */
    lateinit var dashboardActivity: DashboardActivity

    /**
     * Custom back press callback: pops the back stack when the view exists.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // findNavController needs the fragment's view, so navigateUp is only attempted while
            // the view still exists.
            if (view != null) {
                Navigation.findNavController(requireView()).navigateUp()
            }
            onDetach()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Handles click events for UI elements.
     */
    override fun onClick(view: View?) {
        when (view?.id) {

        }
    }

    @SuppressLint("Range")
    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dealer_webview, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // BR.view is the layout variable's name; it receives the view model, not a View.
        binding.setVariable(BR.view, viewModel)
        viewModel.setListener(this)

        // Reports the screen name to the Instana agent each time the view is created.
        InstanaAgent.trackScreen("DealerWebPageFragment")
        return binding.root
    }

    override fun onDestroy() {
        // Hide dashboard refresh button when leaving
        dashboardActivity.toolbarView
            ?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.GONE
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up toolbar state
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.GONE
        // Emptied so the URL that onPageStarted wrote into the shared toolbar does not remain
        // visible after this fragment's view is gone.
        dashboardActivity.toolbarView?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Clears screen_title, which is a different view from screenBigTitle, the one
        // onDestroyView clears.
        dashboardActivity.toolbarView
            ?.findViewById<TextView>(R.id.screen_title)?.text = ""
        // Paired with addListener at the end of onResume, so showNotification is only reached
        // while this fragment is resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Configure toolbar for WebView display
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        // refreshWebPage, screenBigTitle and ivClose are the only toolbar views made visible here;
        // onDestroyView hides them again.
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.VISIBLE
        dashboardActivity.toolbarView?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.VISIBLE
        dashboardActivity.toolbarView?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE

        // The toolbar belongs to the activity, so the handlers for ivClose and refreshWebPage are
        // attached again on each resume; both listener objects are built with this fragment and 0.
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(DealerWebPageNavClickListener(this, 0))
        dashboardActivity.toolbarView?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.toolbarView?.findViewById<ImageView>(R.id.refreshWebPage)?.setOnClickListener(DealerWebPageReloadChromeListener(this, 0))
        dashboardActivity.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading navArgs throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        val args = navigationArgs

        // Register for back press callback when fragment is visible
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // Initialize navigation icons to grey
        binding.iconOne.setColorFilter(resources.getColor(R.color.grey, requireActivity().theme))
        // Both arrows start grey because the WebView has no history yet; onPageFinished recolors
        // them after each load.
        binding.iconTwo.setColorFilter(resources.getColor(R.color.grey, requireActivity().theme))

        // Clear toolbar title
        dashboardActivity.toolbarView
            ?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""

        // Enable JavaScript and DOM storage
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true

        // Set up WebView client to handle page load events
        val webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                var title: String? = null
                if (view != null) {
                    title = view.title
                }

                // Update navigation icon colors based on history state
                if (binding.webView.canGoBack()) {
                    // dnMenuArrowColor marks an arrow as usable and grey marks it unusable; if the
                    // fragment has no activity, the null-safe chain skips the recolor instead of
                    // throwing.
                    activity?.resources?.getColor(
                        R.color.dnMenuArrowColor,
                        requireActivity().theme
                    )?.let {
                        binding.iconOne.setColorFilter(it)
                    }
                } else {
                    activity?.resources?.getColor(R.color.grey, requireActivity().theme)?.let {
                        binding.iconOne.setColorFilter(it)
                    }
                }
                if (binding.webView.canGoForward()) {
                    activity?.resources?.getColor(
                        R.color.dnMenuArrowColor,
                        requireActivity().theme
                    )?.let {
                        binding.iconTwo.setColorFilter(it)
                    }
                } else {
                    activity?.resources?.getColor(R.color.grey, requireActivity().theme)?.let {
                        binding.iconTwo.setColorFilter(it)
                    }
                }

                // Balances the showProgress call in onPageStarted; onReceivedError does the same,
                // so a failed load does not leave the indicator up.
                scheduleProgressDismiss()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Runs for each page load in this WebView, including those started by the arrow
                // and reload icons, so every load shows the indicator again.
                showProgress(getString(R.string.loading))

                // Update toolbar title with page URL
                lifecycleScope.launchWhenStarted {
                    // The title write waits until the fragment is at least STARTED; a null or
                    // empty URL leaves the previous title in place.
                    if (!url.isNullOrEmpty()) {
                        dashboardActivity.toolbarView
                            ?.findViewById<TextView>(R.id.screenBigTitle)?.text = url
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This callback can also fire for subresources, not only the main page, so the
                // dismissal may be scheduled more than once per load.
                scheduleProgressDismiss()
            }

            @Suppress("DEPRECATION")
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // Defers to the default WebViewClient handling, which cancels a load that has a
                // certificate error.
                super.onReceivedSslError(view, handler, error)
            }
        }
        binding.webView.webViewClient = webViewClient

        // Start loading animation
        showProgress(getString(R.string.loading))
        // Clear WebView data
        m_2.clearWebView(binding.webView)

        // Load URL from navigation arguments
        var url = args.callDetails.urlLink
        // urlLink must be non-null; a null value throws NullPointerException here before any page
        // is requested.
        binding.webView.loadUrl(url!!)

        // Navigation button click listeners
        binding.iconOne.setOnClickListener {
            // The back arrow is recolored right away, and onPageFinished recomputes both arrows
            // once the previous page has loaded.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                activity?.resources?.getColor(R.color.dnMenuArrowColor, requireActivity().theme)
                    ?.let {
                        binding.iconOne.setColorFilter(it)
                    }
            } else {
                // With no back history, a tap only writes this log entry.
                Log.e("TAG", "iconOne Skipped")
            }
        }

        binding.iconTwo.setOnClickListener {
            // Mirrors the back icon. With no forward history the tap is only logged; otherwise
            // onPageFinished settles both colors after the load.
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
                activity?.resources?.getColor(R.color.dnMenuArrowColor, requireActivity().theme)
                    ?.let {
                        binding.iconTwo.setColorFilter(it)
                    }
            } else {
                Log.e("TAG", "iconTwo Skipped")
            }
        }

        binding.iconThree.setOnClickListener {
            // A reload passes through onPageStarted and onPageFinished again, so the progress
            // indicator and arrow colors are refreshed as for any load.
            binding.webView.reload()
        }

        binding.iconFour.setOnClickListener {
            // Any exception thrown while building or starting the share intent is caught and
            // logged instead of crashing the fragment.
            try {
                // Fixed text, a newline, then the current URL. String concatenation with a null
                // URL appends the text null, so the message ends in null when no page is loaded.
                val shareMessage =
                    "I found this useful link from #ExampleBrand\n" + binding.webView.url
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(intent, "choose one"))
            } catch (e: Exception) {
                // Logs the current URL, or an empty string when there is none, followed by the
                // exception message and stack trace.
                Log.e(
                    "DealerWebPageFragment",
                    "${if (binding.webView.url.isNullOrEmpty()) "" else binding.webView.url} : ${e.message}",
                    e
                )
            }
        }
    }

    /**
     * Non-silent messages go to the activity's notification view. For a silent message whose
     * alertId is 100, the isSuspensionPopUpShown preference is read, with false as its default.
     */
    override fun showNotification(notificationMessage: NotificationMessage) {
        if (!notificationMessage.isSilentNotification) {
            dashboardActivity.showNotificationView(notificationMessage)
        } else {
            notificationMessage.alertId?.let { notificationCode ->
                if (notificationCode == 100) {
                    if (requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false) == false) {
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}

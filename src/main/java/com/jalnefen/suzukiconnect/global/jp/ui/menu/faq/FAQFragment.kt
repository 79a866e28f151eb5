/*
 * Shows the FAQ page in a WebView inside the dashboard activity and sets up that activity's
 * toolbar for this screen. In demo mode the page URL comes straight from Keys. Otherwise
 * PrivacyTermsViewModel fetches it and passes the result back through onPrivacyTermsLoaded, which
 * stores the data in the activity-scoped MenuUiState and loads faqUrl. Links tapped in the page
 * are opened in outside apps rather than in the WebView. Call order matters: onAttach sets
 * dashboardActivity, onViewCreated sets menuSharedViewModel before any result arrives, and
 * onResume and onPause add and remove the dashboard listener as a pair.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.faq

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import base.BaseFragment

import app.binding.AbstractWebViewBinding
import app.session.DemoModePrefs
import app.terms.PrivacyTermsListener

import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.privacyterms.PrivacyTermsResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import menu.MenuUiState

import agent.InstanaAgent


import suzuki.app.A017.SzkCnnctJp.R

import java.util.Locale

import javax.inject.Inject
import androidx.activity.m_2

class FAQFragment : BaseFragment<AbstractWebViewBinding, PrivacyTermsViewModel>(),
    View.OnClickListener, DashboardActivity.DashboardListener,
    PrivacyTermsListener {


    /**
     * Assigned in onCreateView, so the refresh handler and page callbacks that use it must only
     * run after the view exists.
     */
    lateinit var binding: AbstractWebViewBinding

    /**
     * Set in onAttach by casting the host context, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    lateinit var dashboardActivity: DashboardActivity
    private lateinit var menuSharedViewModel: MenuUiState
    /**
     * Non-null while an error dialog is shown; onError skips while it is set, and the okay
     * listener clears it, so this path stacks no second dialog.
     */
    internal var errorDialog: Dialog? = null
    private val viewModel: PrivacyTermsViewModel by viewModels()

    @Inject
    lateinit var prefHelper: DemoModePrefs

    /**
     * Enabled from creation; it is tied to viewLifecycleOwner in onViewCreated, so it is dropped
     * when the view is destroyed, and it navigates up only while a view exists.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (view != null) {
                requireView().findNavController().navigateUp()
            }
            onDetach()
        }
    }


    override fun showNotification(message: NotificationMessage) {

        // Only non-silent messages are passed on to the dashboard's notification view.
        if (!message.isSilentNotification) {
            dashboardActivity.showNotificationView(message)
        } else if (message.alertId != null && message.alertId == 100) {
            // The suspension pop-up is not shown from this screen.
            if (preferenceManager.getBoolean("isSuspensionPopUpShown", false) == false) {
            }
        }

    }

    override fun onError(errorResponse: ErrorResponse) {
        val activity = activity
        // Skips the dialog if one is already open, the fragment is detached, or the activity is
        // finishing, since showing a dialog on a finishing activity can fail.
        if (errorDialog == null && activity != null && !activity.isFinishing) {
            errorDialog = m_2.showGenericDialog(
                activity,
                errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                getString(R.string.okay),
                okayListener = { errorDialog = null },
                cancelText = null,
                cancelListener = null
            )
            errorDialog?.show()
        }
    }

    /**
     * Hands off to scheduleProgressDismiss, the same call the web client makes when a page
     * finishes or fails.
     */
    override fun dismissProgressIfShowing() {
        scheduleProgressDismiss()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    /**
     * Hides the toolbar items that onResume showed and clears the big title, so the next screen
     * starts from a hidden toolbar.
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

    override fun onPause() {
        super.onPause()
        // Pairs with addListener at the end of onResume, so dashboard callbacks reach this
        // fragment only while it is resumed.
        dashboardActivity.removeListener(this)
    }


    override fun onResume() {
        super.onResume()


        // Shows only the big title and the back arrow; the other toolbar items are hidden.
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.primaryIconView?.visibility = View.GONE
        dashboardActivity.supportImageView?.visibility = View.GONE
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
            View.VISIBLE

        dashboardActivity.toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            resources.getString(R.string.faq)


        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        // Routes the toolbar arrow through the dispatcher, so it reaches backPressCallback exactly
        // like the system back gesture.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)
            ?.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE

        // Reloads whatever page the WebView currently shows, whether the demo URL or the fetched
        // faqUrl.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.refreshWebPage)
            ?.setOnClickListener { binding.webView.reload() }

        dashboardActivity.addListener(this)
    }

    override fun onClick(v: View?) {

        val id = v?.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces Japanese on both the JVM default and the activity's resources before the view is
        // inflated, so strings such as R.string.faq resolve in Japanese.
        activity?.let {
            val locale = Locale("ja")
            Locale.setDefault(locale)
            val resources = it.resources
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_faq, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.updateView()


        viewModel
        // Registers this fragment so the view model's result reaches onPrivacyTermsLoaded and its
        // errors reach onError.
        viewModel.setListener(this)
        InstanaAgent.trackScreen("FAQFragment")
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the account type and stored privacy data are shared with
        // other fragments of the same activity; throws if no activity is attached.
        menuSharedViewModel =
            activity?.let { ViewModelProvider(it).get(MenuUiState::class.java) }
                ?: throw Exception("Invalid Activity")

        // Runs on the main thread from the fragment's lifecycleScope: it shows the loading
        // indicator and then calls clearWebView before the page load below.
        lifecycleScope.launch(Dispatchers.Main) {
            val message = activity?.resources?.getString(R.string.progress_loading_text)
            showProgress(message)
            m_2.clearWebView(binding.webView)
        }

        binding.webView.settings.apply {
            this.javaScriptEnabled = true

        }

        val mWebViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Each finished page load clears the progress indicator, including reloads from the
            // refresh icon.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                scheduleProgressDismiss()
            }

            // This overload also fires for failed sub-resources such as images, so the indicator
            // may be cleared before the main page has finished loading.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)


                scheduleProgressDismiss()
            }

            // Each link the user follows becomes an ACTION_VIEW intent for another app. Returning
            // true keeps the WebView where it is. Calls to loadUrl do not pass through here. For
            // example, tapping a PDF link opens a viewer app, and if no app can handle it, a short
            // toast is shown instead.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                val intent = Intent(Intent.ACTION_VIEW)
                val uri = Uri.parse(url)
                intent.data = uri
                try {
                    view!!.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {

                    activity?.let {
                        Toast.makeText(
                            it,
                            it.getString(R.string.pdf_viewer_app_not_installed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return true
            }
        }

        binding.webView.webViewClient = mWebViewClient

        // Demo mode skips the network call and loads the FAQ URL from Keys for the "PROD" key.
        // Otherwise the stored JWT and account type go to the view model, and accountType!! throws
        // if the shared state has no account type.
        if (prefHelper.isDemoMode()) {
            val url = Keys.instance.faq("PROD")
            binding.webView.loadUrl(url)
        } else {
            viewModel.updateTerms(
                preferenceManager.getString("key_jwt_token", "")!!,
                menuSharedViewModel.accountType!!
            )
        }


        // Registered with the view's lifecycle so each new view gets the callback again and the
        // old registration ends on destroy.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)

    }


    /**
     * Ignores a response without result or data. Stores the data in the shared state even when
     * faqUrl is null, and in that case loads no page.
     */
    override fun onPrivacyTermsLoaded(result: PrivacyTermsResponse) {
        result.result?.data?.let {
            menuSharedViewModel.privacyTermsData = it

            it.faqUrl?.let {
                binding.webView.loadUrl(it)
            }

        }
    }


}

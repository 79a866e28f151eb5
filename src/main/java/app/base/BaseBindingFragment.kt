/*
 * Base fragment for data-binding screens that gives each fragment its own loading dialog and
 * drives it from LiveData flags shared by all screens in the companion object. Show and hide
 * requests go as messages 1 and 2 through a main-looper Handler, so callers on any thread get the
 * dialog built, shown and dismissed on the main thread in the order they posted. onViewCreated
 * subscribes to the shared flags with the view lifecycle owner and, for a logged-in user, may
 * clear the stored FCM token. onAttach sets host before anything else reads it, and onPause closes
 * alertDialog, secondaryDialog and the loader.
 */
package app.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.m_2
import androidx.constraintlayout.widget.i_2
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import android.graphics.drawable.ColorDrawable
import app.session.PrefsStore
import com.google.firebase.messaging.FirebaseMessaging
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import events.AppEvents
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Subclasses must be attached to a BaseActivity, because onAttach casts the context to it and
 * throws ClassCastException otherwise.
 */
abstract class BaseBindingFragment<out T : ViewDataBinding, V : WeakRefViewModel<*>> :
    Fragment() {

    /**
     * Companion state is static, so every fragment instance shares these flags, and a value set by
     * one screen reaches every screen whose view is observing.
     */
    companion object {

        /**
         * Separate from each fragment's own progressDialog; only onLogoutFinished dismisses and
         * clears it here.
         */
        @JvmField
        var globalProgressDialog: Dialog? = null
        @JvmField
        var isLoading = false
        @JvmField
        var isRetrying = false

        /**
         * true asks each observing fragment to show its loader once its view is at least STARTED;
         * false schedules dismissal.
         */
        @JvmField
        var loadingLiveData = MutableLiveData<Boolean>()

        /**
         * Only false has an effect in this class: it schedules loader dismissal.
         */
        @JvmField
        val visibilityLiveData = MutableLiveData<Boolean>()

        @JvmField
        val errorResponseLiveData = MutableLiveData<ErrorResponse>()

        /**
         * Any emitted value dismisses the loader at once, but only while pendingRequests is empty;
         * the value itself is not read.
         */
        @JvmField
        val progressLiveData = MutableLiveData<Boolean>()

        @JvmField
        val apiErrorLiveData = MutableLiveData<ErrorResponse>()

        @JvmField
        val dialogShownLiveData = MutableLiveData(false)

        @JvmField
        val refreshLiveData = MutableLiveData<Boolean>()

        @JvmField
        val messageLiveData = MutableLiveData<String>()

        /**
         * Handled like loadingLiveData; onLogoutFinished sets it to false so that every observing
         * screen drops its loader.
         */
        @JvmField
        val navigationLiveData = MutableLiveData<Boolean>()
        @JvmField
        val homeLiveData = MutableLiveData<Boolean>()

        @JvmField
        val networkLiveData = MutableLiveData<Boolean>()

        @JvmField
        val logoutLiveData = MutableLiveData<Boolean>()

        /**
         * Like visibilityLiveData, only false matters here, and it schedules dismissal.
         */
        @JvmField
        val sessionLiveData = MutableLiveData<Boolean>()

        @JvmField
        val sessionErrorLiveData = MutableLiveData<ErrorResponse>()

        /**
         * Picks the onLogoutFinished branch: true posts homeLiveData, while false drives the
         * DashboardActivity directly.
         */
        @JvmField
        var returnToDashboard = false

        @JvmField
        var sharedDialog: Dialog? = null

        /**
         * Sets LiveData through value, so it must run on the main thread; when returnToDashboard
         * is false, the fragment's activity must be a DashboardActivity or the cast throws.
         */
        fun onLogoutFinished(fragment: BaseBindingFragment<*, *>) {
            globalProgressDialog?.dismiss()
            globalProgressDialog = null
            // The caller's loader is dismissed directly rather than through the handler, so it is
            // gone before any navigation starts.
            fragment.dismissProgressIfShowing()
            navigationLiveData.value = false

            if (returnToDashboard) {
                homeLiveData.value = true
            } else {
                val activity = fragment.activity as DashboardActivity
                activity.refreshBottomNavigationItems()
                activity.navigateIfNotCurrent(R.id.dashboardFragment)
            }
        }

    }

    /**
     * Dismissal is skipped when the dialog's activity is finishing or destroyed, and
     * progressDialog then stays non-null; any other base context is dismissed unconditionally.
     */
    private fun dismissProgressIfShowing() {
        progressDialog?.takeIf { it.isShowing }?.let { dialog ->
            val context = (dialog.context as ContextWrapper).baseContext
            when (context) {
                is Activity -> {

                    if (!context.isFinishing && !context.isDestroyed) {
                        dismissProgressDialog()
                    }
                }

                else -> {
                    dismissProgressDialog()
                }
            }
        }
    }

    /**
     * Set in onAttach and cleared in onDetach; navHostFragment and the back stack hookup yield
     * nothing while it is null.
     */
    @JvmField
    var host: BaseActivity<*, *>? = null

    /**
     * Built lazily by the handler on message 1 and reset to null by dismissProgressDialog, so the
     * next show builds a fresh dialog.
     */
    @JvmField
    var progressDialog: Dialog? = null
    /**
     * alertDialog and secondaryDialog are never assigned in this class; onPause dismisses and
     * nulls them.
     */
    @JvmField
    var alertDialog: Dialog? = null
    @JvmField
    var secondaryDialog: Dialog? = null
    /**
     * Reading it through the getters below before it is assigned throws
     * UninitializedPropertyAccessException; onViewCreated checks isInitialized instead.
     */
    lateinit var preferenceManager: PrefsStore

    // The screens reach the injected preferences and the hosting activity under these names.
    fun requirePreferenceManager(): PrefsStore = preferenceManager

    @JvmName("preferenceManagerOf")
    fun getPreferenceManager(): PrefsStore = preferenceManager

    fun getAppPreferences(): PrefsStore = preferenceManager

    /**
     * Throws IllegalStateException when detached and ClassCastException when hosted by another
     * activity.
     */
    fun requireDashboardActivity(): DashboardActivity = requireActivity() as DashboardActivity

    // Below a Java base, Kotlin sees no property for a function getX nor a function for a
    // property x, so each name has the form most screens use.
    fun getPrefsStore(): PrefsStore = preferenceManager

    // The screens show and close the shared loader under these names.
    open fun showLoading() = showProgress(null)
    open fun showProgress() = showProgress(null)
    fun showLoading(message: String?) = showProgress(message)
    /**
     * Hiding is always posted as message 2, so it runs after any show already queued.
     */
    open fun hideLoading() = scheduleProgressDismiss()
    open fun hideProgress() = scheduleProgressDismiss()

    /**
     * Only cleared in this class; while a subclass keeps entries here, progressLiveData events
     * leave the loader up.
     */
    private val pendingRequests = LinkedHashMap<Any, Any>()
    open fun clearPendingRequests() {
        pendingRequests.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as BaseActivity<*, *>
    }

    override fun onDestroyView() {
        super.onDestroyView()
        navigationLiveData.removeObservers(this)
        m_2.currentDialog = null
        // Emptying it lets progress events on the next view dismiss the loader again.
        clearPendingRequests()
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    /** Shows the loading dialog through the main thread handler. */
    fun showProgress(message: String?) {
        // A pooled Message carries the optional text, and what 1 tells the handler to build and
        // show the dialog.
        val msg = Message.obtain()
        msg.what = 1
        msg.obj = message
        handler.sendMessage(msg)
    }

    /**
     * The loader goes through the handler, so a show still queued is processed first and then
     * dismissed.
     */
    override fun onPause() {
        super.onPause()
        dismissAlertDialog()
        secondaryDialog?.apply {
            dismiss()
            secondaryDialog = null
        }
        scheduleProgressDismiss()
    }

    fun dismissAlertDialog() {
        alertDialog?.apply {
            dismiss()
            alertDialog = null
        }
    }

    // what 1 shows the loading dialog, what 2 dismisses it
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper. Example: a worker thread calls showProgress and then
        // hideLoading, which queues 1 and then 2, so the dialog is created, shown, dismissed and
        // nulled in that order.
        override fun handleMessage(inputMessage: Message) {
            when (inputMessage.what) {
                2 -> dismissProgressIfShowing()
                1 -> {
                    val message = inputMessage.obj as String?
                    if (activity != null && !activity?.isFinishing!!) {
                        // An existing dialog is reused, so a repeated show just calls show() on it
                        // again.
                        if (progressDialog == null && activity != null && !activity?.isFinishing!!) {
                            progressDialog =
                                Dialog(activity!!, R.style.DialogFragmentTheme).apply {
                                    setCancelable(false)
                                }

                            progressDialog?.setCanceledOnTouchOutside(false)
                            if (progressDialog?.getWindow() != null) {
                                // requestFeature must come before setContentView, or the platform
                                // throws, which is why the window is set up first.
                                progressDialog?.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)
                                progressDialog?.getWindow()
                                    ?.setBackgroundDrawable(ColorDrawable(0))
                                progressDialog?.getWindow()?.setStatusBarColor(
                                    activity?.getColor(R.color.dn_loader_transparent)!!
                                )
                            }
                            val layoutInflater =
                                layoutInflater
                            val view: View =
                                layoutInflater.inflate(R.layout.progressbar_view, null)
                            progressDialog?.setContentView(view)
                            progressDialog?.findViewById<ImageView>(R.id.imageLoaderAnimation)
                                ?.setImageResource(R.drawable.ic_loading)
                            // The loader image spins with rotate_clockwise, and fillAfter holds
                            // the final rotation until dismissProgressDialog clears the animation.
                            progressDialog?.findViewById<ImageView>(R.id.imageLoaderAnimation)
                                ?.apply {
                                    // Apply the clockwise rotation animation
                                    val rotateAnimation =
                                        AnimationUtils.loadAnimation(
                                            requireContext(),
                                            R.anim.rotate_clockwise
                                        )
                                    rotateAnimation.fillAfter =
                                        true // This ensures the final state is retained
                                    startAnimation(rotateAnimation)
                                }
                        }
                        if (message == null || TextUtils.isEmpty(message)) {
                            progressDialog?.show()
                        } else {
                            progressDialog?.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismissal happens later and only if the dialog is showing at that point.
     */
    fun scheduleProgressDismiss() {
        handler.sendEmptyMessage(2)
    }

    /**
     * It bypasses the handler, so callers must already be on the main thread. Exceptions from
     * dismiss are swallowed and progressDialog is nulled in every case.
     */
    fun dismissProgressDialog() {
        try {
            progressDialog?.findViewById<ImageView>(R.id.imageLoaderAnimation)?.clearAnimation()
            progressDialog?.dismiss()
        } catch (e: Exception) {
        } finally {
            progressDialog = null
        }

    }

    /** Returns the primary navigation fragment shown inside the nav host container. */
    val navHostFragment: Fragment?
        get() = host?.getSupportFragmentManager()?.findFragmentById(R.id.nav_host_fragment_container)
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * The observers use the view lifecycle owner, so they stop when the view is destroyed and are
     * added again for a new view; because LiveData is sticky, the latest shared value reaches each
     * new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tap-outside keyboard hiding is hooked up once the host back stack is non-empty.
        host?.getSupportFragmentManager()?.observeBackStackCount(viewLifecycleOwner, ::onFragmentManagerEvent)
        AppEvents.fcmToken.observe(viewLifecycleOwner, BaseFragmentObserver(this, 1))
        loadingLiveData.observe(viewLifecycleOwner) { showLoading ->
            if (showLoading) {
                // The dialog is only requested while the view is at least STARTED.
                if (viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
                    showProgress(null)
                }
            } else {
                scheduleProgressDismiss()
            }
        }
        visibilityLiveData.observe(viewLifecycleOwner) { visible ->

            if (!visible!!) {

                scheduleProgressDismiss()
            }
        }
        // Dismisses directly, ahead of any queued handler messages, instead of scheduling.
        progressLiveData.observe(
            getViewLifecycleOwner()
        ) { it: Boolean ->
            if (pendingRequests.isEmpty()) {
                dismissProgressDialog()
            }
        }
        messageLiveData.observe(getViewLifecycleOwner()) { message: String ->
            showProgress(message)
        }
        // Token housekeeping runs only for a logged-in user with injected preferences.
        if (this::preferenceManager.isInitialized && preferenceManager.getBoolean(
                "is_login",
                false
            ) == true
        ) {
            // A blank timestamp falls to the else branch, which empties the stored token at once.
            if (this::preferenceManager.isInitialized &&
                !preferenceManager.getString(
                    "fcmTokenGeneratedTimeStamp",
                    ""
                ).toString().isBlank()
            ) {
                val storedTime = preferenceManager.getString(
                    "fcmTokenGeneratedTimeStamp",
                    ""
                ).toString()
                val parsedTime = i_2.h(storedTime)
                val diff = i_2.m(parsedTime)

                // Above 15, the Firebase token is deleted and the saved copy emptied; at 15 or
                // below the stored token stays.
                if (diff > 15) {
                    // deleteToken returns a Task that is not awaited, so the preference is cleared
                    // before Firebase finishes.
                    FirebaseMessaging.getInstance().deleteToken()
                    if (this::preferenceManager.isInitialized) {
                        preferenceManager.putString("fcm_token", "")
                        i_2.q(preferenceManager)
                    }
                }
            } else if (this::preferenceManager.isInitialized) {
                preferenceManager.putString("fcm_token", "")
                i_2.q(preferenceManager)
            }
        }
        navigationLiveData.observe(viewLifecycleOwner) { showLoading ->
            if (showLoading) {
                if (viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
                    showProgress(null)
                }
            } else {
                scheduleProgressDismiss()
            }
        }
        sessionLiveData.observe(viewLifecycleOwner) { visible ->
            if (!visible!!) {
                scheduleProgressDismiss()
            }
        }

    }

    /**
     * Runs on each back stack change; when count is positive the touch listener is set again,
     * replacing the previous one.
     */
    private fun onFragmentManagerEvent(count: Int) {
        if (count > 0) {
            val activity = requireActivity()
            setupHideKeyboardOnTapOutside(activity)
        }
    }

    private fun setupHideKeyboardOnTapOutside(activity: Activity) {
        activity.window.decorView.setOnTouchListener { _, event ->
            if (event.action == android.view.MotionEvent.ACTION_DOWN) {
                val view = activity.currentFocus
                if (view is android.widget.EditText) {
                    val outRect = android.graphics.Rect()
                    view.getGlobalVisibleRect(outRect)
                    // Example: the focused EditText spans screen y 100 to 200. A press at rawY 350
                    // lies outside, so focus is cleared and the keyboard hidden; a press at rawY
                    // 150 changes nothing.
                    if (!outRect.contains(
                            event.rawX.toInt(),
                            event.rawY.toInt()
                        )
                    ) {
                        view.clearFocus()
                        hideKeyboard(activity)
                    }
                }
            }
            // Returning false leaves the event unconsumed.
            false
        }
    }

    private fun hideKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus
        // Uses the token of whatever holds focus after clearFocus, which may differ from the
        // EditText just cleared.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

}

/**
 * Reports the back stack entry count to onCount on each back stack change while owner is alive;
 * the listener is removed when owner is destroyed.
 */
fun FragmentManager.observeBackStackCount(owner: LifecycleOwner, onCount: (Int) -> Unit) {
    // backStackEntryCount is read when the change fires, so onCount receives the count after the
    // change.
    val listener = FragmentManager.OnBackStackChangedListener { onCount(backStackEntryCount) }
    addOnBackStackChangedListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // With a view lifecycle owner, the listener is removed when the view is destroyed rather
        // than when the fragment is.
        override fun onDestroy(owner: LifecycleOwner) = removeOnBackStackChangedListener(listener)
    })
}

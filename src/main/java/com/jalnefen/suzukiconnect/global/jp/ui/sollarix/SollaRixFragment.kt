/*
 * Drives the PIN entry screen shown inside DashboardActivity for setting or resetting a remote
 * PIN. Nav arguments read in onViewCreated decide whether this is a confirm step and which title
 * onResume writes into the activity's shared toolbar. SollaRixViewModel, scoped to the activity,
 * takes this fragment as its callback and reports back through showLoading, hideLoading, onError,
 * onSetMPinResponse and onSollaRixResponse, which swap the keypad, spinner and header views.
 * Success stores preference flags and schedules a delayed runnable, while an error shows the
 * keypad again and arms a one-shot key listener that clears the old entry. The fragment is
 * registered for activity notifications from onResume until onPause.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.sollarix

import agent.InstanaAgent
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.room.CallbackAdapter
import app.binding.PinEntryBinding
import app.clicks.ActionClickListener
import app.sollarix.BaseFragment
import app.sollarix.SollaRixCallback
import app.sollarix.SollaRixFragmentArgs
import app.sollarix.SollaRixRunnable
import app.sollarix.SollaRixTextWatcher
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixResponse
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.SetMPinResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix.SollaRixViewModel
import resetpassword.ui.FocusChangeListener
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Implements SollaRixCallback so the view model can drive its UI, View.OnKeyListener for the
 * clearing after an error, and NotificationListener for notifications the dashboard forwards.
 */
class SollaRixFragment : BaseFragment<PinEntryBinding, SollaRixViewModel>(),
    SollaRixCallback, View.OnKeyListener, DashboardActivity.NotificationListener {
    lateinit var dashboardActivity: DashboardActivity
    val viewModel: SollaRixViewModel by activityViewModels()
    private val args: SollaRixFragmentArgs by navArgs()

    lateinit var mFragmentSollaRixBinding: PinEntryBinding
    lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    /**
     * Copied from args.isConfirmMPinCall; when true the prompt asks for the PIN again and a
     * success also clears the stored "pwd key" preference.
     */
    var isConfirmStep: Boolean = false
    var isLorlaLio: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException under any other host activity; every toolbar and
        // listener call below depends on this reference.
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mFragmentSollaRixBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reset_mpin, container, false)
        mFragmentSollaRixBinding.lifecycleOwner = viewLifecycleOwner
        mFragmentSollaRixBinding.setViewModel()
        // The view model is activity-scoped and outlives this view, so the callback is set again
        // on each inflation to point at the current fragment.
        viewModel.setCallback(this)
        InstanaAgent.trackScreen("SollaRixFragment")
        return mFragmentSollaRixBinding.root
    }

    /**
     * Armed only by onError. The first key down clears the rejected PIN and detaches this
     * listener, so later keys are untouched; returning false still lets the pressed key reach the
     * field, e.g. a wrong PIN is shown, the user types 5, the old digits vanish and 5 is entered.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            mFragmentSollaRixBinding.pinEntryEdit.text?.clear()
            mFragmentSollaRixBinding.pinEntryEdit.setOnKeyListener(null)

        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Pairs with addListener in onResume, so notifications reach this fragment only while it
        // is resumed.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {

        dashboardActivity.toolbar?.findViewById<TextView>(R.id.editGeofence)?.visibility = View.GONE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.bottomNavigation?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility =
            View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility =
            View.GONE
        dashboardActivity.toolbar?.findViewById<ConstraintLayout>(R.id.layoutAboutGeoFence)?.visibility =
            View.GONE
        // Tints the close icon black even though it is hidden further down, so it is already
        // tinted if shown again.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.setColorFilter(
            ContextCompat.getColor(
                dashboardActivity,
                com.bratetor.android.zms.maps.R.color.black
            ), PorterDuff.Mode.SRC_IN
        )
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        // isLorlaLio comes from the nav args in onViewCreated, which runs before onResume, so
        // the title matches the current flow.
        if (isLorlaLio)
            dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.text =
                getActivity()?.resources?.getString(R.string.set_remote_pin_title)
        else
            dashboardActivity.toolbar?.findViewById<TextView>(R.id.screen_title)?.text =
                getActivity()?.resources?.getString(R.string.reset_remote_pin)
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE

        // Reattached on every resume because the toolbar belongs to the activity and other screens
        // may replace the listener.
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)
            ?.setOnClickListener(ActionClickListener(this, 19))

        super.onResume()
        mFragmentSollaRixBinding.pinEntryEdit.post(SollaRixRunnable(this, 0))
        // Added after super.onResume and removed in onPause, keeping the registration balanced
        // across pause and resume cycles.
        dashboardActivity.addListener(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the fragment has no activity, since the success path writes into the shared
        // model's errorMessage.
        dashboardSharedViewModel = activity?.run {
            ViewModelProvider(this).get(DashboardSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        isConfirmStep = args.isConfirmMPinCall
        isLorlaLio = args.isSetMPinCall
        mFragmentSollaRixBinding.pinEntryEdit.requestFocus()
        if (activity != null) {
            mFragmentSollaRixBinding.pinEntryEdit.setOnFocusChangeListener(
                FocusChangeListener(activity!!, 2)
            )
        }
        // On the confirm pass the message text is reused as the prompt to enter the PIN again.
        if (isConfirmStep)
            mFragmentSollaRixBinding.errorText.text = getString(R.string.enter_pin_again)

        mFragmentSollaRixBinding.pinEntryEdit.setOnPinEnteredListener(CallbackAdapter(this, 7))
        mFragmentSollaRixBinding.pinEntryEdit.addTextChangedListener(SollaRixTextWatcher(this))
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // not stacked on recreation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)


    }

    /**
     * Hides the keypad and disables back so the user cannot change the PIN or leave while the
     * request is in flight; the spinner keeps rotating until showPinSetSuccess or showPinError
     * clears it.
     */
    override fun showLoading() {
        hideBackButton()
        mFragmentSollaRixBinding.keypadLayout.visibility = View.GONE
        mFragmentSollaRixBinding.buttonRow.visibility = View.VISIBLE
        mFragmentSollaRixBinding.headerImage.visibility = View.VISIBLE
        mFragmentSollaRixBinding.headerImage.setImageResource(R.drawable.ic_loading)
        val animation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.rotate_clockwise
        )
        animation.fillAfter = true
        mFragmentSollaRixBinding.headerImage.startAnimation(animation)
    }

    /**
     * Uses INVISIBLE rather than GONE so the toolbar layout keeps its spacing; disabling also
     * blocks clicks while hidden.
     */
    fun hideBackButton() {
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility =
            View.INVISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.isEnabled = false
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.invalidate()
    }

    fun showPinSetSuccess() {
        hideBackButton()
        mFragmentSollaRixBinding.keypadLayout.visibility = View.GONE
        mFragmentSollaRixBinding.headerLayout.visibility = View.VISIBLE
        mFragmentSollaRixBinding.headerImage.visibility = View.GONE
        mFragmentSollaRixBinding.headerImage.clearAnimation()
        // Only the confirm pass removes the stored "pwd key"; the remote-PIN-enabled flag is set
        // on every success.
        if (isConfirmStep) {
            preferenceManager.putString("pwd key", null)
        }
        preferenceManager.putBoolean("remote pin enabled flag", true)

        // Waits 3000 ms on the main looper before running SollaRixRunnable case 1, leaving the
        // success header on screen for that time.
        Handler(Looper.getMainLooper()).postDelayed(SollaRixRunnable(this, 1), 3000)
    }

    /**
     * Restores the keypad and PIN row and stops the spinner; the back button is turned back on
     * separately in onError.
     */
    fun showPinError() {
        mFragmentSollaRixBinding.keypadLayout.visibility = View.VISIBLE
        mFragmentSollaRixBinding.pinEntryEdit.setError(true)
        mFragmentSollaRixBinding.pinLayout.visibility = View.VISIBLE
        mFragmentSollaRixBinding.headerImage.visibility = View.GONE
        mFragmentSollaRixBinding.headerImage.clearAnimation()
    }

    private val backPressedCallback =
        object : OnBackPressedCallback(true /* enabled by default */) {

            override fun handleOnBackPressed() {
                // Skips navigation once the fragment's view is gone.
                if (view != null) {
                    findNavController().navigateUp()
                }
            }
        }

    override fun onError(error: ErrorResponse?) {
        // Armed before showing the error so the next key press wipes the rejected digits.
        mFragmentSollaRixBinding.pinEntryEdit.setOnKeyListener(this)
        showPinError()
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.isEnabled = true
        dashboardActivity.toolbar?.findViewById<ImageView>(R.id.ivBack)?.invalidate()
    }

    /**
     * The response body is ignored; any reply reaching this callback is treated as success.
     */
    override fun onSetMPinResponse(response: SetMPinResponse?) {
        showPinSetSuccess()
    }

    override fun onSollaRixResponse(response: SollaRixResponse?) {
        // The key and the mPinFlow flag are stored only when the response carries an rPinKey, but
        // the success screen is shown in both cases.
        if (response?.result?.data?.rPinKey != null) {
            preferenceManager.putString(
                "r_key",
                response?.result?.data?.rPinKey
            )
            preferenceManager.putBoolean("mPinFlow", true)

            // Publishes the key through the activity-scoped shared model so other screens
            // observing errorMessage receive it.
            dashboardSharedViewModel.errorMessage.value = response?.result?.data?.rPinKey
        }
        showPinSetSuccess()

    }

    /**
     * Only hides the button row; the header image and its animation stay until a success or error
     * handler clears them.
     */
    override fun hideLoading() {
        mFragmentSollaRixBinding.buttonRow.visibility = View.GONE

    }

    override fun showNotification(logData: NotificationMessage) {
        // Non-silent notifications are shown through the activity's notification view; silent ones
        // are checked against alertId instead.
        if (!logData.isSilentNotification) {
            dashboardActivity.showNotificationView(logData)
        } else {
            if (logData.alertId == 100) {
                val destructionModeShown =
                    preferenceManager.getBoolean("isSuspensionPopUpShown", false)

            }
        }
    }
}

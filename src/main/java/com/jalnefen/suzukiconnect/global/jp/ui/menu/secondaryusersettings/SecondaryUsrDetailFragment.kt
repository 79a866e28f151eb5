/*
 * Shows one secondary (guest) user's invitation details and lets the owner resend the invite,
 * remove the guest, edit permissions or read about function permissions. onCreateView fetches
 * three view models against the hosting activity, registers itself as the detail view model's
 * listener, and fills the screen from the stored guest detail. The status id and the guest
 * settings flags choose which cards, texts and colours appear. The resend flow opens a dialog
 * whose name and email fields feed the validation, trimming and error-display methods, and it can
 * be prefilled from the contacts picker after a runtime permission check. Results come back
 * through the listener callbacks, which dismiss progress and either navigate up or show an error
 * dialog.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.m_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.i_2
import androidx.navigation.Navigation
import app.binding.SecondaryUsrDetailBaseBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUserDetailsEditViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrDetailViewModel
import app.clicks.FocusChangeListener
import app.clicks.FocusListener
import kotlinx.coroutines.launch
import app.dashboard3.FocusClearTouchListener
import app.dashboard3.MultiActionClickListener
import menu.MenuUiState
import permission.PermissionResult
import permission.PermissionManager
import app.secondaryuser.DetailFragmentBase
import app.secondaryuser.EditorActionHandler
import app.secondaryuser.SecondUsrInviteListener
import app.secondaryuser.SecondaryUsrActionClickListener
import app.secondaryuser.SecondaryUsrDetailClickListener
import app.secondaryuser.SecondaryUsrDialogClickListener
import app.session.DemoModePrefs
import suzuki.app.A017.SzkCnnctJp.R
import agent.InstanaAgent
import util.StringFormatter
import java.math.BigInteger
import java.util.LinkedHashMap
import java.util.regex.Pattern

/**
 * Screen controller for a single guest user; the host must be a DashboardActivity because onAttach
 * casts to it.
 */
class SecondaryUsrDetailFragment : DetailFragmentBase<SecondaryUsrDetailBaseBinding, SecondaryUsrDetailViewModel?>(),
    View.OnClickListener, SecondUsrInviteListener, DashboardActivity.DashboardListener {

    /**
     * Assigned in onCreateView; any click or dialog method that touches it before then throws
     * because it is lateinit.
     */
    private lateinit var mFragmentSeondaryUserDetailBinding: SecondaryUsrDetailBaseBinding
    var contactPermissionDialog:Dialog?=null
    /**
     * Holds whichever dialog was opened last, the resend-invite dialog or the remove-user dialog,
     * and the field-error helpers look their error views up inside it.
     */
    var activeDialog: Dialog? = null
    /**
     * Copied from the detail view model in onCreateView; onClick uses it for the resend prefill
     * and to gate removal.
     */
    var guestUserDetail: SecondaryGuestUserResponse.GuestUserDetail? = null
    private var menuUiState: MenuUiState? = null
    private lateinit var secondaryUserDetailsEditViewModel: SecondaryUserDetailsEditViewModel
    var confirmDialog: Dialog? = null
    /**
     * Read in onClick and onCreateView to branch on demo mode, so it must be assigned before
     * either runs.
     */
    lateinit var prefHelper: DemoModePrefs
    var errorDialog: Dialog? = null

    /*Contact Select*/
    internal var emailInputLayout: TextInputLayout? = null
    var emailEditText: TextInputEditText? = null
    internal var nameInputLayout: TextInputLayout? = null
    var nameEditText: TextInputEditText? = null
    lateinit var dashboardActivity: DashboardActivity
    lateinit var secondUserDetailViewModel: SecondaryUsrDetailViewModel
    /**
     * Emptied by clearPendingRequests, which onDestroyView calls.
     */
    private val cache: LinkedHashMap<Any, Any> = LinkedHashMap()
    val logTag = "SecondaryUsrDetaiFragment"

    /**
     * Enabled from creation; onCreateView registers it against the view lifecycle, so it stops
     * handling back presses once the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    override fun dismissProgressIfShowing() {
        scheduleProgressDismiss()
    }

    override fun onRequestFinished() {
        // Despite its name, this callback puts up the loading progress indicator rather than
        // dismissing it.
        val loadingMessage = getString(R.string.loading)
        showProgress(loadingMessage)
    }

    override fun onError(errorResponse: ErrorResponse) {
        // Progress is dismissed before the error dialog appears so the two are not stacked.
        scheduleProgressDismiss()
        showErrorDialog(errorResponse)
    }

    override fun clearPendingRequests() {
        cache.clear()
    }

    /**
     * Builds and shows an alert from the first entry of the error list, index defaultCode (0), so
     * the response needs at least one entry. The early return only fires when an earlier error
     * dialog exists and the activity is null or finishing; otherwise a new dialog replaces the
     * stored reference. The OK action goes to a MultiActionClickListener built with code 5, this
     * fragment and the response.
     */
    fun showErrorDialog(errorResponse: ErrorResponse) {
        if (errorDialog != null) {
            if (activity == null) {
                return
            } else if (activity?.isFinishing == true) {
                return
            }
        }
        errorDialog = m_2.showGenericAlertDialog(
            context,
            errorResponse.error[defaultCode].errorTitle,
            errorResponse.error[defaultCode].errorMessage,
            activity?.resources?.getString(R.string.ok),
            MultiActionClickListener(5, this@SecondaryUsrDetailFragment, errorResponse)
        )
        errorDialog?.show()
    }

    /**
     * After a successful removal the screen closes by navigating up.
     */
    override fun onGuestRemoved(response: RemoveGuestResponse) {
        scheduleProgressDismiss()
        val bundle = Bundle()
        val contractID: BigInteger? = secondUserDetailViewModel.contractId
        if (contractID != null) {
            bundle.putString("contractID", contractID.toString())
        }

        navigateBack()
    }

    override fun onRemoveGuestError(errorResponse: ErrorResponse) {
        scheduleProgressDismiss()
        showErrorDialog(errorResponse)
    }

    override fun onResendInviteSuccess(response: ResendInviteResponse) {
        scheduleProgressDismiss()
        val bundle = Bundle()
        val contractID: BigInteger? = secondUserDetailViewModel.contractId
        if (contractID != null) {
            bundle.putString("contractID", contractID.toString())
        }
    }

    /**
     * Silent notifications are handled here without any view; all others are passed to the
     * activity for display.
     */
    override fun showNotification(message: NotificationMessage) {
        if (message.isSilentNotification) {
            /* Getting silent notification */
            val code = message.alertId
            if (code == 100) {
                requirePreferenceManager().getBoolean("isSuspensionPopUpShown", false)
            }
        } else {
            /*Showing push notification*/
            dashboardActivity.showNotificationView(message)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    /**
     * In demo mode only back navigation works; resend and remove show the demo-mode error, and any
     * other id, including Learn More, does nothing. Otherwise the resend button does double duty:
     * when its text equals edit_permission_text, which onCreateView sets for status id 1, it
     * copies the guest detail and contract id into the edit view model and navigates to the edit
     * screen; any other text opens the resend dialog prefilled with the invited name and email.
     */
    override fun onClick(view: View?) {
        if (prefHelper.isDemoMode()) {
            val id = view?.id
            // The back arrow lives in the activity toolbar, so its id is looked up each click; if
            // the toolbar or arrow is missing this is null and cannot match a real view id.
            val ivBback = dashboardActivity.getToolbarView()?.findViewById<ImageView>(R.id.ivBack)?.id
            if (id == ivBback) {
                navigateBack()
            } else if (id == mFragmentSeondaryUserDetailBinding.resendInvitationButton.id || id == mFragmentSeondaryUserDetailBinding.removeWatchButton.id) {
                if (prefHelper.isDemoMode()) {
                    m_2.showDemoModeError(requireContext())
                }
            }
            return
        }

        val id = view?.id
        val ivBback = dashboardActivity.getToolbarView()?.findViewById<ImageView>(R.id.ivBack)?.id
        if (id == ivBback) {
            navigateBack()
        } else if (id == mFragmentSeondaryUserDetailBinding.resendInvitationButton.id) {
            if (mFragmentSeondaryUserDetailBinding.resendInvitationButton.text.equals(getString(R.string.edit_permission_text))) {
                val contractId = secondUserDetailViewModel.contractId
                secondaryUserDetailsEditViewModel.guestUserDetail = secondUserDetailViewModel.guestUserDetail
                secondaryUserDetailsEditViewModel.contractId = contractId
                dashboardActivity.getNavController().navigate(R.id.fragment_secondUserDetail_to_fragment_secondUserDetail_edit, null, null)
            } else {
                val firstName = guestUserDetail?.invitedName
                val email = guestUserDetail?.invitedEmailID
                showResendInviteDialog(firstName, email)
            }
        } else if (id == mFragmentSeondaryUserDetailBinding.removeWatchButton.id) {
            // The removal confirmation only opens with a loaded guest, no dialog already held in
            // activeDialog and a live, non-finishing activity. Because activeDialog also keeps the
            // resend dialog, while that reference is set this branch shows nothing.
            if (guestUserDetail != null) {
                if (activeDialog == null && activity != null) {
                    if (activity?.isFinishing == false) {
                        val res = activity?.resources
                        if (res != null) {
                            // The delete and cancel actions are wired to listener objects built
                            // with this fragment and codes 1 and 2; what each does is decided
                            // inside those classes.
                            val ds = m_2.showNoLocationDialog(
                                activity,
                                res.getString(R.string.delete_secondary_user),
                                res.getString(R.string.delete_secondary_user_model_desc),
                                res.getString(R.string.delete_btn),
                                SecondaryUsrActionClickListener(this, 1),
                                getString(R.string.cancel),
                                SecondaryUsrDialogClickListener(this, 2)
                            )!!
                            activeDialog = ds
                            activeDialog?.show()
                        }
                    }
                }
            }
        } else if (id == mFragmentSeondaryUserDetailBinding.textViewLearnMore.id) {
            // confirmDialog is only built when none is held yet, so repeated taps while it is set
            // do not stack dialogs.
            if (confirmDialog == null && activity != null) {
                if (activity?.isFinishing == false) {
                    if (activity?.resources != null) {
                        confirmDialog = m_2.showFunctionPermissionDialog(
                            activity,
                            SecondaryUsrDetailClickListener(this, 2)
                        )!!
                        // Outside taps do not dismiss this dialog, so it closes only through its
                        // own buttons.
                        confirmDialog?.setCanceledOnTouchOutside(false)
                        confirmDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Toggles the inline name error inside the current dialog. Enabled clears the layout error and
     * hides nameErrorTv; disabled sets the error background and message on the layout, hides the
     * layout's child at index 1, and shows the same message in nameErrorTv.
     */
    override fun setInviteEnabled(enabled: Boolean) {
        if (enabled) {
            nameInputLayout?.isErrorEnabled = false
            nameInputLayout?.error = null
            activeDialog?.findViewById<TextView>(R.id.nameErrorTv)
                ?.visibility = View.INVISIBLE
            val view = activeDialog?.findViewById<TextView>(R.id.nameErrorTv)
            view?.text = ""
        } else {
            nameInputLayout?.isErrorEnabled = true
            val errorStringid =
                activity?.resources?.getString(R.string.name_is_not_correct_form)

            nameInputLayout?.setBackgroundResource(R.drawable.et_error_bg)
            nameInputLayout?.error = errorStringid
            val childView = nameInputLayout?.getChildAt(1)
            childView?.visibility = View.GONE
            val error_tv = activeDialog?.findViewById<TextView>(R.id.nameErrorTv)
            error_tv?.visibility = View.VISIBLE
            val view = activeDialog?.findViewById<TextView>(R.id.nameErrorTv)
            view?.text = errorStringid
        }
    }

    @SuppressLint("CutPasteId")
    override fun setRemoteFlags(valid: Boolean, isEmpty: Boolean) {
        if (valid) {
            emailInputLayout?.isErrorEnabled = false
            emailInputLayout?.error = null
            activeDialog?.findViewById<TextView>(R.id.emailErrorTv)
                ?.visibility = View.INVISIBLE
            val view = activeDialog?.findViewById<TextView>(R.id.emailErrorTv)
            view?.text = ""
        } else {
            val errorStringid =
                if (isEmpty)
                    activity?.resources?.getString(R.string.empty_email_inline_error)
                else
                    activity?.resources?.getString(R.string.email_is_not_correct_form)

            emailInputLayout?.isErrorEnabled = true
            emailInputLayout?.setBackgroundResource(R.drawable.et_error_bg)
            emailInputLayout?.error = errorStringid
            val childView = emailInputLayout?.getChildAt(1)
            childView?.visibility = View.GONE
            val error_tv = activeDialog?.findViewById<TextView>(R.id.emailErrorTv)
            error_tv?.visibility = View.VISIBLE
            val view = activeDialog?.findViewById<TextView>(R.id.emailErrorTv)
            view?.text = errorStringid
        }
    }

    /**
     * Lighter than setInviteEnabled(true): it switches the error state off and blanks nameErrorTv
     * but leaves the layout's error text and background as they are.
     */
    fun clearNameError() {
        nameInputLayout?.isErrorEnabled = false
        activeDialog?.findViewById<TextView>(R.id.nameErrorTv)
            ?.visibility = View.INVISIBLE
        val view = activeDialog?.findViewById<TextView>(R.id.nameErrorTv)
        view?.text = ""
    }

    /**
     * Called after every email edit so an inline error disappears as soon as the user types.
     */
    fun clearEmailError() {
        emailInputLayout?.isErrorEnabled = false
        val view = activeDialog?.findViewById<TextView>(R.id.emailErrorTv)
        view?.text = ""
        activeDialog?.findViewById<TextView>(R.id.emailErrorTv)
            ?.visibility = View.INVISIBLE
    }

    /**
     * Enables the send button only when the email is non-empty and matches the pattern and the
     * name has at least one character. Does nothing to the button if the dialog lacks
     * sendInvitationBtn, which also covers the remove dialog held in activeDialog.
     */
    fun updateSendButtonState() {
        val sendButton: Button? = activeDialog?.findViewById<Button>(R.id.sendInvitationBtn)
        var valid = false
        if (sendButton != null) {
            val email = (emailEditText?.text).toString()
            if (emailEditText?.text != null) {
                // The local part needs two character-class runs before the @, so a single
                // character before the @ fails while two pass. The domain is dot-separated labels
                // of letters, digits and hyphens, with no required top-level part.
                val check = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$")
                val matcher = check.matcher(email)
                valid = if (TextUtils.isEmpty(email) || !matcher.matches()) {
                    false
                } else {
                    if (nameEditText?.text != null) {
                        val name = (nameEditText?.text).toString()
                        name.length > 0
                    } else false
                }
            }

            sendButton.isEnabled = valid
        }
        /* Raise the send card while the button is enabled */
        if (activeDialog?.findViewById<Button>(R.id.sendInvitationBtn)?.isEnabled == true) {
            activeDialog?.findViewById<CardView>(R.id.sendInvite_cv)?.setCardElevation(12f)
        } else {
            activeDialog?.findViewById<CardView>(R.id.sendInvite_cv)?.setCardElevation(0f)
        }
    }

    /**
     * Rebuilds the shared toolbar for this screen each time it comes to the front, since other
     * screens change the same views. The back arrow is routed to onClick, and the notification
     * listener added here is removed in onPause, keeping the two calls paired.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.resetHeaderViews()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbarView()
            ?.findViewById<TextView>(R.id.screen_title)
            ?.visibility = View.VISIBLE
        dashboardActivity.getToolbarView()?.findViewById<TextView>(R.id.screen_title)?.text =  activity?.resources?.getString(R.string.secondary_user_detail_title)
        dashboardActivity.getToolbarView()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.VISIBLE
        dashboardActivity.getToolbarView()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        dashboardActivity.getToolbarView()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.getToolbarView()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbarView()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbarView()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbarView()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbarView()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbarView()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(this)
        dashboardActivity.addNotificationListener(this)
    }

    /**
     * Creates a fresh dialog on every call and stores it in activeDialog, replacing any earlier
     * reference. The layout is first set to wrap content before the content view exists, then
     * widened to full screen after setContentView. The four field views are cast with as, so a
     * layout lacking any of them throws here. Watchers and listeners are attached before
     * setContactDetails runs, so the prefill passes through the same trimming, validation and
     * error-clearing path as typing.
     */
    fun showResendInviteDialog(firstName: String?, email: String?) {
        activeDialog = Dialog(requireContext(), R.style.DialogStyle)
        if (activeDialog?.window != null) {
            activeDialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // The title feature is requested before setContentView; window features must be
            // requested before content is added.
            activeDialog?.window?.let { StringFormatter.setWindowBackground(0, it) }
            activeDialog?.window?.requestFeature(1)
        }
        activeDialog?.setContentView(R.layout.resend_secondusr_invite)
        activeDialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The contact container, send button and close button each get a listener object built
        // with this fragment and a code; their behaviour lives in those classes.
        activeDialog?.findViewById<LinearLayout>(R.id.addContactContainer)
            ?.setOnClickListener(SecondaryUsrDetailClickListener(this, 0))
        activeDialog?.findViewById<Button>(R.id.sendInvitationBtn)
            ?.setOnClickListener(SecondaryUsrActionClickListener(this, defaultCode))
        activeDialog?.findViewById<TextView>(R.id.closeBtn)
            ?.setOnClickListener(SecondaryUsrDialogClickListener(this, defaultCode))
        emailInputLayout =
            activeDialog?.findViewById<TextInputLayout>(R.id.userEmail_input)
                    as TextInputLayout
        emailEditText =
            activeDialog?.findViewById<TextInputEditText>(R.id.userEmail_et)
                    as TextInputEditText
        nameInputLayout =
            activeDialog?.findViewById<TextInputLayout>(R.id.userName_input)
                    as TextInputLayout
        nameEditText =
            activeDialog?.findViewById<TextInputEditText>(R.id.userName_et)
                    as TextInputEditText


        /*Email text change listener that trims surrounding whitespace */

        emailEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Trimming only runs when the text contains a plain space. A tab alone, although
                // it is at or below ' ' and would be trimmed, does not start the loop.
                val str = (emailEditText?.text).toString()
                if (str.contains(" "))
                    emailEditText?.let {
                        // Two-phase scan: first advance startPos past leading characters at or
                        // below ' ', then walk endPos back past trailing ones. For "  ab ",
                        // startPos stops at 2 on 'a', endPos drops from 4 to 3, and the result is
                        // "ab". An all-space string such as "   " ends with startPos 3 and endPos
                        // 2, giving an empty string.
                        var startPos = 0
                        var endPos = str.length-1
                        var isStartPosFound = false
                        while (startPos <= endPos) {
                            val char = if (!isStartPosFound) str[startPos] else str[endPos]
                            val startPosFound = char.code <= ' '.code
                            if (!isStartPosFound) {
                                if (!startPosFound) {
                                    isStartPosFound = true
                                } else {
                                    startPos++
                                }
                            } else {
                                if (!startPosFound) {
                                    break
                                } else {
                                    endPos--
                                }
                            }
                        }
                        // Set only when trimming changes it: setting the same text runs this watcher again, for ever.
                        str.subSequence(startPos, endPos + 1).toString().let { trimmed -> if (trimmed != str) it.setText(trimmed) }
                    }
            }

            // Runs after each change, including the one caused by trimming, so button state and
            // error text always reflect the final text.
            override fun afterTextChanged(p0: Editable?) {
                updateSendButtonState()
                clearEmailError()
            }
        })

        /*Name text change listener that trims surrounding whitespace */

        nameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Same leading and trailing trim as the email watcher; inner spaces stay, so "a b"
                // is left as it is and no setText happens.
                val str = (nameEditText?.text).toString()
                if (str.contains(" "))
                    nameEditText?.let {
                        var startPos = 0
                        var endPos = str.length-1
                        var isStartPosFound = false
                        while (startPos <= endPos) {
                            val char = if (!isStartPosFound) str[startPos] else str[endPos]
                            val startPosFound = char.code <= ' '.code
                            if (!isStartPosFound) {
                                if (!startPosFound) {
                                    isStartPosFound = true
                                } else {
                                    startPos++
                                }
                            } else {
                                if (!startPosFound) {
                                    break
                                } else {
                                    endPos--
                                }
                            }
                        }
                        // Set only when trimming changes it: setting the same text runs this watcher again, for ever.
                        str.subSequence(startPos, endPos + 1).toString().let { trimmed -> if (trimmed != str) it.setText(trimmed) }
                    }
            }

            // Keeps the send button in step with the name and drops any inline name error as soon
            // as the name changes.
            override fun afterTextChanged(p0: Editable?) {
                updateSendButtonState()
                clearNameError()
            }
        })

        // Focus and editor-action handlers take codes that tell the email field (2) apart from the
        // name field (3 for focus, 1 for editor action); what each code triggers is defined in
        // those classes.
        emailEditText?.onFocusChangeListener = FocusChangeListener(this, 2)
        nameEditText?.onFocusChangeListener = FocusListener(this, 3)
        emailEditText?.setOnEditorActionListener(EditorActionHandler(2))
        nameEditText?.setOnEditorActionListener(EditorActionHandler(1))
        // The touch listener sits on the fragment's root view, not on the dialog.
        mFragmentSeondaryUserDetailBinding.root.setOnTouchListener(FocusClearTouchListener(this, 2))
        setContactDetails(firstName,email)
        activeDialog?.show()
    }

    /**
     * Does nothing when the view is already gone, so late callbacks after onDestroyView do not
     * throw.
     */
    fun navigateBack() {
        view?.let {
            val findNavController = Navigation.findNavController(it)
            findNavController.navigateUp()
        }
    }

    /**
     * Builds the binding and fills it from the guest detail held by the detail view model. With no
     * guest detail, only the buttons and back callback are wired and every status section keeps
     * its layout defaults.
     */
    @SuppressLint("Range")
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The returned object is cast to the binding type; a mismatch throws ClassCastException.
        mFragmentSeondaryUserDetailBinding = androidx.fragment.app.a_2
            .c(
                layoutInflater, "inflater", layoutInflater, R.layout.fragment_secondusr_detail,
                viewGroup, false,  null, "inflate(\n            inf…          false\n        )"
            ) as SecondaryUsrDetailBaseBinding

        /*Prevent open keypad automatically*/
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // All three view models are fetched against the activity, not the fragment, and each
        // throws if there is no activity.
        secondUserDetailViewModel = activity?.let {
            StringFormatter.getViewModel(it, SecondaryUsrDetailViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        secondaryUserDetailsEditViewModel = activity?.let {
            StringFormatter.getViewModel(it, SecondaryUserDetailsEditViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        menuUiState = activity?.let {
            StringFormatter.getViewModel(it, MenuUiState::class.java)
        } ?: throw Exception("Invalid Activity")
        mFragmentSeondaryUserDetailBinding.lifecycleOwner = viewLifecycleOwner
        mFragmentSeondaryUserDetailBinding.setViewmodel()
        // Registers this fragment for the view model's result callbacks such as onGuestRemoved and
        // onError.
        secondUserDetailViewModel.setListener(this)
        InstanaAgent.trackScreen("SecondaryUsrDetailFragment")
        guestUserDetail = secondUserDetailViewModel.guestUserDetail
        mFragmentSeondaryUserDetailBinding.resendInvitationButton.setOnClickListener(this)
        mFragmentSeondaryUserDetailBinding.removeWatchButton.setOnClickListener(this)
        mFragmentSeondaryUserDetailBinding.textViewLearnMore.setOnClickListener(this)

        /* Binding values to guest detail xml*/
        secondUserDetailViewModel.guestUserDetail?.let {
            mFragmentSeondaryUserDetailBinding.nameValueTv.text = it.invitedName
            mFragmentSeondaryUserDetailBinding.emailValueTv.text= it.invitedEmailID

            // Status id drives the layout: 2 uses the pending/expired colour and shows the expired
            // text and divider; 1 hides the resend card here but the later block shows it again as
            // the edit-permission button; 0 allows the pending-time line.
            val data: Int = it.vehicleStatusId!!

            // Falls back to colour 0 when there is no context.
            val statuscolor: Int = context?.let { context ->
                if (data == 2) androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.pending_expire_text_color
                ) else androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.mediumTextColor
                )
            } ?: 0
            mFragmentSeondaryUserDetailBinding.statusValueTv.setTextColor(statuscolor)
            mFragmentSeondaryUserDetailBinding.statusValueTv.text= it.status
            mFragmentSeondaryUserDetailBinding.resendInvitationCard.visibility =  if (it.vehicleStatusId == 1) View.GONE else View.VISIBLE
            mFragmentSeondaryUserDetailBinding.invitationExpiredTv.visibility =  if (it.vehicleStatusId == 2) View.VISIBLE else View.GONE
            mFragmentSeondaryUserDetailBinding.invitationExpiredDivider.visibility =  if (it.vehicleStatusId == 2) View.VISIBLE else View.GONE
            mFragmentSeondaryUserDetailBinding.nonScrollableUiSection.visibility = View.VISIBLE

            /*Pending time is updated*/
            if (it.expireDateTime.isNullOrBlank()) {
                mFragmentSeondaryUserDetailBinding.pendingTimeTv.visibility = View.GONE
            } else {
                mFragmentSeondaryUserDetailBinding.pendingTimeTv.visibility = if (it.vehicleStatusId == 0) View.VISIBLE else View.GONE
                val inputFormat = "yyyy/MM/dd HH:mm:ss"
                val outputFormat = "MM/dd HH:mm"
                val date = i_2.f(inputFormat, outputFormat, it.expireDateTime)
                val res = activity?.resources
                if (res != null) {
                    /*For demo mode same date is added.*/
                    var updatedDate = ""

                    if (prefHelper.isDemoMode()) {
                        updatedDate = String.format(res.getString(R.string.secondary_user_pending_time), "08/27 12:08")
                        mFragmentSeondaryUserDetailBinding.pendingTimeTv.text = updatedDate
                    } else {
                        updatedDate = String.format(res.getString(R.string.secondary_user_pending_time), date)
                        mFragmentSeondaryUserDetailBinding.pendingTimeTv.text = updatedDate
                    }
                }
            }

            /*Showing permission text according to API value*/
            var isAllFunctionAllowed = false
            guestUserDetail?.let {
                it.run {
                    val guestSettings = GUESTSETTINGS
                    if (guestSettings != null) {
                        // When menuUiState is not visible, remote AC counts as allowed, so a
                        // hidden feature cannot block "all allowed". When it is visible, a null
                        // BRAVORIX counts as 0.
                        val bravoRix = if (menuUiState?.isVisible == true) guestSettings.BRAVORIX ?: 0 else 1
                        isAllFunctionAllowed =
                            bravoRix == 1 && guestSettings.CARLOCK == 1 && guestSettings.HAZARDLIGHT == 1 &&
                                    guestSettings.VEHICLELOCATION == 1 && guestSettings.TRIP == 1 &&
                                    guestSettings.SVTIG == 1 && guestSettings.PERIODICINSPECTION == 1 &&
                                    guestSettings.RECALL == 1
                    }
                }
            }
            if (isAllFunctionAllowed){
                mFragmentSeondaryUserDetailBinding.functionStatusTv.text = getString(R.string.all_allowed_text)
                mFragmentSeondaryUserDetailBinding.functionInfoTv.text = getString(R.string.list_of_permitted_functions_text)
                val guestUserSettings = getPermittedFunctionsText(guestUserDetail)
                mFragmentSeondaryUserDetailBinding.allFunctionsListTv.text = guestUserSettings
            }else{
                var isLimitedFunctionAllowed = false
                guestUserDetail?.let {
                    it.run {
                        val guestSettings = GUESTSETTINGS
                        if (guestSettings != null) {
                            // Same BRAVORIX substitution as the all-allowed check; when the menu
                            // is hidden the substitute 1 can never equal 999, so the all-999 case
                            // cannot hold then.
                            val bravoRix = if (menuUiState?.isVisible == true) guestSettings.BRAVORIX ?: 0 else 1
                            isLimitedFunctionAllowed =
                                bravoRix == 999 && guestSettings.CARLOCK == 999 && guestSettings.HAZARDLIGHT == 999 &&
                                        guestSettings.VEHICLELOCATION == 999 && guestSettings.TRIP == 999 &&
                                        guestSettings.SVTIG == 999 && guestSettings.PERIODICINSPECTION == 999 &&
                                        guestSettings.RECALL == 999
                        }
                    }
                }
                if (isLimitedFunctionAllowed){
                    mFragmentSeondaryUserDetailBinding.functionStatusTv.text = getString(R.string.limited_text)
                    mFragmentSeondaryUserDetailBinding.functionInfoTv.text = getString(R.string.list_of_permitted_functions_text)
                }else{

                    mFragmentSeondaryUserDetailBinding.functionStatusTv.text = getString(R.string.limited_text)
                    mFragmentSeondaryUserDetailBinding.functionInfoTv.text = getString(R.string.list_of_permitted_functions_text)
                    val guestUserSettings = getPermittedFunctionsText(guestUserDetail)
                    mFragmentSeondaryUserDetailBinding.allFunctionsListTv.text = guestUserSettings
                }
            }

            // Changing the button text here is what makes onClick treat the resend button as the
            // edit-permission entry for active guests.
            if (it.vehicleStatusId != null && it.vehicleStatusId == 1) {
                mFragmentSeondaryUserDetailBinding.resendInvitationButton.text = getString(R.string.edit_permission_text)
                mFragmentSeondaryUserDetailBinding.resendInvitationCard.visibility= View.VISIBLE
            }
            // Learn More is offered only for status ids 0 and 2.
            if (it.vehicleStatusId == 2 || it.vehicleStatusId == 0) {
                mFragmentSeondaryUserDetailBinding.textViewLearnMoreDetails.visibility = View.VISIBLE
                mFragmentSeondaryUserDetailBinding.textViewLearnMore.visibility = View.VISIBLE
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // is not registered twice on re-creation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        return mFragmentSeondaryUserDetailBinding.root
    }


   /**
    * Builds one bullet line per permitted function, each indented six spaces and ending in a
    * newline, and returns an empty string for a null detail or null settings. Remote air
    * conditioning is listed only when BRAVORIX is 1 and the menu state is visible. The maintenance
    * alert line needs both PERIODICINSPECTION and RECALL to be 1; either alone adds nothing.
    */
   fun getPermittedFunctionsText(guestUserDetail: SecondaryGuestUserResponse.GuestUserDetail?): String {
        var guestDetailedSetting = ""
        guestUserDetail?.let {
            val guestSettings = it.GUESTSETTINGS
            if (guestSettings != null) {
                if (guestSettings.BRAVORIX == 1 && menuUiState?.isVisible == true) {
                    guestDetailedSetting += "      \u2022 ${getString(R.string.remote_air_contioner_operation_text)}\n"
                }

                if (guestSettings.CARLOCK == 1) {
                    guestDetailedSetting += "      \u2022 ${getString(R.string.door_lock_operation_text)}\n"
                }

                if (guestSettings.HAZARDLIGHT == 1) {
                    guestDetailedSetting += "      \u2022 ${getString(R.string.hazard_light_operation_text)}\n"
                }

                if (guestSettings.VEHICLELOCATION == 1) {
                    guestDetailedSetting += "      \u2022 ${getString(R.string.parked_car_locator_text)}\n"
                }

                if (guestSettings.TRIP == 1) {
                    guestDetailedSetting += "      \u2022 ${getString(R.string.driving_history_text)}\n"
                }

              if (guestSettings.SVTIG == 1) {
                    guestDetailedSetting += "      \u2022 ${getString(R.string.engine_on_alert_text)}\n"
                }
                if (guestSettings.PERIODICINSPECTION == 1 &&
                    guestSettings.RECALL == 1) {
                    guestDetailedSetting += "      \u2022 ${getString(R.string.maintenance_related_alert_text)}\n"
                }

            }
        }
        return guestDetailedSetting
    }

    /**
     * Clears the cache once the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearPendingRequests()
    }

    /**
     * Checking viewLifecycleOwnerLiveData first avoids calling viewLifecycleOwner when there is no
     * view, which would throw. The coroutine asks for READ_CONTACTS under request code 102. Full
     * grant opens the contacts picker under code 101; a plain denial does nothing; a permanent
     * denial or an empty result shows the explanation dialog.
     */
    fun checkContactPermissionAndOpenContact() {
        if (viewLifecycleOwnerLiveData.value != null) {
            m_2.getLifecycleScope(viewLifecycleOwner).launch {
                when (PermissionManager.requestPermissions(this@SecondaryUsrDetailFragment, 102, *arrayOf(Manifest.permission.READ_CONTACTS))) {
                    is PermissionResult.AllGranted -> {
                        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                        if (activity != null) {
                            startActivityForResult(intent, 101, null)
                        }
                    }
                    is PermissionResult.PermissionDenied -> {
                        // Nothing is shown for a plain denial
                    }
                    is PermissionResult.PermissionDeniedPermanently -> showContactPermissionDialog(this@SecondaryUsrDetailFragment)
                    is PermissionResult.EmptyResult -> showContactPermissionDialog(this@SecondaryUsrDetailFragment)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dashboardActivity.resetHeaderViews()
    }


    /**
     * Code 101 reads the picked contact and prefills the dialog. Code 102 with RESULT_OK opens the
     * picker again. Code 103 reruns the permission check whatever the result code is. The Range
     * suppression on onCreateView is separate; here getColumnIndex can return -1, and the
     * exception that follows is caught.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                if (intent != null) {
                    // A result without a data URI ends handling here, leaving the fields as they
                    // were.
                    val contactData = intent.data ?: return
                    var contactName: String? = null
                    var emailId: String? = null
                    try {
                        val contentResolver = activity?.contentResolver
                        contentResolver?.let {
                            val cursorPhone = it.query(contactData, null, null, null, null)
                            cursorPhone?.apply {
                                // Every matching row is scanned, and each email row overwrites the
                                // previous one, so with several addresses the last row returned
                                // wins, and its display name replaces the contact-level name.
                                if (this.count > 0) {
                                    while (this.moveToNext()) {
                                        val contactId =
                                            this.getString(this.getColumnIndex(ContactsContract.Contacts._ID))
                                        contactName = this.getString(this.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                                        // Get the e-mail addresses of the picked contact
                                        val cursorEmail = it.query(
                                            ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                            arrayOf(contactId), null
                                        )
                                        cursorEmail?.apply {
                                            while (this.moveToNext()) {
                                                contactName =
                                                    this.getString(this.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME))
                                                emailId =
                                                    this.getString(this.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1))
                                            }
                                        }
                                        cursorEmail?.close()
                                    }
                                }
                                this.close()
                            }
                        }
                    } catch (ex: Exception) {
                        // Keep whatever was read before the failure
                    }
                    // Runs even after a caught failure, with whatever name and email were read
                    // before it; nulls leave the matching field cleared.
                    setContactDetails(contactName, emailId)
                }
            } else if (requestCode == 102) {
                val contactPickerIntent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                if (activity != null) {
                    startActivityForResult(
                        contactPickerIntent,
                        101, null
                    )
                }
            }
        }
        if (requestCode == 103) {
            checkContactPermissionAndOpenContact()
        }
    }

    /**
     * Blanks the shared toolbar title and stops notification delivery while this screen is in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.getToolbarView()?.findViewById<TextView>(R.id.screen_title)?.text = ""
        dashboardActivity.removeNotificationListener(this)
    }

    /**
     * Clears both fields first, which fires the text watchers. Each non-null value then sets its
     * hint, fills the field with the cursor at the end, and passes the value to the view model;
     * the email is also stored in its email property. A null value leaves that field empty. The
     * final check sets the send button for the new contents.
     */
    fun setContactDetails(firstName: String?, email: String?) {
        emailEditText?.text?.clear()
        nameEditText?.text?.clear()

        if (firstName!=null) {
            activity?.resources?.let { resource ->
                val tilName: TextInputLayout? = activeDialog?.findViewById<TextInputLayout>(R.id.userName_input)
                tilName?.hint = resource.getString(R.string.name)
             }
            nameEditText?.setText(firstName)
            nameEditText?.setSelection(nameEditText?.text.toString().length)
            secondUserDetailViewModel.onNameChanged(firstName)
        }
        if (email!= null) {
            activity?.resources?.let { resource ->
                val tilEmail: TextInputLayout? = activeDialog?.findViewById<TextInputLayout>(R.id.userEmail_input)
                tilEmail?.hint = resource.getString(R.string.email_address)
            }
            secondUserDetailViewModel.email = email
            emailEditText?.setText(email)
            emailEditText?.setSelection(emailEditText?.text.toString().length)
            secondUserDetailViewModel.onEmailChanged(email)
        }
        updateSendButtonState()
    }

    companion object {
        /**
         * Used both as the error-list index in showErrorDialog and as the code passed to the send
         * and close listeners.
         */
        const val defaultCode = 0

        /**
         * Static so callers outside Kotlin can reach it. It shows the contact-permission
         * explanation only when no such dialog is held yet and the activity is alive and not
         * finishing. Allow goes to a SecondaryUsrDialogClickListener with code 1 and Deny to a
         * SecondaryUsrDetailClickListener with code 1.
         */
        @JvmStatic
        fun showContactPermissionDialog(fragment: SecondaryUsrDetailFragment) {
            if (fragment.contactPermissionDialog == null && fragment.activity != null) {
                if (fragment.activity?.isFinishing == false) {
                    fragment.contactPermissionDialog = m_2.showGenericDialog(
                        fragment.activity,
                        fragment.activity?.resources?.getString(R.string.contact_permission_required_title),
                        fragment.activity?.resources?.getString(R.string.contact_permission_required_message),
                        fragment.activity?.resources?.getString(R.string.allow),
                        SecondaryUsrDialogClickListener(fragment, 1),
                        fragment.activity?.resources?.getString(R.string.deny),
                        SecondaryUsrDetailClickListener(fragment, 1)
                    )
                    fragment.contactPermissionDialog?.show()
                }
            }
        }
    }

}

package androidx.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.s_2
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.r0
import androidx.lifecycle.v_2
import androidx.lifecycle.w0_2
import ba.g1_2
import ba.r1_2
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import g2.w_2
import h0.p0_2
import app.session.PrefsStore
import i5.YearRange
import kotlinx.coroutines.internal.k_2
import suzuki.app.A017.SzkCnnctJp.R
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

class m_2() : s2.c_2<r2.c_2, ByteArray>, t2.g_2, p0_2, la.s_2 {

    constructor(variant: Int) : this()

    override fun a(view: View) {
        // No-op.
    }

    override fun b() {
        // No-op.
    }

    override fun c() {
        // No-op.
    }

    // Copies the GIF data into a byte array, reusing the backing array when it covers the whole buffer.
    override fun d(resource: w_2<r2.c_2>, options: e2.h_2): w_2<ByteArray> {

        // The read-only view shares content with the source data but has its own position and
        // limit, so reading it never moves the source buffer's position.
        val buffer: ByteBuffer = resource.get().a.a.a.data.asReadOnlyBuffer()

        val safeArray: a3.a_2.b_2? = if (!buffer.isReadOnly && buffer.hasArray()) {
            a3.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        // Unless the wrapper checks pass, the bytes are copied into a fresh array that shares
        // nothing with the source.
        if (safeArray == null || safeArray.a != 0 || safeArray.b != safeArray.c.size) {
            val buffer2 = buffer.asReadOnlyBuffer()
            // Sized by limit rather than remaining, and read from position 0, so the copy always
            // covers the buffer from its start. A limit of 1024 with position 300 still yields
            // 1024 bytes.
            bytes = ByteArray(buffer2.limit())
            (buffer2 as Buffer).position(0)
            buffer2.get(bytes)
        } else {
            // This is the buffer's backing array itself, so writes to it show up in the source
            // data.
            bytes = buffer.array()
        }
        return o2.b_2(bytes)
    }

    companion object {
        @JvmField
        var counter = 0

        /**
         * Holds the most recently built dialog from the helpers below. Each call overwrites it,
         * and nothing here clears it on dismiss.
         */
        @JvmField
        var currentDialog: Dialog? = null

        @JvmField
        val conditionFalse = o1.a_2("CONDITION_FALSE")

        /**
         * Single-entry attribute set, so the orientation value is at index 0 of anything read
         * through it.
         */
        @JvmField
        val orientationAttr = intArrayOf(android.R.attr.orientation)

        /**
         * Zero-length arrays hold nothing to mutate, so one shared instance can serve every
         * caller.
         */
        @JvmField
        val EMPTY_INT_ARRAY = IntArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

        /**
         * Convert dp to px.
         *
         * @param context the context.
         * @param dp the value in dp.
         *
         * @return Returns the converted value in px.
         */
        @JvmStatic
        fun convertDipToPx(context: Context, dp: Int): Int {
            // applyDimension scales by display density, and toInt() truncates toward zero. 10 dp
            // at density 2.625 gives 26.25, returned as 26.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                context.resources.displayMetrics).toInt()
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // Multiplies by density and truncates, like convertDipToPx: 3 dp at 1.5 gives 4.5,
            // returned as 4.
            return (dp * context.resources.displayMetrics.density).toInt()
        }

        /**
         * Builds a full-screen error dialog but does not show it, so the caller must call show().
         * Back presses and outside taps are disabled, so one of the listeners has to dismiss it. A
         * null activity returns null.
         */
        @JvmStatic
        fun showErrorModalDialog(
            activity: s_2?,
            startListener: View.OnClickListener?,
            closeListener: View.OnClickListener?
        ): Dialog? {
            val dialog = if (activity != null) Dialog(activity, R.style.Theme_Dialog) else null

            dialog?.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestFeature must run before setContentView. Once content has been set, the
                // platform throws instead.
                requestFeature(Window.FEATURE_NO_TITLE)
                // The mask 3 covers the two lowest flag bits. FLAG_DIM_BEHIND (bit 1) is set, bit
                // 0 is cleared, and the other window flags stay as they were.
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog?.setContentView(R.layout.dialog_error_modal_a)

            val btnBluetooth = dialog?.findViewById<Button>(R.id.btnLaunchSettings)
            // With a null listener the button has no action, and since the dialog cannot be
            // cancelled, only code can then close it.
            btnBluetooth?.setOnClickListener(startListener)

            val btnClose = dialog?.findViewById<Button>(R.id.btnClose)
            btnClose?.setOnClickListener(closeListener)

            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)

            // When activity is null this stores null, unlike the helpers that return early and
            // leave the previous dialog in place.
            currentDialog = dialog

            return dialog
        }

        /**
         * Same pattern as the error dialog, but with the default dialog theme and a content-height
         * window. It is returned unshown.
         */
        @JvmStatic
        fun showFunctionPermissionDialog(
            activity: s_2?,
            closeListener: View.OnClickListener?
        ): Dialog? {
            val dialog =
                if (activity != null) Dialog(activity) else null

            dialog?.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog?.setContentView(R.layout.dialog_function_permission_list)

            val btnClose = dialog?.findViewById<TextView>(R.id.buttonCloseFunctionPermission)
            btnClose?.setOnClickListener(closeListener)

            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)

            currentDialog = dialog

            return dialog
        }

        @JvmStatic
        fun hideKeyboard(editText: EditText) {
            // No window token means the view is not attached, so the call is skipped.
            editText.windowToken?.let { windowToken ->
                val imm = editText.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        @JvmStatic
        fun showKeyboard(editText: EditText) {
            // The keyboard is requested only if the view actually took focus.
            if (editText.requestFocus()) {
                val imm = editText.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            }
        }

        @JvmStatic
        fun hideKeyboardFromActivity(activity: s_2) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = activity.currentFocus

            if (view == null) {
                // With nothing focused, a new View is built only to read a token from. It is never
                // attached to a window.
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun hideKeyboardFromView(view: TextView) {
            view.windowToken?.let { windowToken ->
                val imm = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        /**
         * One value checks only range.start, and two check start and end. No values, or three or
         * more, always give false. A range starting at 5 and ending at 9 matches (5) and (5, 9)
         * but not (5, 8).
         */
        @JvmStatic
        fun matchesValues(range: YearRange, vararg values: Int): Boolean {
            return when (values.size) {
                1 -> range.start == values[0]
                2 -> range.start == values[0] && range.end == values[1]
                else -> false
            }
        }

        @JvmStatic
        fun setOnBackPressedDispatcherOwner(view: View, onBackPressedDispatcherOwner: l) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        @JvmStatic
        fun applyThemeMode(prefs: PrefsStore) {
            // 1 = always light, 2 = always dark, -1 = follow the system
            when (prefs.getInt(0, "themeModes")) {
                // Stored values 0, 1 and 2 become 1, 2 and -1. Any other stored value leaves the
                // current mode as it is.
                0 -> androidx.appcompat.app.l.w(1)
                1 -> androidx.appcompat.app.l.w(2)
                2 -> androidx.appcompat.app.l.w(-1)
            }
        }

        /**
         * Returns null without touching currentDialog when context is null. Null or empty texts
         * hide their view with GONE so it takes no space. The dialog is returned unshown.
         */
        @JvmStatic
        fun showGenericAlertDialog(
            context: Context?, title: String?, message: String?, cancelText: String?, onClickListener: View.OnClickListener?
        ): Dialog? {

            if (context == null) {
                return null
            }

            val dialog = Dialog(context)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog.setContentView(R.layout.generic_alert_dialog)

            // If the layout has no view with one of these ids, findViewById returns null and the
            // next assignment throws.
            val titleTextView = dialog.findViewById<TextView>(com.google.firebase.R.id.title)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val messageTextView = dialog.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)
            if (!message.isNullOrEmpty()) {
                messageTextView.text = message
            } else {
                messageTextView.visibility = View.GONE
            }

            val cancelButton = dialog.findViewById<TextView>(R.id.okay_btn)
            // With no button text, the dialog has no visible way to close, because cancel and
            // outside touch are disabled below.
            if (cancelText.isNullOrEmpty()) {
                cancelButton.visibility = View.GONE
            } else {
                cancelButton.text = cancelText
                cancelButton.setOnClickListener(onClickListener)
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showGenericCloseAlertDialog(
            context: FragmentContextWrapper?, title: String?, message: String?, cancelText: String?,forUpgradeFailure:Boolean, onClickListener: View.OnClickListener?
        ): Dialog? {

            if (context == null) {
                return null
            }

            val dialog = Dialog(context)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog.setContentView(R.layout.generic_close_alert_dialog)

            val titleTextView = dialog.findViewById<TextView>(com.google.firebase.R.id.title)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val messageTextView = dialog.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)
            if (!message.isNullOrEmpty()) {
                messageTextView.text = message
            } else {
                messageTextView.visibility = View.GONE
            }

            // INVISIBLE keeps the original message's space in the layout while the failure view
            // shows the same text. This overrides the GONE above even when message is empty.
            if(forUpgradeFailure) {
                val updateMessageFailureTextView = dialog.findViewById<TextView>(R.id.ac_failure_message)
                updateMessageFailureTextView.text = message
                messageTextView.visibility = View.INVISIBLE
                updateMessageFailureTextView.visibility = View.VISIBLE
            }

            val cancelButton = dialog.findViewById<TextView>(R.id.okay_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelButton.visibility = View.GONE
            } else {
                cancelButton.text = cancelText
                cancelButton.setOnClickListener(onClickListener)
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showDemoModeError(context: Context) {
            // Unlike most helpers here, this one shows the dialog itself and dismisses it from its
            // own close button.
            val dialog = Dialog(context, R.style.Theme_Dialog)

            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog.setContentView(R.layout.dialog_demo_mode_error)

            dialog.findViewById<TextView>(R.id.btnClose).setOnClickListener {

                dialog.dismiss()
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // show() runs before currentDialog is assigned, so if show throws, the previous dialog
            // stays recorded.
            dialog.show()
            currentDialog = dialog
        }

        @JvmStatic
        fun showWelcomeDemoMode(context: Context) {
            // Shows itself and closes from its own button, like showDemoModeError.
            val dialog = Dialog(context, R.style.Theme_Dialog)

            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog.setContentView(R.layout.dialog_welcome_demo_mode)

            dialog.findViewById<TextView>(R.id.btnClose).setOnClickListener {
                dialog.dismiss()
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
            currentDialog = dialog
        }


        @JvmStatic
        fun showDriverAuthExpiredDialog(
            activity: s_2?,
            status: Int,
            startListener: View.OnClickListener?,
            closeListener: View.OnClickListener?,
            isPrimary:Boolean
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setContentView(R.layout.dialog_driver_authentication_expired)

            val tvContentDescription = dialog.findViewById<TextView>(R.id.tvContentAuthentication)
            val tvHeader = dialog.findViewById<TextView>(R.id.tvHeaderAuthentication)
            val tvAuthenticationStatus = dialog.findViewById<TextView>(R.id.tvAuthenticationStatus)
            val btnAuthentication = dialog.findViewById<Button>(R.id.btnStart)
            val btnLater = dialog.findViewById<TextView>(R.id.btnLater)


            // Status 0 picks the expired text, and every other value picks the unobtained text.
            if(status == 0)
            {
                tvAuthenticationStatus.text = activity.getString(R.string.roe_expired_model)
            }
            else
            {
                tvAuthenticationStatus.text = activity.getString(R.string.roe_unobtained)
            }

            // When isPrimary is false the start button is hidden, so startListener can never fire
            // and btnLater is the only way out.
            if(!isPrimary){
                btnAuthentication.visibility = View.GONE
                tvContentDescription.setText(R.string.secondary_roe_expired_dialog_msg)
            }

            tvHeader.text = activity.getString(R.string.driver_authentication)

            btnAuthentication.setOnClickListener(startListener)
            btnLater.setOnClickListener(closeListener)

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showDriverAuthExpiresSoonDialog(
            activity: s_2?,
            startListener: View.OnClickListener?,
            closeListener: View.OnClickListener?
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setContentView(R.layout.dialog_driver_authentication_expires_soon)

            val btnAuthentication = dialog.findViewById<Button>(R.id.btnStart)
            val btnLater = dialog.findViewById<TextView>(R.id.btnLater)

            btnAuthentication.setOnClickListener(startListener)
            btnLater.setOnClickListener(closeListener)

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showNoLocationDialog(
            activity: s_2?, title: String?, information: String?, okayText: String?, okayListener: View.OnClickListener?, cancelText: String?, cancelListener:
                View.OnClickListener?
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setContentView(R.layout.dialog_no_location)

            val titleTextView = dialog.findViewById<TextView>(R.id.title_tv)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val informationTextView = dialog.findViewById<TextView>(R.id.information_tv)
            if (!information.isNullOrEmpty()) {
                informationTextView.text = information

            } else {
                informationTextView.visibility = View.GONE
            }

            // The okay action sits on the card, not on the text inside it. An empty okayText hides
            // the whole card.
            val okayBtnCard = dialog.findViewById<CardView>(R.id.allow_btn)
            val okayBtnTV= dialog.findViewById<TextView>(R.id.resetButtonText)
            if (okayText.isNullOrEmpty()) {
                okayBtnCard.visibility = View.GONE
            } else {
                okayBtnTV.text = okayText
                okayBtnCard.setOnClickListener(okayListener)
            }

            val cancelBtn = dialog.findViewById<TextView>(R.id.deny_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelBtn.visibility = View.GONE
            } else {
                cancelBtn.text = cancelText
                cancelBtn.setOnClickListener(cancelListener)
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showAboutVehicleHealthDialog(
            activity: s_2?, title: String?, information: String?, cancelText: String?, cancelListener:
            View.OnClickListener?
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }
            dialog.setContentView(R.layout.dialog_about_vehicle_health)

            val titleTextView = dialog.findViewById<TextView>(R.id.title_tv)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val informationTextView = dialog.findViewById<TextView>(R.id.information_tv)
            if (!information.isNullOrEmpty()) {
                informationTextView.text = information
            } else {
                informationTextView.visibility = View.GONE
            }

            val cancelBtn = dialog.findViewById<TextView>(R.id.deny_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelBtn.visibility = View.GONE
            } else {
                cancelBtn.text = cancelText
                cancelBtn.setOnClickListener(cancelListener)
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showResetPinDialog(
            activity: s_2?, title: String?, information: String?, okayText: String?, okayListener:
            View.OnClickListener?, cancelText: String?, cancelListener:
            View.OnClickListener?
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            //set content view
            dialog.setContentView(R.layout.dialog_reset_pin)

            val titleTextView = dialog.findViewById<TextView>(R.id.title_tv)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val informationTextView = dialog.findViewById<TextView>(R.id.information_tv)
            if (!information.isNullOrEmpty()) {
                informationTextView.text = information
            } else {
                informationTextView.visibility = View.GONE
            }

            val okayBtnCard = dialog.findViewById<CardView>(R.id.allow_btn)
            val okayBtnTV= dialog.findViewById<TextView>(R.id.resetButtonText)
            if (okayText.isNullOrEmpty()) {
                okayBtnCard.visibility = View.GONE
            } else {
                okayBtnTV.text = okayText
                okayBtnCard.setOnClickListener(okayListener)
            }

            val cancelBtn = dialog.findViewById<TextView>(R.id.deny_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelBtn.visibility = View.GONE
            } else {
                cancelBtn.text = cancelText
                cancelBtn.setOnClickListener(cancelListener)
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showGenericDialog(
            activity: s_2?,
            title: String?,
            information: String?,
            okayText: String?,
            okayListener: View.OnClickListener?,
            cancelText: String?,
            cancelListener: View.OnClickListener?
        ): Dialog? {

            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setContentView(R.layout.generic_dialog)

            val titleTextView = dialog.findViewById<TextView>(R.id.title_tv)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val informationTextView = dialog.findViewById<TextView>(R.id.information_tv)
            if (!information.isNullOrEmpty()) {
                informationTextView.text = information
            } else {
                informationTextView.visibility = View.GONE
            }

            val okayBtn = dialog.findViewById<TextView>(R.id.allow_btn)
            if (okayText.isNullOrEmpty()) {
                okayBtn.visibility = View.GONE
            } else {
                okayBtn.text = okayText
                okayBtn.setOnClickListener(okayListener)
            }

            val cancelBtn = dialog.findViewById<TextView>(R.id.deny_btn)
            if (cancelText.isNullOrEmpty()) {
                cancelBtn.visibility = View.GONE
            } else {
                cancelBtn.text = cancelText
                // A null cancelListener leaves the cancel button visible but without an action.
                if(cancelListener !=null) {
                    cancelBtn.setOnClickListener(cancelListener)
                }
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }


        @JvmStatic
        fun showGenericGreyCloseDialog(
            activity: s_2?,
            title: String?,
            message: String?,
            closeButtonText: String?,
            closeButtonListener: View.OnClickListener?,
        ): Dialog? {
            if (activity == null) {
                return null
            }
            val dialog = Dialog(activity)

            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            dialog.setContentView(R.layout.generic_alert_dialog_grey_close_bg)

            val titleTextView = dialog.findViewById<TextView>(com.google.firebase.R.id.title)
            if (!title.isNullOrEmpty()) {
                titleTextView.text = title
            } else {
                titleTextView.visibility = View.GONE
            }

            val messageTextView = dialog.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)
            if (!message.isNullOrEmpty()) {
                messageTextView.text = message
            } else {
                messageTextView.visibility = View.GONE
            }

            val closeBtn = dialog.findViewById<TextView>(R.id.okay_btn)
            if (closeButtonText.isNullOrEmpty()) {
                closeBtn.visibility = View.GONE
            } else {
                closeBtn.text = closeButtonText

                closeBtn.setOnClickListener(closeButtonListener)

            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            currentDialog = dialog
            return dialog
        }

        @JvmStatic
        fun showMultipleSessionDialog(
            context: Context?,
            message: String?,
            cancelListener:
            View.OnClickListener?,closeListener: View.OnClickListener?
        ): Dialog? {
            var dialog: Dialog? = null
            if (context != null) {
                dialog = Dialog(context)
            }

            dialog?.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
            }

            dialog?.setContentView(R.layout.multiple_active_session_error_pop_up)

            // This button is hidden further down, so cancelListener never receives a click.
            val cancelBtn = dialog?.findViewById<Button>(R.id.btnAddGeoFence)
            cancelBtn?.setOnClickListener(cancelListener)

            val closeBtn = dialog?.findViewById<TextView>(R.id.textViewClose)
            closeBtn?.setOnClickListener(closeListener)
            closeBtn?.text = context?.resources?.getString(R.string.close)

            val deviceNameView = dialog?.findViewById<TextView>(R.id.deviceName)
            val titleTextView = dialog?.findViewById<TextView>(com.google.firebase.R.id.title)
            val descriptionTextView = dialog?.findViewById<TextView>(R.id.description)
            val timestampView = dialog?.findViewById<TextView>(R.id.devicetimestamp)
            titleTextView?.let {
                it.text = context?.resources?.getString(R.string.concurrent_login_from_other_device)
            }
            titleTextView?.let {
                it.gravity = Gravity.LEFT
            }
            descriptionTextView?.let {
                it.text = context?.resources?.getString(R.string.concurrent_session_description)
            }
            cancelBtn?.visibility = View.GONE
            timestampView?.visibility = View.VISIBLE

            // The message is read as "\n"-separated lines: device name first, then a UTC timestamp
            // in "yyyy-MM-dd HH:mm:ss". Further lines are ignored. A null message makes data null,
            // and the !! below throws.
            val data = message?.split("\n")
            // split always returns at least one element, so this branch runs for any non-null
            // message. A message with no "\n" fills in only the device name.
            if (data!!.size > 0) {
                deviceNameView?.text = context?.resources?.getString(R.string.device_name_session) + " " + data[0]
                if ((data?.size ?: 0) > 1) {
                    if (data[1] != null) {
                        if (timestampView != null) {
                            val dateString = data[1]
                            try {
                                // Parse the input date-time string assuming it's in UTC
                                val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                                // SimpleDateFormat is lenient by default, and parse(String) may
                                // stop before the end of the text. Out-of-range fields roll over
                                // instead of failing. Text that cannot be parsed throws and lands
                                // in the catch.
                                val date = utcFormat.parse(dateString)

                                // Convert the UTC date-time to Japan Standard Time (JST)
                                val jstFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                                // Asia/Tokyo is UTC+9 with no daylight saving, so 20:15:00 UTC
                                // becomes 05:15:00 on the following day.
                                jstFormat.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                                val result = if (date != null) {
                                    jstFormat.format(date)
                                } else {
                                    ""
                                }
                                // Label and value are joined with one space. On a parse failure,
                                // only the label and the space remain.
                                timestampView?.text = context?.resources?.getString(R.string.timestamp) + " " + result
                            } catch (e: Exception) {
                                // Handle parsing or formatting exceptions
                                timestampView?.text = context?.resources?.getString(R.string.timestamp) + " "
                            }
                        }
                    }
                }
            }

            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            currentDialog = dialog

            return dialog
        }

        @JvmStatic
        fun getBiometricErrorMessage(context: Context?, biometricErrorCode: Int): String {
            if(context == null) return ""
            // Both lockout codes share one message. A null context returns "" without logging.
            when (biometricErrorCode) {
                BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                    return context.getString(R.string.fingerprint_error_no_fingerprints)
                }
                BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                    return context.getString(R.string.fingerprint_error_hw_not_present)
                }
                BiometricPrompt.ERROR_HW_UNAVAILABLE -> {
                    return context.getString(R.string.fingerprint_error_hw_not_available)
                }
                BiometricPrompt.ERROR_USER_CANCELED -> {
                    return context.getString(R.string.fingerprint_error_user_canceled)
                }
                BiometricPrompt.ERROR_LOCKOUT -> {
                    return context.getString(R.string.fingerprint_error_lockout)
                }
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                    return context.getString(R.string.fingerprint_error_lockout)
                }
                else -> {
                    // Handle any other error codes or provide a default message
                    Log.e("BiometricUtils", "Unknown error code: $biometricErrorCode")
                    return context.getString(R.string.default_error_msg)
                }
            }
        }

        @JvmStatic
        fun createViewModelLazy(
            fragment: Fragment,
            viewModelClass: kotlin.jvm.internal.d,
            storeProducer: s9.a_2<*>,
            factoryProducer: s9.a_2<*>,
            extrasProducer: s9.a_2<*>
        ): r0<*> {
            // Arguments go in the order class, store, extras, factory, which differs from this
            // function's parameter order.
            return r0(
                viewModelClass,
                storeProducer,
                extrasProducer,
                factoryProducer
            )
        }

        @JvmStatic
        fun requireViewModelStore(owner: i9.e_2<*>): w0_2 =
            owner.value as w0_2

        @JvmStatic
        fun clearWebView(view: WebView) {
            // Passing true also removes the disk cache files, not just the in-memory cache.
            view.clearCache(true)
            view.clearHistory()
            view.clearFormData()
        }

        @JvmStatic
        fun buildBasicCredentials(username: String, password: String) {
            // ISO-8859-1 encodes each char as one byte, and characters outside the set become '?'.
            // A colon inside username makes the joined pair impossible to split back apart.
            val charset: Charset = StandardCharsets.ISO_8859_1
            val usernameAndPassword = "$username:$password"
            val bytes = usernameAndPassword.toByteArray(charset)
            "Basic " + qa.i_2(bytes).a()
        }

        @JvmStatic
        fun bundleOf(vararg pairs: i9.h_2<*, *>): Bundle {
            // The size is only a capacity hint.
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                // A non-null key that is not a String throws ClassCastException here.
                val key = pair.a as String?
                val value = pair.b
                // Branch order matters because a later type would also match earlier values.
                // Bundle comes before Parcelable, CharSequence (and so String) before Parcelable
                // and Serializable, and every array type before Serializable. For duplicate keys,
                // the later pair overwrites the earlier one.
                when (value) {
                    // A null value is stored as a null String, so the key exists but holds null.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // The element type comes from the runtime array class, not from its
                        // contents. An Array<Any> holding only Strings fails every check and is
                        // rejected.
                        val componentType = value.javaClass.componentType!!
                        @Suppress("UNCHECKED_CAST")
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) ->
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            // String is tested before CharSequence so that String arrays go
                            // through putStringArray.
                            String::class.java.isAssignableFrom(componentType) ->
                                bundle.putStringArray(key, value as Array<String>)
                            CharSequence::class.java.isAssignableFrom(componentType) ->
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            // Arrays of any other Serializable element type are stored whole as
                            // one Serializable.
                            Serializable::class.java.isAssignableFrom(componentType) ->
                                bundle.putSerializable(key, value as Serializable)
                            else -> {
                                val canonicalName = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $canonicalName for key \"$key\""
                                )
                            }
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> d0.b_2.a(bundle, key, value)
                    is Size -> d0.c_2.a(bundle, key, value)
                    is SizeF -> d0.c_2.b(bundle, key, value)
                    else -> {
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun getLifecycleScope(owner: v_2): LifecycleCoroutineScopeImpl {
            val lifecycle = owner.lifecycle
            while (true) {
                // Retries until a scope is published. A thread that loses the compareAndSet drops
                // its own scope and returns the winner's on the next pass.
                val scopeRef = lifecycle.a_5
                val existing = scopeRef.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) {
                    return existing
                }
                val job: g1_2 = r1_2(null)
                val newScope = LifecycleCoroutineScopeImpl(lifecycle, job.plus(k_2.a.k0()))
                if (scopeRef.compareAndSet(null, newScope)) {
                    // Runs only for the scope that won the compareAndSet, so it happens once per
                    // lifecycle.
                    ba.e_2.f(newScope, k_2.a.k0(), androidx.lifecycle.r_2(newScope, null), 2)
                    return newScope
                }
            }
        }

        // Adds the solver equations for every chain of the container in the given orientation.
        @JvmStatic
        fun applyChainConstraints(
            container: p.e_2,
            system: n.c_2,
            widgets: ArrayList<p.d>?,
            orientation: Int
        ) {
            // Orientation 0 reads B0 and E0 and uses anchor offset 0. Any other value reads C0 and
            // D0 with offset 2. Anchors are always read in pairs at offset and offset + 1.
            val chainsSize: Int
            val chainsArray: Array<p.b_2>
            val offset: Int
            if (orientation == 0) {
                chainsSize = container.B0
                chainsArray = container.E0
                offset = 0
            } else {
                chainsSize = container.C0
                chainsArray = container.D0
                offset = 2
            }
            for (chainIndex in 0 until chainsSize) {
                val chainHead = chainsArray[chainIndex]
                val first = chainHead.a
                // q is set to true after this block for every head, so the walk that fills the
                // head's fields runs only once per head. Later calls reuse the stored results.
                if (!chainHead.q) {
                    // Collect the chain's widgets and its visible / match-constraint members.
                    val chainOrientation = chainHead.l
                    val anchorOffset = chainOrientation * 2
                    var widget: p.d = first
                    var previous: p.d = widget
                    var done = false
                    while (!done) {
                        // i counts every widget walked, including those whose j0 is 8. j below
                        // counts only the matched ones.
                        chainHead.i++
                        widget.p0[chainOrientation] = null
                        widget.o0[chainOrientation] = null
                        val anchors = widget.S
                        // Widgets whose j0 is 8 are still walked and linked through p0. They never
                        // become the recorded first or last widget and never join the weighted
                        // list.
                        if (widget.j0 != 8) {
                            widget.h(chainOrientation)
                            anchors[anchorOffset].d()
                            anchors[anchorOffset + 1].d()
                            anchors[anchorOffset].d()
                            anchors[anchorOffset + 1].d()
                            if (chainHead.b == null) {
                                chainHead.b = widget
                            }
                            chainHead.d = widget
                            val behaviour = widget.V[chainOrientation]
                            if (behaviour == 3) {
                                val matchDefault = widget.u[chainOrientation]
                                if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                    chainHead.j++
                                    val weight = widget.n0[chainOrientation]
                                    if (weight > 0.0f) {
                                        chainHead.k += weight
                                    }
                                    if (widget.j0 != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                        if (weight < 0.0f) {
                                            chainHead.n = true
                                        } else {
                                            chainHead.o = true
                                        }
                                        if (chainHead.h == null) {
                                            chainHead.h = ArrayList()
                                        }
                                        chainHead.h.add(widget)
                                    }
                                    if (chainHead.f == null) {
                                        chainHead.f = widget
                                    }
                                    val lastMatched = chainHead.g
                                    if (lastMatched != null) {
                                        lastMatched.o0[chainOrientation] = widget
                                    }
                                    chainHead.g = widget
                                }
                            }
                        }
                        if (previous !== widget) {
                            previous.p0[chainOrientation] = widget
                        }
                        val nextTarget = anchors[anchorOffset + 1].f
                        var next: p.d? = null
                        if (nextTarget != null) {
                            val candidate = nextTarget.d
                            val backTarget = candidate.S[anchorOffset].f
                            // A widget counts as next only when its begin anchor points back at
                            // the current one. A one-way link ends the chain.
                            if (backTarget != null && backTarget.d === widget) {
                                next = candidate
                            }
                        }
                        if (next == null) {
                            // When there is no next widget, widget is kept, so after the loop it
                            // holds the chain's last member.
                            next = widget
                            done = true
                        }
                        previous = widget
                        widget = next
                    }
                    val firstVisible = chainHead.b
                    if (firstVisible != null) {
                        firstVisible.S[anchorOffset].d()
                    }
                    val lastVisible = chainHead.d
                    if (lastVisible != null) {
                        lastVisible.S[anchorOffset + 1].d()
                    }
                    chainHead.c = widget
                    // e becomes the last widget only for chain orientation 0 with m set. Otherwise
                    // it is the first widget.
                    if (chainOrientation == 0 && chainHead.m) {
                        chainHead.e = widget
                    } else {
                        chainHead.e = first
                    }
                    // p is true only when the walk saw both a negative weight and a non-negative
                    // one.
                    chainHead.p = chainHead.o && chainHead.n
                }
                chainHead.q = true

                // A null list applies every chain. Otherwise only chains whose first widget is in
                // the list get equations.
                if (widgets == null || widgets.contains(first)) {
                    val last = chainHead.c
                    val firstVisibleWidget: p.d? = chainHead.b
                    val lastVisibleWidget: p.d? = chainHead.d
                    val head = chainHead.e
                    var totalWeights = chainHead.k
                    val isWrapContent = container.V[orientation] == 2
                    val isChainSpread: Boolean
                    val isChainSpreadInside: Boolean
                    val isChainPacked: Boolean
                    if (orientation == 0) {
                        val style = head.l0
                        isChainSpread = style == 0
                        isChainSpreadInside = style == 1
                        isChainPacked = style == 2
                    } else {
                        val style = head.m0
                        isChainSpread = style == 0
                        isChainSpreadInside = style == 1
                        isChainPacked = style == 2
                    }

                    // Connect each widget of the chain to its predecessor.
                    var widget: p.d = first
                    var done = false
                    val containerAnchors = container.S
                    while (!done) {
                        val begin = widget.S[offset]
                        var strength = if (isChainPacked) 1 else 4
                        var margin = begin.d()
                        val behaviours = widget.V
                        val isSpreadMatch = behaviours[orientation] == 3 && widget.u[orientation] == 0
                        val beginTargetAnchor = begin.f
                        if (beginTargetAnchor != null && widget !== first) {
                            // For widgets after the first, the margin adds the target anchor's d()
                            // to the widget's own. Values of 8 and 4 give 12.
                            margin = beginTargetAnchor.d() + margin
                        }
                        if (isChainPacked && widget !== first && widget !== firstVisibleWidget) {
                            strength = 8
                        }
                        val beginTarget = begin.f
                        if (beginTarget != null) {
                            if (widget === firstVisibleWidget) {
                                system.f(begin.i, beginTarget.i, margin, 6)
                            } else {
                                system.f(begin.i, beginTarget.i, margin, 8)
                            }
                            if (isSpreadMatch && !isChainPacked) {
                                strength = 5
                            }
                            // The first visible widget of a packed chain gets 5 when its U flag
                            // for this orientation is set, instead of the strength picked above.
                            val finalStrength =
                                if (widget === firstVisibleWidget && isChainPacked && widget.U[orientation]) 5 else strength
                            system.e(begin.i, begin.f.i, margin, finalStrength)
                        }
                        val widgetAnchors = widget.S
                        if (isWrapContent) {
                            if (widget.j0 != 8 && behaviours[orientation] == 3) {
                                system.f(widgetAnchors[offset + 1].i, widgetAnchors[offset].i, 0, 5)
                            }
                            system.f(widgetAnchors[offset].i, containerAnchors[offset].i, 0, 8)
                        }
                        val nextTarget = widgetAnchors[offset + 1].f
                        var next: p.d? = null
                        if (nextTarget != null) {
                            val candidate = nextTarget.d
                            val backTarget = candidate.S[offset].f
                            if (backTarget != null && backTarget.d === widget) {
                                next = candidate
                            }
                        }
                        if (next != null) {
                            widget = next
                        } else {
                            done = true
                        }
                    }

                    if (lastVisibleWidget != null) {
                        val lastAnchors = last.S
                        val endOffset = offset + 1
                        if (lastAnchors[endOffset].f != null) {
                            val end = lastVisibleWidget.S[endOffset]
                            val isSpreadMatch =
                                lastVisibleWidget.V[orientation] == 3 && lastVisibleWidget.u[orientation] == 0
                            if (isSpreadMatch && !isChainPacked && end.f.d === container) {
                                system.e(end.i, end.f.i, -end.d(), 5)
                            } else if (isChainPacked) {
                                val endTarget = end.f
                                if (endTarget.d === container) {
                                    system.e(end.i, endTarget.i, -end.d(), 4)
                                }
                            }
                            system.g(end.i, last.S[endOffset].f.i, -end.d(), 6)
                        }
                    }

                    if (isWrapContent) {
                        val endOffset = offset + 1
                        val containerEnd = containerAnchors[endOffset].i
                        val lastEnd = last.S[endOffset]
                        system.f(containerEnd, lastEnd.i, lastEnd.d(), 8)
                    }

                    // Distribute the space between weighted match-constraint widgets.
                    val weightedMatchConstraints: ArrayList<p.d>? = chainHead.h
                    if (weightedMatchConstraints != null) {
                        val count = weightedMatchConstraints.size
                        if (count > 1) {
                            if (chainHead.n && !chainHead.p) {
                                // When some weights are negative but none are non-negative, the
                                // matched count j becomes the total and each negative weight
                                // counts as 1. Three such widgets give a total of 3 and equal
                                // shares.
                                totalWeights = chainHead.j.toFloat()
                            }
                            var lastMatch: p.d? = null
                            var lastWeight = 0.0f
                            for (index in 0 until count) {
                                val match = weightedMatchConstraints[index]
                                var currentWeight = match.n0[orientation]
                                val matchAnchors = match.S
                                if (currentWeight < 0.0f) {
                                    // In a mixed chain, a negative-weight widget gets one equation
                                    // of its own and is left out of the pairing.
                                    if (chainHead.p) {
                                        system.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 4)
                                        continue
                                    }
                                    currentWeight = 1.0f
                                }
                                // A zero-weight widget gets its own equation and does not become
                                // lastMatch, so the pairing skips over it.
                                if (currentWeight == 0.0f) {
                                    system.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 8)
                                } else {
                                    if (lastMatch != null) {
                                        val lastMatchAnchors = lastMatch.S
                                        val begin = lastMatchAnchors[offset].i
                                        val end = lastMatchAnchors[offset + 1].i
                                        val nextBegin = matchAnchors[offset].i
                                        val nextEnd = matchAnchors[offset + 1].i
                                        val row = system.l()
                                        row.b = 0.0f
                                        // Equal weights, or a zero total, fall through to the
                                        // plain 1, -1, 1, -1 row below.
                                        if (totalWeights != 0.0f && lastWeight != currentWeight) {
                                            if (lastWeight == 0.0f) {
                                                row.d.c(begin, 1.0f)
                                                row.d.c(end, -1.0f)
                                            } else if (currentWeight == 0.0f) {
                                                row.d.c(nextBegin, 1.0f)
                                                row.d.c(nextEnd, -1.0f)
                                            } else {
                                                // totalWeights cancels, so the ratio is lastWeight /
                                                // currentWeight. Weights 1 and 2 give 0.5, which is
                                                // set on nextEnd and nextBegin with opposite signs.
                                                val ratio = lastWeight / totalWeights / (currentWeight / totalWeights)
                                                row.d.c(begin, 1.0f)
                                                row.d.c(end, -1.0f)
                                                row.d.c(nextEnd, ratio)
                                                row.d.c(nextBegin, -ratio)
                                            }
                                        } else {
                                            row.d.c(begin, 1.0f)
                                            row.d.c(end, -1.0f)
                                            row.d.c(nextEnd, 1.0f)
                                            row.d.c(nextBegin, -1.0f)
                                        }
                                        system.c(row)
                                    }
                                    lastWeight = currentWeight
                                    lastMatch = match
                                }
                            }
                        }
                    }

                    // One visible widget, or a packed chain, gets a single equation spanning the
                    // chain. It uses the head's g0 bias for orientation 0 and h0 otherwise.
                    if (firstVisibleWidget != null && (firstVisibleWidget === lastVisibleWidget || isChainPacked)) {
                        val begin = first.S[offset]
                        val endOffset = offset + 1
                        var end = last.S[endOffset]
                        val beginTarget: n.h_2? = begin.f?.i
                        val endTarget: n.h_2? = end.f?.i
                        val beginAnchor = firstVisibleWidget.S[offset]
                        if (lastVisibleWidget != null) {
                            // The begin target comes from the first widget and the begin anchor
                            // from the first visible one. The end anchor likewise switches to the
                            // last visible widget, while its target stays the last widget's.
                            end = lastVisibleWidget.S[endOffset]
                        }
                        if (beginTarget != null && endTarget != null) {
                            val bias = if (orientation == 0) head.g0 else head.h0
                            val beginMargin = beginAnchor.d()
                            val endMargin = end.d()
                            system.b(beginAnchor.i, beginTarget, beginMargin, bias, endTarget, end.i, endMargin, 7)
                        }
                    } else if (isChainSpread && firstVisibleWidget != null) {
                        val matchCount = chainHead.j
                        // This holds when every walked widget was a matched one. In that case 8 is
                        // used instead of 5 below.
                        val applyFixedEquality = matchCount > 0 && chainHead.i == matchCount
                        var previousVisible: p.d = firstVisibleWidget
                        var current: p.d? = previousVisible
                        while (current != null) {
                            var next: p.d? = current.p0[orientation]
                            // Skips widgets whose j0 is 8 to find the next one to connect to.
                            while (next != null && next.j0 == 8) {
                                next = next.p0[orientation]
                            }
                            if (next != null || current === lastVisibleWidget) {
                                val currentAnchors = current.S
                                val beginAnchor = currentAnchors[offset]
                                val beginVar = beginAnchor.i
                                var beginTarget: n.h_2? = beginAnchor.f?.i
                                if (previousVisible !== current) {
                                    // After the first widget, the begin is tied to the previous
                                    // widget whose j0 isn't 8, not to the widget's own anchor
                                    // target.
                                    beginTarget = previousVisible.S[offset + 1].i
                                } else if (current === firstVisibleWidget) {
                                    beginTarget = first.S[offset].f?.i
                                }
                                val beginMargin = beginAnchor.d()
                                val endOffset = offset + 1
                                var endMargin = currentAnchors[endOffset].d()
                                val endTargetAnchor: p.c_2?
                                val endTarget: n.h_2?
                                if (next != null) {
                                    val nextBegin = next.S[offset]
                                    endTargetAnchor = nextBegin
                                    endTarget = nextBegin.i
                                } else {
                                    endTargetAnchor = last.S[endOffset].f
                                    endTarget = endTargetAnchor?.i
                                }
                                val endVar = currentAnchors[endOffset].i
                                if (endTargetAnchor != null) {
                                    endMargin = endTargetAnchor.d() + endMargin
                                }
                                var totalBeginMargin = previousVisible.S[endOffset].d() + beginMargin
                                if (beginVar != null && beginTarget != null && endTarget != null && endVar != null) {
                                    // On the outer sides, the first and last visible widgets use
                                    // only their own margin.
                                    if (current === firstVisibleWidget) {
                                        totalBeginMargin = firstVisibleWidget.S[offset].d()
                                    }
                                    if (current === lastVisibleWidget) {
                                        endMargin = lastVisibleWidget!!.S[endOffset].d()
                                    }
                                    system.b(
                                        beginVar, beginTarget, totalBeginMargin, 0.5f,
                                        endTarget, endVar, endMargin, if (applyFixedEquality) 8 else 5
                                    )
                                }
                            }
                            if (current.j0 != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                    } else if (isChainSpreadInside && firstVisibleWidget != null) {
                        val matchCount = chainHead.j
                        val applyFixedEquality = matchCount > 0 && chainHead.i == matchCount
                        var current: p.d? = firstVisibleWidget
                        var previousVisible: p.d = firstVisibleWidget
                        while (current != null) {
                            var next: p.d? = current.p0[orientation]
                            while (next != null && next.j0 == 8) {
                                next = next.p0[orientation]
                            }
                            // The first and last visible widgets are skipped in this loop and are
                            // connected after it.
                            if (current !== firstVisibleWidget && current !== lastVisibleWidget && next != null) {
                                if (next === lastVisibleWidget) {
                                    // A next that is the last visible widget goes through the else
                                    // branch, which targets that widget's begin anchor.
                                    next = null
                                }
                                val currentAnchors = current.S
                                val beginAnchor = currentAnchors[offset]
                                val beginVar = beginAnchor.i
                                val endOffset = offset + 1
                                val beginTarget = previousVisible.S[endOffset].i
                                val beginMargin = beginAnchor.d()
                                val endMargin = currentAnchors[endOffset].d()
                                val endTargetAnchor: p.c_2?
                                val endTarget: n.h_2?
                                val endVar: n.h_2?
                                if (next != null) {
                                    val nextBegin = next.S[offset]
                                    endTargetAnchor = nextBegin
                                    endTarget = nextBegin.i
                                    endVar = nextBegin.f?.i
                                } else {
                                    endTargetAnchor = lastVisibleWidget!!.S[offset]
                                    endTarget = endTargetAnchor?.i
                                    endVar = currentAnchors[endOffset].i
                                }
                                val totalEndMargin =
                                    if (endTargetAnchor != null) endTargetAnchor.d() + endMargin else endMargin
                                val totalBeginMargin = previousVisible.S[endOffset].d() + beginMargin
                                val strength = if (applyFixedEquality) 8 else 4
                                if (beginVar != null && beginTarget != null && endTarget != null && endVar != null) {
                                    system.b(
                                        beginVar, beginTarget, totalBeginMargin, 0.5f,
                                        endTarget, endVar, totalEndMargin, strength
                                    )
                                }
                            }
                            if (current.j0 != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                        val beginAnchor = firstVisibleWidget.S[offset]
                        val beginTarget = first.S[offset].f
                        val endOffset = offset + 1
                        // b and d are set in the same step of the walk, so lastVisibleWidget is
                        // non-null whenever firstVisibleWidget is.
                        val endAnchor = lastVisibleWidget!!.S[endOffset]
                        val endTarget = last.S[endOffset].f
                        if (beginTarget != null) {
                            if (firstVisibleWidget !== lastVisibleWidget) {
                                system.e(beginAnchor.i, beginTarget.i, beginAnchor.d(), 5)
                            } else if (endTarget != null) {
                                system.b(
                                    beginAnchor.i, beginTarget.i, beginAnchor.d(), 0.5f,
                                    endAnchor.i, endTarget.i, endAnchor.d(), 5
                                )
                            }
                        }
                        if (endTarget != null && firstVisibleWidget !== lastVisibleWidget) {
                            system.e(endAnchor.i, endTarget.i, -endAnchor.d(), 5)
                        }
                    }

                    // With two or more visible widgets, spread and spread-inside chains get an
                    // extra 0.5-bias equation between the chain's outer targets.
                    if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null &&
                        firstVisibleWidget !== lastVisibleWidget
                    ) {
                        val firstAnchors = firstVisibleWidget.S
                        val begin = firstAnchors[offset]
                        val lastWidget = lastVisibleWidget ?: firstVisibleWidget
                        val endOffset = offset + 1
                        var end = lastWidget.S[endOffset]
                        val beginTarget: n.h_2? = begin.f?.i
                        val lastEndTarget: n.h_2? = end.f?.i
                        var endTarget: n.h_2? = null
                        if (last !== lastWidget) {
                            val lastTarget = last.S[endOffset].f
                            if (lastTarget != null) {
                                endTarget = lastTarget.i
                            }
                        } else {
                            endTarget = lastEndTarget
                        }
                        if (firstVisibleWidget === lastWidget) {
                            end = firstAnchors[endOffset]
                        }
                        if (beginTarget != null && endTarget != null) {
                            val beginMargin = begin.d()
                            val endMargin = lastWidget.S[endOffset].d()
                            system.b(begin.i, beginTarget, beginMargin, 0.5f, endTarget, end.i, endMargin, 5)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun applyCustomAttribute(attribute: androidx.constraintlayout.widget.a_2, view: View, value: FloatArray) {
            val viewClass: Class<*> = view.javaClass
            // attribute.b names the setter: a value of "Alpha" calls setAlpha.
            val methodName = "set" + attribute.b
            try {
                // The case number picks the setter's parameter type. Cases 2 and 3 read four
                // entries from value, and the others read one.
                when (n.g_2.b(attribute.c)) {
                    0 -> {
                        val method = viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                        method.invoke(view, value[0].toInt())
                    }
                    1 -> {
                        val methodFloat = viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                        methodFloat.invoke(view, value[0])
                    }
                    2 -> {
                        val method = viewClass.getMethod(methodName, Int::class.javaPrimitiveType)
                        // Colour channels are gamma-encoded with exponent 1/2.2 before scaling:
                        // 0.5 becomes 0.7297, times 255 gives 186. Alpha below is scaled linearly,
                        // so 0.5 gives 127.
                        val r = clampColorComponent((value[0].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val g = clampColorComponent((value[1].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val b = clampColorComponent((value[2].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        // Packed as ARGB, with alpha in bits 24 to 31, then red, green and blue.
                        // The inputs 1, 0, 0, 1 give 0xFFFF0000.
                        val color = (r shl 16) or (clampColorComponent((value[3] * 255.0f).toInt()) shl 24) or
                            (g shl 8) or b
                        method.invoke(view, color)
                    }
                    3 -> {
                        val method2 = viewClass.getMethod(methodName, Drawable::class.java)
                        val r = clampColorComponent((value[0].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val g = clampColorComponent((value[1].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val b = clampColorComponent((value[2].toDouble().pow(1 / 2.2).toFloat() * 255.0f).toInt())
                        val color = (r shl 16) or (clampColorComponent((value[3] * 255.0f).toInt()) shl 24) or
                            (g shl 8) or b
                        val drawable = ColorDrawable()
                        drawable.color = color
                        method2.invoke(view, drawable)
                    }
                    4 -> {
                        // None of the handlers below catch this, so it reaches the caller.
                        throw RuntimeException("unable to interpolate strings " + attribute.b)
                    }
                    5 -> {
                        val methodBool = viewClass.getMethod(methodName, Boolean::class.javaPrimitiveType)
                        // Exactly 0.5 maps to false.
                        methodBool.invoke(view, value[0] > .5f)
                    }
                    6 -> {
                        val methodFloat2 = viewClass.getMethod(methodName, Float::class.javaPrimitiveType)
                        methodFloat2.invoke(view, value[0])
                    }
                }
            } catch (e: NoSuchMethodException) {
                // Reflection failures are logged and swallowed, and the view keeps its old value.
                // An exception thrown inside the setter is only printed.
                Log.e("CustomSupport", "no method " + methodName + " on View \"" + s.a_2.c(view) + "\"")
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                Log.e("CustomSupport", "cannot access method " + methodName + " on View \"" + s.a_2.c(view) + "\"")
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun clampColorComponent(value: Int): Int {
            var value = value
            if (value < 0) {
                value = 0
            }
            if (value >= 255) {
                value = 255
            }
            return value
        }

        @JvmStatic
        fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                // Use unsigned shift to avoid overflow for large indices.
                val mid = lo + hi ushr 1
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid // value found
                }
            }
            // When the value is absent this returns -(insertion point) - 1. Looking for 5 in 1, 3,
            // 7 ends with lo = 2 and returns -3.
            return lo.inv() // value not present
        }

        @JvmStatic
        fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                // Use unsigned shift to avoid overflow for large indices.
                val mid = lo + hi ushr 1
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid // value found
                }
            }
            return lo.inv() // value not present
        }

        @JvmStatic
        fun handleCancelledCall(call: fa.d) {
            s3.e_2.d("OkHttp3: intercepted single-call cancel")
            val request: fa.y_2 = call.request()
            val httpUrl: fa.r_2? = request.b
            val url: String? = httpUrl?.j

            // Without a URL, nothing is looked up or ended.
            if (url != null) {
                val sanitizedUrl = s3.a_2.k(url)
                val requestHeaders: fa.q_2 = request.d
                // The X-INSTANA-ANDROID header carries the key used to find this request's marker
                // in the shared map.
                val instanaId = requestHeaders.b("X-INSTANA-ANDROID")

                if (instanaId == null) {
                    s3.e_2.e(sanitizedUrl + "No marker found for cancelled OkHttp3 request with: 'url' ")
                } else {
                    val markers: ConcurrentHashMap<String, u3.a_2> = v3.a_2.b
                    var marker = markers[instanaId]

                    if (marker == null) {
                        // With no entry in the map, o3.d.c is asked for a marker. A null result
                        // skips the rest.
                        marker = o3.d.c(sanitizedUrl, s3.a_2.b(androidx.databinding.a_2.U(requestHeaders)), 2)
                    }

                    if (marker != null) {
                        if (marker.d_3.c != 3) {
                            val endStates = arrayOf(u3.a_2.a_3.ENDING, u3.a_2.a_3.ENDED)
                            val endState = u3.a_2.a_3.ENDING

                            // A marker already ENDING or ENDED is only logged and is not finished
                            // a second time.
                            if (marker.i in endStates) {
                                s3.e_2.b("Can't cancel HTTPMarker. HTTPMarker was already cancelled")
                            } else {
                                // The state moves to ENDING before the follow-up calls, so a
                                // repeated cancel for the same marker takes the branch above.
                                marker.i = endState
                                marker.e.a()

                                marker.b(
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    "Cancelled request",
                                    marker.j
                                )
                            }
                        }

                        // Every marker found is removed, including ones skipped by the check on
                        // d_3.c. The key used is marker.f, not instanaId.
                        markers.remove(marker.f)
                    }
                }
            }
        }
    }
}

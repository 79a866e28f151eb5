package app.jobs

import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.binding.ButtonBaseBinding
import android.widget.TextView
import androidx.activity.m_2
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notificationpermission.NotificationPermissionAboutFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** The sign-in job: splash routes a returning user to the login screen, which signs in against the back end. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val harness = AppHarness()

    @After
    fun stop() = harness.stop()

    @Test
    fun rightPasswordLeavesLoginForTheDashboard() {
        val activity = harness.signIn()
        assertEquals("DashboardFragment", harness.shown(activity).javaClass.simpleName)
        // The action bar is the dashboard's own, not the login screen's big title: its title is the vehicle's name.
        assertFalse(activity.toolbar!!.findViewById<View>(R.id.screenBigTitle)!!.isShown)
        val title = activity.toolbar!!.findViewById<TextView>(R.id.screen_titleAutoSize)!!
        assertTrue(title.isShown)
        assertEquals("Shinagawa 300 a 12-34", title.text.toString())
    }

    @Test
    fun invalidEmailShowsItsErrorOnATouchOutsideTheFields() {
        val (activity, login) = harness.loginScreen()
        assertFalse(login.mLoginFragmentBinding.actionButton.isEnabled)
        harness.type(login.mLoginFragmentBinding.inputField, "owner@")
        // A touch outside the fields hides the keyboard and checks the e-mail.
        harness.touch(login.requireView())
        assertFalse(keyboardShown(activity))
        assertTrue(login.mLoginFragmentBinding.labelView.isShown)
        assertEquals("Error invalid email", login.mLoginFragmentBinding.labelView.text.toString())
        harness.type(login.mLoginFragmentBinding.secondInputField, "Owner#2026")
        assertFalse(login.mLoginFragmentBinding.actionButton.isEnabled)
    }

    private fun keyboardShown(activity: DashboardActivity) = shadowOf(activity.getSystemService(InputMethodManager::class.java)!!).isSoftInputVisible

    @Test
    fun wrongPasswordStaysOnLoginWithTheServersError() {
        val activity = harness.signIn("owner@example.com", "Wrong#2026")
        val login = harness.shown(activity)
        assertTrue(login is LoginFragment)
        val banner = (login as LoginFragment).mLoginFragmentBinding.separatorView
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("The e-mail address or password is wrong", banner.findViewById<TextView>(R.id.alert_tv)!!.text.toString())
    }

    /** Offline, sign-in asks for a connection instead of signing in, and the notice closes. */
    @Test
    fun offlineSignInAsksForAConnection() {
        val (activity, login) = harness.loginScreen()
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        harness.type(login.mLoginFragmentBinding.inputField, "owner@example.com")
        harness.type(login.mLoginFragmentBinding.secondInputField, "Owner#2026")
        harness.tap(login.mLoginFragmentBinding.actionButton)
        harness.idle(4)
        val notice = m_2.currentDialog!!
        assertEquals(activity.getString(R.string.no_internet), notice.findViewById<TextView>(R.id.information_tv)!!.text.toString())
        harness.tap(notice.findViewById<View>(R.id.allow_btn)!!)
        assertFalse(notice.isShowing)
        assertTrue(harness.shown(activity) is LoginFragment)
    }

    @Test
    fun forgotPasswordResetsAndSignsInToTheDashboard() {
        // A screen that throws on the main thread is reported here rather than failing the step.
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val (activity, login) = harness.loginScreen()
        harness.type(login.mLoginFragmentBinding.inputField, "owner@example.com")
        harness.tap(login.mLoginFragmentBinding.valueView)
        harness.idle(1)
        val forgot = harness.shown(activity) as ForgotPasswordFragment
        assertTrue(forgot.forgotPasswordBinding.contactText.text.contains("0120-555-014"))
        // A mistyped e-mail shows its error on a touch outside the field, and Next stays off.
        harness.type(forgot.forgotPasswordBinding.emailEditText, "owner@")
        harness.touch(forgot.requireView())
        assertFalse(keyboardShown(activity))
        assertEquals("Error invalid email", forgot.forgotPasswordBinding.emailInvalidText.text.toString())
        assertFalse(forgot.forgotPasswordBinding.nextButton.isEnabled)
        harness.type(forgot.forgotPasswordBinding.emailEditText, "owner@example.com")
        harness.tap(forgot.forgotPasswordBinding.nextButton)
        harness.idle(3)
        val otp = harness.shown(activity) as ValidateOtpFragment
        harness.tap(otp.otpBinding.resendOtpTv)
        harness.idle(3)
        assertTrue(otp.otpBinding.otpResentTv.isShown)
        harness.type(otp.otpBinding.otpEt, "482913")
        harness.idle(3)
        val reset = harness.shown(activity) as ResetPasswordFragment
        // The empty form can't be sent: the button is off and the back end keeps the old password.
        assertFalse(reset.resetPasswordBinding.submitButton.isEnabled)
        assertEquals("Owner#2026", harness.account("owner@example.com")["password"].asString)
        // Only the confirmation typed, then Done: each field keeps its own label, band and padding, on a touch outside too.
        val (newLayout, confirmLayout) = reset.resetPasswordBinding.confirmLayout to reset.resetPasswordBinding.passwordLayout
        harness.type(reset.resetPasswordBinding.passwordInput, "Fresh#2027")
        assertEquals(R.drawable.et_login_focused, shadowOf(confirmLayout.background).createdFromResId)
        reset.resetPasswordBinding.passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(activity.getString(R.string.password_e_g), newLayout.hint.toString())
        harness.touch(reset.requireView())
        assertEquals(listOf(35, 0), listOf(newLayout.paddingBottom, confirmLayout.paddingBottom))
        // A weak new password shows why once a touch outside the fields hides the keyboard.
        harness.type(reset.resetPasswordBinding.confirmInput, "Fresh27")
        harness.touch(reset.requireView())
        assertFalse(keyboardShown(activity))
        assertTrue(reset.resetPasswordBinding.hintView.isShown)
        assertEquals("Minimum length error", reset.resetPasswordBinding.hintView.text.toString())
        assertFalse(reset.resetPasswordBinding.submitButton.isEnabled)
        harness.type(reset.resetPasswordBinding.confirmInput, "Fresh#2027")
        harness.type(reset.resetPasswordBinding.passwordInput, "Fresh#2027")
        harness.tap(reset.resetPasswordBinding.submitButton)
        harness.idle(3)
        val complete = harness.shown(activity) as ResetPasswordCompleteFragment
        harness.tap(DataBindingUtil.getBinding<ButtonBaseBinding>(complete.requireView())!!.bt)
        harness.idle(3)
        // First sign-in on this device: the notification permission screen comes before the dashboard.
        val permission = harness.shown(activity) as NotificationPermissionAboutFragment
        assertEquals(listOf(activity.getString(R.string.notification_permission_about), activity.getString(R.string.notification_permission_note), "Next"),
            harness.texts(permission.requireView()))
        harness.tap(permission.notificationPermissionAboutBinding.button)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0])
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        harness.idle(3)
        assertEquals("DashboardFragment", harness.shown(activity).javaClass.simpleName)
        assertEquals(true, harness.app.preferenceManager.getBoolean("is_login", false))
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The forgot-password screen, reached from the login screen's link with the seed account's e-mail typed. */
    private fun forgotScreen(): DashboardActivity {
        val (activity, login) = harness.loginScreen()
        harness.type(login.mLoginFragmentBinding.inputField, "owner@example.com")
        harness.tap(login.mLoginFragmentBinding.valueView)
        harness.idle(1)
        return activity
    }

    /** Next on the forgot-password screen: a code is sent and its screen opens. */
    private fun codeScreen(activity: DashboardActivity): ValidateOtpFragment {
        harness.tap((harness.shown(activity) as ForgotPasswordFragment).forgotPasswordBinding.nextButton)
        harness.idle(3)
        return harness.shown(activity) as ValidateOtpFragment
    }

    @Test
    fun wrongOneTimeCodesDialogLeadsBackToTheEmailScreenEachTime() {
        val activity = forgotScreen()
        repeat(2) {
            harness.type(codeScreen(activity).otpBinding.otpEt, "000000")
            harness.idle(2)
            val dialog = m_2.currentDialog!!
            assertTrue(dialog.isShowing)
            assertEquals("The one-time code is wrong", dialog.findViewById<TextView>(R.id.information_tv)!!.text.toString())
            harness.tap(dialog.findViewById<View>(R.id.allow_btn)!!)
            harness.idle(1)
            assertFalse(dialog.isShowing)
            assertTrue(harness.shown(activity) is ForgotPasswordFragment)
        }
    }

    @Test
    fun codeLockedByTheServerShowsItsErrorAndStopsResending() {
        val otp = codeScreen(forgotScreen())
        // The server has counted three wrong codes for the account (each one's dialog sends the user back for a new code).
        harness.serverState<HashMap<String, Int>>("otpFailures")["owner@example.com"] = 3
        harness.type(otp.otpBinding.otpEt, "482913")
        harness.idle(2)
        assertTrue(otp.isResumed)
        assertEquals("Too many wrong codes, request a new one", otp.otpBinding.errorResentTv.text.toString())
        assertEquals(false, otp.otpBinding.resendOtpTv.isEnabled)
    }
}

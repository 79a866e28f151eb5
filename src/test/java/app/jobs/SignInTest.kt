package app.jobs

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.ButtonBaseBinding
import android.widget.TextView
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notificationpermission.NotificationPermissionAboutFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
    }

    @Test
    fun wrongPasswordStaysOnLoginWithTheServersError() {
        val activity = harness.signIn("owner@example.com", "Wrong#2026")
        val login = harness.shown(activity)
        assertTrue(login is LoginFragment)
        val banner = (login as LoginFragment).mLoginFragmentBinding.separatorView
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("The e-mail address or password is wrong", banner.findViewById<TextView>(R.id.alert_tv)!!.text.toString())
    }

    @Test
    fun forgotPasswordResetsAndSignsInToTheDashboard() {
        // A screen that throws on the main thread is reported here rather than failing the step.
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val (activity, login) = harness.loginScreen()
        login.mLoginFragmentBinding.inputField.setText("owner@example.com")
        login.mLoginFragmentBinding.valueView.performClick()
        harness.idle(1)
        val forgot = harness.shown(activity) as ForgotPasswordFragment
        assertTrue(forgot.forgotPasswordBinding.contactText.text.contains("0120-555-014"))
        forgot.forgotPasswordBinding.nextButton.performClick()
        harness.idle(3)
        val otp = harness.shown(activity) as ValidateOtpFragment
        otp.otpBinding.resendOtpTv.performClick()
        harness.idle(3)
        assertEquals(View.VISIBLE, otp.otpBinding.otpResentTv.visibility)
        otp.otpBinding.otpEt.setText("482913")
        harness.idle(3)
        val reset = harness.shown(activity) as ResetPasswordFragment
        reset.resetPasswordBinding.confirmInput.setText("Fresh#2027")
        reset.resetPasswordBinding.passwordInput.setText("Fresh#2027")
        reset.resetPasswordBinding.submitButton.performClick()
        harness.idle(3)
        val complete = harness.shown(activity) as ResetPasswordCompleteFragment
        DataBindingUtil.getBinding<ButtonBaseBinding>(complete.requireView())!!.bt.performClick()
        harness.idle(3)
        // First sign-in on this device: the notification permission screen comes before the dashboard.
        val permission = harness.shown(activity) as NotificationPermissionAboutFragment
        permission.notificationPermissionAboutBinding.button.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0])
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        harness.idle(3)
        assertEquals("DashboardFragment", harness.shown(activity).javaClass.simpleName)
        assertEquals(true, harness.app.preferenceManager.getBoolean("is_login", false))
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun wrongOneTimeCodesAreRefusedAndTheFourthTryIsLocked() {
        val (activity, login) = harness.loginScreen()
        login.mLoginFragmentBinding.inputField.setText("owner@example.com")
        login.mLoginFragmentBinding.valueView.performClick()
        harness.idle(1)
        (harness.shown(activity) as ForgotPasswordFragment).forgotPasswordBinding.nextButton.performClick()
        harness.idle(3)
        val otp = harness.shown(activity) as ValidateOtpFragment
        repeat(3) {
            otp.otpBinding.otpEt.setText("000000")
            harness.idle(2)
            assertTrue(harness.shown(activity) is ValidateOtpFragment)
        }
        otp.otpBinding.otpEt.setText("482913")
        harness.idle(2)
        assertTrue(harness.shown(activity) is ValidateOtpFragment)
        assertEquals("Too many wrong codes, request a new one", otp.otpBinding.errorResentTv.text.toString())
        assertEquals(false, otp.otpBinding.resendOtpTv.isEnabled)
    }
}

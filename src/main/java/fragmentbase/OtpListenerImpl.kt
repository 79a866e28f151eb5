package fragmentbase

import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment
import com.jalnefen.suzukiconnect.global.jp.utils.otpview.OtpTextView

/** A complete code in the digit boxes goes to the one-time-code screen's view model, as typed text does. */
class OtpListenerImpl(private val fragment: ValidateOtpFragment) : OtpTextView.OtpListener {

    override fun onOTPComplete(otp: String) {
        fragment.viewModel.onOtpChanged(otp)
    }
}

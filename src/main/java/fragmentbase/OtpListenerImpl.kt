package fragmentbase

import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment
import com.jalnefen.suzukiconnect.global.jp.utils.otpview.OtpTextView

/** The one-time-code screen's listener on its digit boxes; the typed code reaches the view model from the text field. */
class OtpListenerImpl(fragment: ValidateOtpFragment) : OtpTextView.OtpListener

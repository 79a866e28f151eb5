/*
 * Declares the binding for the OTP validation screen and exposes twelve views: the email and OTP
 * inputs, an error banner, the resend and modify-email text views, and the containers for the
 * progress, done, error and resent states. The constructor stores them in parameter order, and
 * subclasses supply setViewModel, which takes no value.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.CustomOtpEditText;
import com.jalnefen.suzukiconnect.global.jp.utils.otpview.OtpTextView;

public abstract class ValidateOtpBinding extends ViewDataBinding {
    public final View customErrorBanner;
    public final TextView emailTv;
    public final ConstraintLayout errorOtpCl;
    public final TextView errorResentTv;
    public final TextView modifyEmailTv;
    /**
     * otpEt and otpView are separate views, a CustomOtpEditText and an OtpTextView, which the
     * subclass fills from slots 7 and 8.
     */
    public final CustomOtpEditText otpEt;
    public final ConstraintLayout otpResentCl;
    public final TextView otpResentTv;
    public final ConstraintLayout otpValidationProgressCl;
    public final OtpTextView otpView;
    public final TextView resendOtpTv;
    public final ConstraintLayout statusDoneCl;

    public ValidateOtpBinding(Object bindingComponent, View root_
        , View customErrorBanner_, TextView emailTv_, ConstraintLayout errorOtpCl_, TextView errorResentTv_, TextView modifyEmailTv_, CustomOtpEditText otpEt_, ConstraintLayout otpResentCl_, TextView otpResentTv_, ConstraintLayout otpValidationProgressCl_, OtpTextView otpView_, TextView resendOtpTv_, ConstraintLayout statusDoneCl_
    ) {
        // The 0 means ViewDataBinding tracks no observable fields for this binding.
        super(bindingComponent, root_, 0);
        this.customErrorBanner = customErrorBanner_;
        this.emailTv = emailTv_;
        this.errorOtpCl = errorOtpCl_;
        this.errorResentTv = errorResentTv_;
        this.modifyEmailTv = modifyEmailTv_;
        this.otpEt = otpEt_;
        this.otpResentCl = otpResentCl_;
        this.otpResentTv = otpResentTv_;
        this.otpValidationProgressCl = otpValidationProgressCl_;
        this.otpView = otpView_;
        this.resendOtpTv = resendOtpTv_;
        this.statusDoneCl = statusDoneCl_;
    }
    public abstract void setViewModel();
}

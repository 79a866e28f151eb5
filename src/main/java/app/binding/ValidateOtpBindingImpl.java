/*
 * Binds the OTP validation layout, mapping twenty-five view ids into a twenty-six-slot array and
 * keeping twelve of them as superclass fields. The constructor clears the root layout's tag,
 * registers this binding on the root view under the dataBinding id and calls invalidateAll, which
 * sets bit 0b10 and schedules a rebind. executeBindings only resets the flags, so the pending
 * state returns to false without touching any view. setViewModel does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.validateotp.ValidateOtpViewModel;

public final class ValidateOtpBindingImpl extends ValidateOtpBinding {
    /**
     * Slots run from 1 to 25; slot 0 holds the root ConstraintLayout, which gives the count of 26
     * passed to mapBindings below.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.customErrorBanner, 1);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.message_tv, 2);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.email_container_cl, 3);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.show_email_tv, 4);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.email_tv, 5);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.otp_container_cl, 6);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.otp_et, 7);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.otp_view, 8);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.otp_validation_progress_cl, 9);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.progressBar, 10);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.validation_status_tv, 11);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.status_done_cl, 12);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.done_image_view, 13);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.validation_status_done_tv, 14);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.error_otp_cl, 15);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.otp_invalid_tv, 16);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.action_btn_cl, 17);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.modify_email_tv, 18);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.resend_otp_tv, 19);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.otp_resent_cl, 20);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.otp_resent_image_view, 21);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.otp_resent_tv, 22);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.error_resent_tv, 23);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.main_start_guideline, 24);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.main_end_guideline, 25);
    }
    
    /**
     * -1L sets every bit, so a freshly built binding reports pending work even before
     * invalidateAll lowers the flags to 0b10.
     */
    public long dirtyFlags = -1L;

    public ValidateOtpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, viewIds));
    }
    private ValidateOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: banner 1, email_tv 5, error_otp_cl 15,
        // error_resent_tv 23, modify_email_tv 18, otp_et 7, otp_resent_cl 20, otp_resent_tv 22,
        // progress container 9, otp_view 8, resend_otp_tv 19, status_done_cl 12. Swapping two
        // slots here attaches a field to the wrong view, and a type mismatch throws
        // ClassCastException at construction.
        super(bindingComponent, root, 
            (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (com.jalnefen.suzukiconnect.global.jp.ui.customview.CustomOtpEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.jalnefen.suzukiconnect.global.jp.utils.otpview.OtpTextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding on the root under the dataBinding id lets
        // DataBindingUtil.getBinding(root) return it later.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The lock keeps this reset from interleaving with a concurrent invalidateAll; no view
        // work follows because no view reads a variable.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For id 4 a wrong type throws ClassCastException while null is accepted; any other id
        // returns false.
        switch(variableId) {
            case 4 :
                // only the type of the view model is checked, nothing is bound
                ValidateOtpViewModel viewModel = (ValidateOtpViewModel) variable;
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel() {}
}

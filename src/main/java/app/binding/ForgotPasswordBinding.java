/*
 * Binds the forgot-password layout. mapBindings fills an 11-slot array from the root view, and six
 * entries go to ForgotPasswordBindingBase: the next button and card, the email field and its
 * layout, and the invalid-email and contact texts. dirtyFlags follows the same cycle as the other
 * layout bindings here, with 2 as the invalidate-all bit, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.forgotpassword.ForgotPasswordViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class ForgotPasswordBinding extends ForgotPasswordBindingBase {
    /**
     * Ids map to slots 1 to 10, while slot 0, the root ConstraintLayout, is found by its binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.enter_email_tv, 1);
        sViewsWithIds.put(R.id.email_input, 2);
        sViewsWithIds.put(R.id.email_et, 3);
        sViewsWithIds.put(R.id.email_invalid_tv, 4);
        sViewsWithIds.put(R.id.otp_info_tv, 5);
        sViewsWithIds.put(R.id.tv_contact, 6);
        sViewsWithIds.put(R.id.next_cv, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
        sViewsWithIds.put(R.id.back_start_guideline, 9);
        sViewsWithIds.put(R.id.main_end_guideline, 10);
    }
    public long dirtyFlags;

    public ForgotPasswordBinding(DataBindingComponent bindingComponent, View mRoot) {
        // 11 covers slot 0 plus the ten mapped ids.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 11, null, sViewsWithIds));
    }

    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        // Order must match ForgotPasswordBindingBase's parameters. Swapping the two TextViews
        // would still compile but would wire the wrong views.
        super(bindingComponent, mRoot, (Button) bindings[8], (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (TextView) bindings[4], (CardView) bindings[7], (TextView) bindings[6]);
        this.dirtyFlags = -1;
        Guideline backStartGuideline = (Guideline) bindings[9];
        TextView enterEmailText = (TextView) bindings[1];
        Guideline mainEndGuideline = (Guideline) bindings[10];
        TextView otpInfoText = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        mRoot.setTag(R.id.dataBinding, this);
        // Starts with bit 2 set, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        boolean ret = true;
        // Accepts only variable id 4, expecting a ForgotPasswordViewModel; any other id returns
        // false.
        if (4 == localFieldId) {
            ForgotPasswordViewModel forgotPasswordViewModel = (ForgotPasswordViewModel) viewModel;
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole effect, so hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }

    @Override public final void onBindingsReady() {
    }
}

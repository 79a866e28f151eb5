/*
 * Binds the reset-password layout. mapBindings fills 15 slots, and eleven views go to
 * TextInputFormBinding: both password fields with their layouts, the rule, invalid and match
 * texts, and the reset button and card. The root tag is then cleared. Rebind state follows the
 * same dirtyFlags cycle as the other layout bindings here, with 2 as the invalidate-all bit and
 * executeBindings only clearing it.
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
import com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpassword.ResetPasswordViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class ResetPasswordBinding extends TextInputFormBinding {
    /**
     * Slots 1 to 14 come from ids, while slot 0, the root, is found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.otp_confirmed_tv, 1);
        sViewsWithIds.put(R.id.new_password_input, 2);
        sViewsWithIds.put(R.id.new_password_et, 3);
        sViewsWithIds.put(R.id.new_password_rule_tv, 4);
        sViewsWithIds.put(R.id.new_password_invalid_tv, 5);
        sViewsWithIds.put(R.id.confirm_password_input, 6);
        sViewsWithIds.put(R.id.confirm_password_et, 7);
        sViewsWithIds.put(R.id.match_password_tv, 8);
        sViewsWithIds.put(R.id.confirm_password_rule_tv, 9);
        sViewsWithIds.put(R.id.confirm_password_invalid_tv, 10);
        sViewsWithIds.put(R.id.reset_password_cv, 11);
        sViewsWithIds.put(R.id.reset_password_btn, 12);
        sViewsWithIds.put(R.id.main_start_guideline, 13);
        sViewsWithIds.put(R.id.main_end_guideline, 14);
    }
    public long dirtyFlags;

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View mRoot) {
        // 15 covers slot 0 plus ids up to 14, so adding an id beyond 14 requires raising this
        // count.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 15, null, sViewsWithIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        // Confirm-password views come first, then new-password views, then the button and card.
        // This follows TextInputFormBinding's parameter order rather than the layout order.
        super(bindingComponent, mRoot, (TextInputEditText) bindings[7], (TextInputLayout) bindings[6], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (Button) bindings[12], (CardView) bindings[11]);
        this.dirtyFlags = -1;
        Guideline mainEndGuideline = (Guideline) bindings[14];
        Guideline mainStartGuideline = (Guideline) bindings[13];
        TextView otpConfirmedText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        mRoot.setTag(R.id.dataBinding, this);
        // Leaves bit 2 set, so the first frame runs executeBindings once.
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
        // Only id 4, expecting a ResetPasswordViewModel, returns true.
        if (4 == localFieldId) {
            ResetPasswordViewModel resetPasswordViewModel = (ResetPasswordViewModel) viewModel;
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing is the whole effect; hasPendingBindings then reports false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override public final void onBindingsReady() {
    }
}

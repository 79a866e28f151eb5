/*
 * Binds the sign-in screen layout. mapBindings fills a seventeen-slot array from the id table, and
 * nine of those views are cast and handed to the base constructor: email and password fields, an
 * error view, a forgot-password text, and the login button with its card. The root is then tagged
 * with this binding and invalidated, which schedules executeBindings, and that method only clears
 * the dirty flag. setVariable recognises ids 3 and 4, for a login request and a view model, but
 * keeps neither.
 */
package app.binding;

import android.view.View;

import com.jalnefen.suzukiconnect.global.jp.data.signin.request.LoginRequestModel;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.LoginViewModel;

public final class LoginBinding extends InputFormBaseBinding  {

    public static  final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slot indices into the array from mapBindings. Slot 0 is reserved for the root
        // layout, so they run from 1 to 16 and the array size passed below is 17.
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.loginAttemptErrorView, 1);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.input_container_cl, 2);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.email_input, 3);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.email_et, 4);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.email_invalid_tv, 5);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.password_input, 6);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.password_et, 7);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.login_action_cl, 8);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.login_cv, 9);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.login_btn, 10);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.forget_pass_tv, 11);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.new_reg_message_tv, 12);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.lets_connect_tv, 13);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.demo_mode_btn, 14);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.main_start_guideline, 15);
        sViewsWithIds.put(suzuki.app.A017.SzkCnnctJp.R.id.main_end_guideline, 16);
    }

    /**
     * Starts as -1, all bits set, so a pending binding is reported before the first
     * executeBindings runs.
     */
    public long mDirtyFlags = -1L;


    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 17 here must exceed the largest index in sViewsWithIds, which is 16; otherwise the
        // array has no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.google.android.material.textfield.TextInputEditText) bindings[4]
            ,(com.google.android.material.textfield.TextInputLayout) bindings[3]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.TextView) bindings[11]
            ,(android.view.View) bindings[1]
            ,(android.widget.Button) bindings[10]
            ,(androidx.cardview.widget.CardView) bindings[9]
            ,(com.google.android.material.textfield.TextInputEditText) bindings[7]
            ,(com.google.android.material.textfield.TextInputLayout) bindings[6]
    );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Sets the bit value 4, so hasPendingBindings stays true until requestRebind leads to
            // executeBindings clearing the field.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id,  Object viewModel) {
        boolean variableSet = true;
        // the values are only type-checked
        if (3 == id) {
            // A value of the wrong type throws ClassCastException here, while null passes the
            // cast.
            LoginRequestModel loginRequest = (LoginRequestModel) (Object) viewModel;
        }
        else if (4 == id) {
            LoginViewModel model = (LoginViewModel) viewModel;
        }
        else {
            // Any id other than 3 or 4 returns false, telling the caller the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel() {
    }

}

/*
 * Base for a password check binding. It stores four views from a subclass, keeps a public
 * ValidatePasswordViewModel field, and requires a setter that takes that model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.validatepassword.ValidatePasswordViewModel;

public abstract class ValidatePasswordBinding extends ViewDataBinding {
    public final TextView errorText;
    public final ImageView passwordVisibility;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    /**
     * Public and not final, unlike the view fields; the constructor leaves it null.
     */
    public ValidatePasswordViewModel validatePasswordViewModel;

    public ValidatePasswordBinding(Object bindingComponent, View root, ImageView passwordVisibility, TextInputEditText passwordInput, TextInputLayout passwordLayout, TextView errorText) {
        super(bindingComponent, root, 0);
        this.passwordVisibility = passwordVisibility;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.errorText = errorText;
    }

    /**
     * Abstract, so each subclass decides what to do with the given model, including null.
     */
    public abstract void setViewModel(ValidatePasswordViewModel validatePasswordViewModel);
}

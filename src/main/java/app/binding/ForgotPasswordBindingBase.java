/*
 * Holds the forgot-password screen's interactive views as public final fields. The constructor
 * assigns each one once, from the views the concrete binding pulled out of its layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ForgotPasswordBindingBase extends ViewDataBinding {
    public final Button nextButton;
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailInput;
    public final TextView emailInvalidText;
    public final CardView nextCard;
    public final TextView contactText;
    public ForgotPasswordBindingBase(Object bindingComponent, View mRoot, Button button, TextInputEditText editText, TextInputLayout editTextLayout, TextView textInvalid, CardView cardView, TextView contact) {
        // The 0 tells ViewDataBinding there are no observable fields to track for this layout.
        super(bindingComponent, mRoot, 0);
        this.nextButton = button;
        this.emailEditText = editText;
        this.emailInput = editTextLayout;
        this.emailInvalidText = textInvalid;
        this.nextCard = cardView;
        this.contactText = contact;
    }
    /**
     * Hook each concrete binding must implement; ForgotPasswordBinding leaves it empty.
     */
    public abstract void onBindingsReady();
}

/*
 * Base type for a form binding that holds nine views handed in by a subclass constructor: two
 * text-input layouts with their edit fields, a label and a value text, a separator, a button and a
 * card. Subclasses supply setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final CardView cardView;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextView labelView;
    public final TextInputEditText secondInputField;
    public final TextInputLayout secondInputLayout;
    public final View separatorView;
    public final TextView valueView;

    /**
     * Subclasses must follow the parameter order, not the field order: the second input field and
     * its layout come last, after the card.
     */
    public InputFormBaseBinding(Object obj, View view, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, TextView textView2, View separator, Button button, CardView cardView, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2) {
        // Zero, so no observable fields are tracked.
        super(obj, view, 0);
        this.inputField = textInputEditText;
        this.inputLayout = textInputLayout;
        this.labelView = textView;
        this.valueView = textView2;
        this.separatorView = separator;
        this.actionButton = button;
        this.cardView = cardView;
        this.secondInputField = textInputEditText2;
        this.secondInputLayout = textInputLayout2;
    }

    public abstract void setViewModel();
}

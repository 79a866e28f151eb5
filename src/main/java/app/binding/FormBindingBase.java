/*
 * Gives a form layout's binding direct access to its action button, root layout, edit text and
 * title. The constructor assigns each once, in that parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final ConstraintLayout rootLayout;
    public final EditText editText;
    public final TextView titleText;
    public FormBindingBase(Object bindingComponent, View mRoot, final Button actionButton, final ConstraintLayout rootLayout, final EditText editText, TextView titleText) {
        // Passes 0 observable fields, so no field change here triggers a rebind.
        super(bindingComponent, mRoot, 0);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.titleText = titleText;
    }
    public abstract void onBindingsReady();
}

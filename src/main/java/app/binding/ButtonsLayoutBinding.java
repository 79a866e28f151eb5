/*
 * Abstract data-binding base that stores three buttons and four constraint layouts as final public
 * fields, set once in the constructor from views a subclass supplies; subclasses define
 * bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsLayoutBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout upperLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;

    public ButtonsLayoutBinding(Object bindingComponent, View root, Button primaryButton, Button secondaryButton, Button tertiaryButton, ConstraintLayout topLayout, ConstraintLayout upperLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout) {
        // Passes 0 as ViewDataBinding's local field count; the references are stored as given, so
        // a null view stays null and only fails when a subclass uses it.
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.topLayout = topLayout;
        this.upperLayout = upperLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
    }

    public abstract void bindViewModel();
}

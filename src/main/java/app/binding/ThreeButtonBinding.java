/*
 * Base for bindings with three buttons. It stores them in the order the subclass passes them,
 * observes no fields, and requires a no-argument setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {
    public final Button btnCallPreferredDealer;
    public final Button btnConfirmLater;
    public final Button btnLighting;

    public ThreeButtonBinding(Object bindingComponent, View root, Button btnCallPreferredDealer, Button btnConfirmLater, Button btnLighting) {
        super(bindingComponent, root, 0);
        this.btnCallPreferredDealer = btnCallPreferredDealer;
        this.btnConfirmLater = btnConfirmLater;
        this.btnLighting = btnLighting;
    }

    public abstract void setViewModel();
}

/*
 * Abstract binding that exposes one button from its layout and leaves view-model binding to
 * subclasses through bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    public final Button bt;

    public abstract void bindViewModel();

    public ButtonBaseBinding(Object obj, View view, Button button) {
        super(obj, view, 0);
        this.bt = button;
    }
}

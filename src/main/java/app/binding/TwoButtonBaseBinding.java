/*
 * Base type for a binding that keeps two buttons: the first constructor argument becomes
 * primaryButton and the second becomes secondaryButton. Subclasses supply setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBaseBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;

    public TwoButtonBaseBinding(Object obj, View view, Button button, Button button2) {
        super(obj, view, 0);
        this.primaryButton = button;
        this.secondaryButton = button2;
    }

    public abstract void setViewModel();
}

/*
 * Abstract data-binding base that keeps two final button references supplied by the subclass
 * constructor and leaves applyBindings for each subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class AldeNexBaseBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;

    public AldeNexBaseBinding(Object bindingComponent, View root, Button firstButton, Button secondButton) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void applyBindings();

}

/*
 * Holds typed references to one button and one checkbox from an inflated layout on top of the
 * data-binding base class, and leaves variable binding to subclasses through bindVariables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableButtonBinding extends ViewDataBinding {


    public CheckableButtonBinding(Object _bindingComponent, View _root
        ,  android.widget.Button button
        , android.widget.CheckBox checkBox
        ) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.checkBox = checkBox;
    }

    public final android.widget.Button button;

    public final android.widget.CheckBox checkBox;

    public abstract void bindVariables();
}

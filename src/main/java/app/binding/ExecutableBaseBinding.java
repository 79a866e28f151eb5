/*
 * Abstract binding with no view fields; subclasses supply bindViewModel and the usual binding
 * methods.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExecutableBaseBinding extends ViewDataBinding {
    public ExecutableBaseBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void bindViewModel();
}

/*
 * Abstract data-binding base; both constructors hand the root view to the superclass with zero
 * observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public BaseBinding(Object obj, View view, int i) {
        super(obj, view, 0);
    }
}

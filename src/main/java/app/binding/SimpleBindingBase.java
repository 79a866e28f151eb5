/*
 * Base for bindings that expose no view fields of their own, only the root held by
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBindingBase extends ViewDataBinding {
    public SimpleBindingBase(Object bindingComponent, View mRoot) {
        super(bindingComponent, mRoot, 0);
    }

    public SimpleBindingBase(Object bindingComponent, View mRoot, int localFieldCount) {
        super(bindingComponent, mRoot, 0);
    }
}

/*
 * Holds a binding whose only exposed view is one ConstraintLayout, stored in a final field by a
 * constructor that reports zero observed fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout2;
    public ConstraintBaseBinding(Object _bindingComponent, View _root
        , ConstraintLayout constraintLayout2
    ) {
        super(_bindingComponent, _root, 0);
        this.constraintLayout2 = constraintLayout2;
    }
}

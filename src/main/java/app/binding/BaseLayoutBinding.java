/*
 * Abstract binding base that keeps one view handle, either an ImageView or a ConstraintLayout,
 * chosen by which constructor a subclass calls.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    /**
     * Holds the image or constraint view passed in, not the rootView argument, which goes only to
     * the base class.
     */
    public final View rootView;

    public BaseLayoutBinding(final Object dataBindingComponent, final View rootView,
                                final ImageView clockView) {
        // Zero means no observable fields are registered with the base class.
        super(dataBindingComponent, rootView, 0);
        this.rootView = clockView;
    }

    public BaseLayoutBinding(final Object dataBindingComponent, final View rootView,
                                final ConstraintLayout clockConstraint) {
        super(dataBindingComponent, rootView, 0);
        this.rootView = clockConstraint;
    }
}

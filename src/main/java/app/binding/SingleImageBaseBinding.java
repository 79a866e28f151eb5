/*
 * Abstract binding that keeps one ImageView, passed by the subclass, in a public final field and
 * tracks no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBaseBinding extends ViewDataBinding {

    public final ImageView imageView;

    public SingleImageBaseBinding(final Object dataBindingComponent, final View rootView,
                                     final ImageView imageRef) {
        super(dataBindingComponent, rootView, 0);
        this.imageView = imageRef;
    }
}

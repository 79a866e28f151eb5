/*
 * Declares the binding for a single list item, made of one text view inside a ConstraintLayout and
 * inflated from the item_marker_item layout with the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {
    public static final int NONE;

    public final TextView itemText;
    public final ConstraintLayout itemContainer;

    static {
        // Assigned in the static block, so NONE is not a compile-time constant.
        NONE = 0;
    }

    public SimpleItemBinding(Object bindingComponent, View root_
        , TextView itemText_, ConstraintLayout itemContainer_
    ) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(bindingComponent, root_, 0);
        this.itemText = itemText_;
        this.itemContainer = itemContainer_;
    }

    public static SimpleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.item_marker_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Holds a binding with a RecyclerView and a title TextView in final fields. It reports no observed
 * fields to ViewDataBinding and leaves bindViewModel to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public ListBaseBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerView
        , TextView titleText
    ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    public abstract void bindViewModel();
}

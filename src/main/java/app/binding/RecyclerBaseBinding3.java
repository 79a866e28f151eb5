/*
 * Base type for a binding that exposes a RecyclerView and a divider view, both set once in the
 * constructor, and leaves setViewModel to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding3 extends ViewDataBinding {
    public final View divider;
    public final RecyclerView recyclerView;

    public RecyclerBaseBinding3(Object obj, View view, RecyclerView recyclerView, View dividerView) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
        this.divider = dividerView;
    }

    public abstract void setViewModel();
}

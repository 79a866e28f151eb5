/*
 * Holds typed references to a list screen's views: a recycler view, top and bottom layouts, a
 * title and a nested CircleProgressBinding for the progress area, each set once in the
 * constructor. Subclasses provide setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final CircleProgressBinding progressBinding;
    public final TextView titleView;

    public MainListBinding(Object bindingComponent, View view, CircleProgressBinding progressBinding,
                           ConstraintLayout topLayout, ConstraintLayout bottomLayout, TextView titleView, RecyclerView recyclerView) {
        // 1 is the local field count passed to ViewDataBinding.
        super(bindingComponent, view, 1);

        this.progressBinding = progressBinding;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel();
}

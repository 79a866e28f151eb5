/*
 * Holds final references to a recycler view and the top and bottom layouts around it, set once in
 * the constructor; it passes 0 as the local field count, so no observable fields are tracked.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;

    public RecyclerBinding(Object bindingComponent, View view,
                           RecyclerView recyclerView, ConstraintLayout topLayout, ConstraintLayout bottomLayout) {
        super(bindingComponent, view, 0);

        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }
}

/*
 * Abstract data-binding base that holds a CoordinatorLayout and a nested RecyclerBinding as final
 * fields, leaving bindViewModel to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding2 extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerBinding appBar;

    public CoordinatorBinding2(Object bindingComponent, View root, CoordinatorLayout coordinatorLayout, RecyclerBinding appBar) {
        // Passes 1 as ViewDataBinding's local field count, reserving one observed-field slot.
        super(bindingComponent, root, 1);
        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appBar;
    }

    public abstract void bindViewModel();

}

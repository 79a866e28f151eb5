/*
 * Holds typed references to a coordinator screen's views: the coordinator root, two included
 * sub-bindings for the app bar and bottom sheet, and a title text view, all set once in the
 * constructor; subclasses supply setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final AbstractHazardButtonBinding bottomSheet;
    public final CoordinatorLayout coordinatorLayout;
    public final LocationMapBinding appBar;
    public final TextView titleView;

    public CoordinatorBinding(Object bindingComponent, View view, CoordinatorLayout coordinatorLayout,
                              LocationMapBinding appBar, AbstractHazardButtonBinding bottomSheet, TextView titleView) {
        // 2 is the local field count given to ViewDataBinding, the number of observable slots it
        // reserves.
        super(bindingComponent, view, 2);

        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appBar;
        this.bottomSheet = bottomSheet;
        this.titleView = titleView;
    }

    public abstract void setViewModel();
}

/*
 * Keeps final references to an icon, a divider, a container layout and an action button from an
 * inflated layout. The base class is told to track zero observable fields, and subclasses must
 * implement bindVariables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {


    public EmptyStateBinding(Object _bindingComponent, View _root
        ,  android.widget.ImageView iconView
        , android.view.View divider
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.widget.Button actionButton
        ) {
        // Each field is assigned once here and cannot change afterwards.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.divider = divider;
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
    }

    public final android.widget.ImageView iconView;

    public final android.view.View divider;

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public final android.widget.Button actionButton;

    public abstract void bindVariables();
}

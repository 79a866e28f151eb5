/*
 * Base binding for a main screen built around a BottomNavigationView. It keeps the included
 * action-bar binding plus icons, an overlay, badge text and several plain views as final
 * references, set once by the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class AbstractMainNavigationBinding extends ViewDataBinding {

    public final LayoutActionBarBinding toolbarBinding;
    public final View overlayView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ConstraintLayout rootLayout;
    public final BottomNavigationView bottomNavigation;
    public final View indicatorView;
    public final TextView badgeText;
    public final View dividerView;
    public final View spacerView;

    public AbstractMainNavigationBinding(Object obj, View view, LayoutActionBarBinding templateToolbar, View overlayView, ImageView ivDashboard, ImageView ivGeofence, ConstraintLayout container, BottomNavigationView navList, View shadowGradient, TextView notificationText, View topViewLine, View gradientLayout) {
        // Unlike the other bases here, this one asks ViewDataBinding for one local-field slot
        // rather than zero.
        super(obj, view, 1);
        // Field names differ from parameter names: ivDashboard and ivGeofence go to firstIcon and
        // secondIcon, container to rootLayout, navList to bottomNavigation, shadowGradient to
        // indicatorView, notificationText to badgeText, topViewLine to dividerView and
        // gradientLayout to spacerView.
        this.toolbarBinding = templateToolbar;
        this.overlayView = overlayView;
        this.firstIcon = ivDashboard;
        this.secondIcon = ivGeofence;
        this.rootLayout = container;
        this.bottomNavigation = navList;
        this.indicatorView = shadowGradient;
        this.badgeText = notificationText;
        this.dividerView = topViewLine;
        this.spacerView = gradientLayout;
    }

}

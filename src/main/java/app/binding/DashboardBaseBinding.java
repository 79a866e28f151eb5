/*
 * Declares the view handles for the dashboard screen binding, with each constructor argument
 * stored in a final field of the same name so a subclass resolves the views once and passes them
 * in. The fields cover vehicle status texts and icons, the fuel progress views, expandable cards
 * for geofence settings, maintenance and menu, a swipe-refresh container, and a nested
 * SliderBaseBinding. Subclasses must implement bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.FuelProgressView;
import com.jalnefen.suzukiconnect.global.jp.utils.SuperSwipeRefreshLayout;

public abstract class DashboardBaseBinding extends ViewDataBinding {
    public final ImageView GeofenceSettingsExpand;
    public final CardView GeofenceSettingsView;
    public final ImageView acIcon;
    public final TextView acStatus;
    public final TextView averageConsumption;
    public final ImageView carView;
    public final ConstraintLayout constraintGeofenceSettingsView;
    public final LinearLayout controlsView;
    public final ImageView doorLock;
    public final TextView drivingRange;
    public final FuelProgressView fuelProgress;
    public final LinearLayout fuelProgressView;
    public final ImageView hazardLight;
    public final TextView hazardStatus;
    public final TextView lastUpdateTime;
    public final LinearLayout layoutAc;
    public final TextView lockStatus;
    public final ImageView maintanceAlertImageView;
    public final ImageView maintanceExpand;
    public final CardView maintenanceView;
    public final ImageView menuExpand;
    public final CardView menuView;
    public final ProgressBar pbCarView;
    public final LinearLayout pullToRefresh;
    /**
     * This is the binding of an included layout, not a plain view. DashboardBinding registers it
     * as a contained binding and forwards invalidation, pending checks and the lifecycle owner to
     * it.
     */
    public final SliderBaseBinding vehicleSlide;
    /**
     * DashboardBinding fills this from slot 0 of its bindings array, which is the inflated root
     * view.
     */
    public final SuperSwipeRefreshLayout vehicleSlideRefreshLayout;
    public final ConstraintLayout vehicleViewHolder;
    /**
     * Typed only as View, so whatever view class sits in that layout slot passes the subclass's
     * cast.
     */
    public final View viewBlurSecondaryMode;
    public DashboardBaseBinding(Object _bindingComponent, View _root
        , ImageView GeofenceSettingsExpand
        , CardView GeofenceSettingsView
        , ImageView acIcon
        , TextView acStatus
        , TextView averageConsumption
        , ImageView carView
        , ConstraintLayout constraintGeofenceSettingsView
        , LinearLayout controlsView
        , ImageView doorLock
        , TextView drivingRange
        , FuelProgressView fuelProgress
        , LinearLayout fuelProgressView
        , ImageView hazardLight
        , TextView hazardStatus
        , TextView lastUpdateTime
        , LinearLayout layoutAc
        , TextView lockStatus
        , ImageView maintanceAlertImageView
        , ImageView maintanceExpand
        , CardView maintenanceView
        , ImageView menuExpand
        , CardView menuView
        , ProgressBar pbCarView
        , LinearLayout pullToRefresh
        , SliderBaseBinding vehicleSlide
        , SuperSwipeRefreshLayout vehicleSlideRefreshLayout
        , ConstraintLayout vehicleViewHolder
        , View viewBlurSecondaryMode
    ) {
        // The 1 is the number of observable local fields that ViewDataBinding reserves listeners
        // for. The other bases in this package pass 0.
        super(_bindingComponent, _root, 1);
        this.GeofenceSettingsExpand = GeofenceSettingsExpand;
        this.GeofenceSettingsView = GeofenceSettingsView;
        this.acIcon = acIcon;
        this.acStatus = acStatus;
        this.averageConsumption = averageConsumption;
        this.carView = carView;
        this.constraintGeofenceSettingsView = constraintGeofenceSettingsView;
        this.controlsView = controlsView;
        this.doorLock = doorLock;
        this.drivingRange = drivingRange;
        this.fuelProgress = fuelProgress;
        this.fuelProgressView = fuelProgressView;
        this.hazardLight = hazardLight;
        this.hazardStatus = hazardStatus;
        this.lastUpdateTime = lastUpdateTime;
        this.layoutAc = layoutAc;
        this.lockStatus = lockStatus;
        this.maintanceAlertImageView = maintanceAlertImageView;
        this.maintanceExpand = maintanceExpand;
        this.maintenanceView = maintenanceView;
        this.menuExpand = menuExpand;
        this.menuView = menuView;
        this.pbCarView = pbCarView;
        this.pullToRefresh = pullToRefresh;
        this.vehicleSlide = vehicleSlide;
        this.vehicleSlideRefreshLayout = vehicleSlideRefreshLayout;
        this.vehicleViewHolder = vehicleViewHolder;
        this.viewBlurSecondaryMode = viewBlurSecondaryMode;
    }
    /**
     * Abstract hook; DashboardBinding implements it as an empty method.
     */
    public abstract void bindViewModel();
}

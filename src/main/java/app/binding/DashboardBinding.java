/*
 * Binds the dashboard layout in three steps. A static table maps layout ids to slots in a
 * 44-element array, ViewDataBinding.mapBindings fills that array from the inflated root, and the
 * private constructor casts the slots into the base class fields. Slot 0 is the root refresh
 * layout, slot 1 holds the include, and slot 2 is the nested vehicle slide binding. The dirty-flag
 * word is guarded by the instance lock, and invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner all forward to the slide binding so both layouts move together. No view
 * property is written from the view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.FuelProgressView;
import com.jalnefen.suzukiconnect.global.jp.utils.SuperSwipeRefreshLayout;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel;


public final class DashboardBinding extends DashboardBaseBinding {
    /**
     * Describes layouts pulled in through include tags. It is sized for 44 slots and records one
     * entry, under the view at index 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps each layout id to its index in the bindings array. Indexes 3 to 43 appear here, while
     * 0, 1 and 2 are the root, the include container and the included binding.
     */
    public static final SparseIntArray viewIds;
    /**
     * Bit set marking a pending rebind; it is read and written under the instance lock.
     */
    public long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(44);
        // Index 1 is the container holding the include. The multiple_vehicle_slide_view layout is
        // bound into slot 2, which the constructor casts to SliderBaseBinding.
        INCLUDES.setIncludes(1, new String[] {"multiple_vehicle_slide_view"}, new int[] {2}, new int[] {suzuki.app.A017.SzkCnnctJp.R.layout.multiple_vehicle_slide_view});
        viewIds = new SparseIntArray();
        // Each index must stay below 44, the array size passed to mapBindings, and must match the
        // cast applied to that slot in the constructor. For example, pbCarView at 7 is cast to
        // ProgressBar.
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.pullToRefresh, 3);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.refreshIcon, 4);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.updateStatus, 5);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicle_container, 6);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.pbCarView, 7);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.car_image_view, 8);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.fuelProgressView, 9);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.drivingRangeView, 10);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.drivingRange, 11);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.fuelProgress, 12);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.averageFuelView, 13);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.averageConsumption, 14);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.controlsView, 15);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.doorLock, 16);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.lockStatus, 17);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.layout_ac, 18);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.acIcon, 19);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.acStatus, 20);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.hazardLight, 21);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.hazardStatus, 22);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.HealthCheckdivider, 23);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.option_views, 24);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.GeofenceSettingsView, 25);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintGeofenceSettingsView, 26);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.icGeofenceSettings, 27);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewWatchSettingTitle, 28);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.watchingAreaTime, 29);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.GeofenceSettingsExpand, 30);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.maintenanceView, 31);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintLayoutAccountSetting, 32);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.carView, 33);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewHazardSettingsTitle, 34);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.lastUpdateTime, 35);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.maintanceAlertImageView, 36);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.maintanceExpand, 37);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.viewBlurSecondaryMode, 38);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.menuView, 39);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintMenuSetting, 40);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.icMenuMore, 41);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewMenuTitle, 42);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.menuExpand, 43);
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns the 44-slot array indexed as in viewIds and
        // INCLUDES. Delegating through this(...) lets the array be built before the superclass
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, INCLUDES, viewIds));
    }
    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DashboardBaseBinding's parameter order, not slot order. For example,
        // the first argument, GeofenceSettingsExpand, comes from slot 30, and the refresh layout
        // comes from slot 0.
        super(bindingComponent, root, (ImageView) bindings[30]
            , (CardView) bindings[25]
            , (ImageView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[14]
            , (ImageView) bindings[33]
            , (ConstraintLayout) bindings[26]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[11]
            , (FuelProgressView) bindings[12]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[35]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[17]
            , (ImageView) bindings[36]
            , (ImageView) bindings[37]
            , (CardView) bindings[31]
            , (ImageView) bindings[43]
            , (CardView) bindings[39]
            , (ProgressBar) bindings[7]
            , (LinearLayout) bindings[3]
            , (SliderBaseBinding) bindings[2]
            , (SuperSwipeRefreshLayout) bindings[0]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[38]
            );
        // All bits start set; invalidateAll at the end of the constructor replaces them with 0x4.
        this.dirtyFlags = -1L;
        // views without a field, cast to check their types
        View healthCheckdivider  = (View) bindings[23];
        LinearLayout averageFuelView  = (LinearLayout) bindings[13];
        ImageView carImageView  = (ImageView) bindings[8];
        ConstraintLayout constraintLayoutAccountSetting  = (ConstraintLayout) bindings[32];
        ConstraintLayout constraintMenuSetting  = (ConstraintLayout) bindings[40];
        LinearLayout drivingRangeView  = (LinearLayout) bindings[10];
        ImageView icGeofenceSettings  = (ImageView) bindings[27];
        ImageView icMenuMore  = (ImageView) bindings[41];
        ImageView refreshIcon  = (ImageView) bindings[4];
        ConstraintLayout option_views  = (ConstraintLayout) bindings[24];
        TextView textViewHazardSettingsTitle  = (TextView) bindings[34];
        TextView textViewMenuTitle  = (TextView) bindings[42];
        TextView textViewWatchSettingTitle  = (TextView) bindings[28];
        TextView updateStatus  = (TextView) bindings[5];
        TextView watchingAreaTime  = (TextView) bindings[29];
        ((ConstraintLayout) bindings[1]).setTag(null);
        // the included slide view is contained in this binding
        ViewDataBinding includedBinding = this.vehicleSlide;
        // Registering the slide binding as contained makes its rebinds part of this binding's
        // pass.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        // The refresh layout is slot 0, the inflated root. Its plain tag is cleared here, which is
        // separate from the keyed tag set on the next line.
        this.vehicleSlideRefreshLayout.setTag(null);
        // Storing this binding under the dataBinding key lets later lookups on the root view
        // return this instance.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Marks the binding dirty, invalidates the slide binding and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(vehicleSlide);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this binding uses. Any nonzero value makes
                // hasPendingBindings return true.
                dirtyFlags = 0x4L;
        }
        // The slide binding is invalidated too, so both layouts rebind on the next pass.
        vehicleSlide.invalidateAll();
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (vehicleSlide.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 4 is the id of the view model variable; the cast checks its type
            if (4 == variableId) {
                DashboardViewModel viewModel = (DashboardViewModel) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Abstract hook from DashboardBaseBinding, left empty.
     */
    @Override
    public final void bindViewModel() {}

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vehicleSlide.setLifecycleOwner(lifecycleOwner);
    }
}

/*
 * Binds a vehicle details screen whose view tree is mapped into 27 slots: the root, a car image
 * with a progress bar, and views for name, odometer, license number and contract status, with
 * dividers. Nine views go to the superclass, and the rest are cast into locals that are then
 * dropped. A dirty-flag long under a lock on this is set by invalidateAll, read by
 * hasPendingBindings and reset by updateView. executeBindings has an empty body.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel;


public final class VehicleDetailsBinding extends AbstractLoaderBinding {


    /**
     * Twenty-six ids fill slots 1 to 26, and slot 0 is the root. Each index must be unique, or two
     * views would claim one slot.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.pbCarView, 1);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.car_image_view, 2);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tv_vehicle_info_title, 3);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicle_info_layout, 4);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.vehicle_name_layout, 5);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.actual_model, 6);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tv_vehicle_name, 7);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.divider_1, 8);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.odometer_reading_layout, 9);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.odometer_reading, 10);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.ivRoeStatusLayout, 11);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.ivAboutGeoFence, 12);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tv_odometer_reading, 13);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.divider_2, 14);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.license_layout, 15);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tv_license_numberHeader, 16);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tv_license_number, 17);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.divider_3, 18);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.contract_status_layout, 19);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tvContractStatusLabel, 20);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tv_contract_status, 21);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.divider_4, 22);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.main_start_guideline, 23);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.main_end_guideline, 24);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tv_procedure_ino, 25);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.stop_watching_vehicle_layout, 26);
    }

    /**
     * Every bit starts set, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public VehicleDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent,
    View view) {
        // 27 is the 26 ids plus the root. Adding an id to VIEWS_WITH_IDS needs this count raised
        // to match.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, null, VIEWS_WITH_IDS));
    }
    private VehicleDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order follows the superclass parameters, not slot numbers. Slot 2 (car_image_view) comes
        // first, then slot 11 as a LinearLayout, slot 1 as the ProgressBar, and slot 26 as a
        // ConstraintLayout. Slots 21, 20, 17, 13 and 7 are the TextViews.
        super(bindingComponent, view, (ImageView) bindings[2], (LinearLayout) bindings[11], (ProgressBar) bindings[1]
                , (ConstraintLayout) bindings[26], (TextView) bindings[21]
                , (TextView) bindings[20], (TextView) bindings[17]
                , (TextView) bindings[13], (TextView) bindings[7]);
        // Type checks for the views that are not kept as fields
        TextView actualModel = (TextView) bindings[6];
        ConstraintLayout contractStatusLayout = (ConstraintLayout) bindings[19];
        View divider1 = (View) bindings[8];
        View divider2 = (View) bindings[14];
        View divider3 = (View) bindings[18];
        View divider4 = (View) bindings[22];
        // Slot 12 must be an ImageView even though the binding keeps no reference to it.
        ImageView aboutGeoFenceIcon = (ImageView) bindings[12];
        ConstraintLayout licenseLayout = (ConstraintLayout) bindings[15];
        Guideline mainEndGuideline = (Guideline) bindings[24];
        Guideline mainStartGuideline = (Guideline) bindings[23];
        TextView odometerReading = (TextView) bindings[10];
        ConstraintLayout odometerReadingLayout = (ConstraintLayout) bindings[9];
        TextView licenseNumberHeader = (TextView) bindings[16];
        TextView procedureInfo = (TextView) bindings[25];
        TextView vehicleInfoTitle = (TextView) bindings[3];
        ConstraintLayout vehicleInfoLayout = (ConstraintLayout) bindings[4];
        ConstraintLayout vehicleNameLayout = (ConstraintLayout) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, where
        // DataBindingUtil.getBinding finds it.
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Runs after every cast, so a failed cast aborts construction before any rebind is
        // requested. It also turns the initial -1L into 2L.
        invalidateAll();
    }

    @Override
    public final void updateView() {
        // In this class, this is the only method that resets the flags to 0.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value counts: the initial -1L, and 2L after invalidateAll.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces every bit with this single value; hasPendingBindings is then true.
            this.dirtyFlags = 2L;
        }
        // Requested after the lock is released, so scheduling never holds this binding's monitor.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        // Ids other than 4 fall to default and return false.
        switch (localFieldId) {
            case 4 :
                // A VehicleDetailsViewModel or null passes the cast, and another type throws
                // ClassCastException. The value is not stored, yet true is returned, so the caller
                // treats id 4 as handled.
                VehicleDetailsViewModel variable = (VehicleDetailsViewModel) viewModel;

                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
    }
}

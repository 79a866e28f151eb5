/*
 * Binds a slider layout holding several text views and two HazardButton views. The constructor
 * maps 14 slots, passes seven to the superclass (including the root ConstraintLayout from slot 0
 * as rootLayout) and casts the rest as locals. A dirty-flag long under a lock on this connects
 * invalidateAll, hasPendingBindings and executeBindings, which only clears it. setVariable accepts
 * every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.HazardButton;


public final class VehicleSliderBinding extends AbstractHazardButtonBinding {


    /**
     * Thirteen ids fill slots 1 to 13. Slot 0 is the root, so mapBindings is asked for 14.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.slide_cl, 1);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.notch_view, 2);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.current_vehicle_main, 3);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textVehicle, 4);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.guidelineCenter, 5);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textTimeVehicleLocation, 6);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textVehicleLocationTime, 7);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textViewDistanceStaticText, 8);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textDistance, 9);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.shareButton, 10);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.hazardButton, 11);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.slider_content_start_guideline, 12);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.slider_content_end_guideline, 13);
    }

    /**
     * All bits are set, so hasPendingBindings is true until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public VehicleSliderBinding(androidx.databinding.DataBindingComponent bindingComponent,
    View view) {
        // 14 is the 13 ids plus the root, with no includes. Adding an id needs this raised to
        // match.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, VIEWS_WITH_IDS));
    }
    private VehicleSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Both slot 11 (hazardButton) and slot 10 (shareButton) are cast to HazardButton, so both
        // views must be of that type. Slot 0 goes in as the root, and slots 9, 6, 4 and 8 follow
        // as TextViews in the superclass parameter order.
        super(bindingComponent, view, (HazardButton) bindings[11]
                , (HazardButton) bindings[10], (ConstraintLayout) bindings[0]
                , (TextView) bindings[9], (TextView) bindings[6]
                , (TextView) bindings[4], (TextView) bindings[8]
                );
        // Type checks for the views that are not kept as fields
        ConstraintLayout currentVehicleMain = (ConstraintLayout) bindings[3];
        Guideline guidelineCenter = (Guideline) bindings[5];
        LinearLayout notchView = (LinearLayout) bindings[2];
        ConstraintLayout slideLayout = (ConstraintLayout) bindings[1];
        Guideline contentEndGuideline = (Guideline) bindings[13];
        Guideline contentStartGuideline = (Guideline) bindings[12];
        // Slot 7 must be a TextView even though no field keeps it.
        TextView locationTimeText = (TextView) bindings[7];
        // rootLayout is bindings[0] as stored by the superclass, so this clears the same root tag
        // that the other bindings clear through a cast.
        this.rootLayout.setTag(null);
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Sets the flags to 1L and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings false until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the initial -1L and the 1L from invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This bit is 1L where the other bindings here use 2L or 4L. It is nonzero either way,
            // so hasPendingBindings returns true.
            this.dirtyFlags = 1L;
        }
        // Requested after the lock is released, so scheduling never holds this binding's monitor.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        // Returns true for every id and value without reading either. This differs from the other
        // bindings here, which accept only id 4 and return false for the rest.
        return true;
    }
}

/*
 * Connects an inflated control layout to typed view references. The static table gives 25 view ids
 * the slots 1 to 25. The public constructor has the data binding library walk the root into a
 * 26-slot array, and the private constructor passes the needed views to the SpeedometerBinding
 * superclass. dirtyFlags is shared by invalidateAll, which sets it and schedules a rebind, by
 * hasPendingBindings, which reports it, and by executeBindings, which clears it without touching
 * any view. setVariable accepts only variable id 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.ArcSeekBar;
import com.jalnefen.suzukiconnect.global.jp.ui.customview.customswitchtab.MultiStateSwitch;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.bravorix.BravoRixViewModel;


public final class AcControlBinding extends SpeedometerBinding {
    /**
     * Maps each view id to its index in the mapped array; slot 0 is left for the root, so every
     * index here must stay below the array size of 26.
     */
    public static final SparseIntArray VIEW_INDICES;
    /**
     * Nonzero means a rebind is pending; the methods below access it under this binding's monitor.
     */
    public long dirtyFlags;

    static {
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutBlur, 1);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acStatusTitle, 2);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acStatusTime, 3);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acMode, 4);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acModeController, 5);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acStatusDescription, 6);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acTemperatureControl1, 7);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acTemperatureControl, 8);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.increaseTemperature, 9);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acTemperature, 10);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.temperatureUnit, 11);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acTemperatureDec, 12);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.decreaseTemperature, 13);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.offAcMode, 14);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.acThumb, 15);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.constraintLayout2, 16);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.rearDefogger, 17);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.rearDefoggerControls, 18);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.rearDefoggerDescription, 19);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutButton, 20);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.cancel, 21);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.buttonCard, 22);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.runAcButton, 23);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.slider_content_start_guideline, 24);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.slider_content_end_guideline, 25);
    }

    public AcControlBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is one root slot plus the 25 mapped ids; a slot whose view is not found stays null,
        // and casting null does not throw.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, VIEW_INDICES));
    }

    private AcControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in its parameter order, not index order: slot 5
        // (acModeController) comes first as a MultiStateSwitch, and slot 23 (runAcButton) comes as
        // a Button. A view of another class makes its cast throw ClassCastException.
        super(bindingComponent, root, (MultiStateSwitch) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[10], (ArcSeekBar) bindings[8], (RelativeLayout) bindings[7], (TextView) bindings[12], (ImageView) bindings[15], (TextView) bindings[21], (ImageView) bindings[13], (ImageView) bindings[9], (MultiStateSwitch) bindings[18], (TextView) bindings[19], (Button) bindings[23], (TextView) bindings[11]);
        // Views without a field are still cast to check the layout.
        TextView acMode = (TextView) bindings[4];
        CardView buttonCard = (CardView) bindings[22];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[16];
        ConstraintLayout layoutBlur = (ConstraintLayout) bindings[1];
        LinearLayout layoutButton = (LinearLayout) bindings[20];
        ImageView offAcMode = (ImageView) bindings[14];
        TextView rearDefogger = (TextView) bindings[17];
        Guideline sliderContentEndGuideline = (Guideline) bindings[25];
        Guideline sliderContentStartGuideline = (Guideline) bindings[24];
        // Starts with every bit set; invalidateAll below overwrites this with 2, so
        // hasPendingBindings returns true until executeBindings runs.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root, so the library can find it again from the view.
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Empty override of the superclass method, so calling it changes nothing here.
     */
    @Override
    public final void setOnSelected() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Setting 0 ends the pending state; no view is updated.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Called after the lock is released; the library then schedules the pending bindings,
        // which run executeBindings.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object var) {
        // Variable id 4 holds the view model.
        switch (localFieldId) {
            case 4 :
                // A value of another type throws ClassCastException here; null passes the cast and
                // still returns true.
                BravoRixViewModel bravoRixViewModel = (BravoRixViewModel) var;
                return true;
            default :
                return false;
        }
    }

}

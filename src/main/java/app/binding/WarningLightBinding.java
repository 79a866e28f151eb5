/*
 * Binding for the warning-light screen built on CardListBinding. A static id table places 24 views
 * into a 25-slot array via mapBindings, the root NestedScrollView takes slot 0 through its tag,
 * and the private constructor passes seventeen typed slots to the base class. dirtyFlags starts at
 * -1, invalidateAll sets it to 2 and requests a rebind, and executeBindings resets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.maintenance.warninglight.WarningLightViewModel;

public final class WarningLightBinding extends CardListBinding {
    /**
     * Keys are layout view ids and values are slots 1 to 24; changing a value moves where that
     * view lands, so the constructor's casts must change to match.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 sets every bit, so a pending state is reported from construction onward.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = viewIdMap;
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.emptyHealthStatusTv, 1);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.main_Container, 2);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.health_Status_Container, 3);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.updateDate, 4);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.updateTv, 5);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.checkIcon, 6);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.health_check_statusTv, 7);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.status_desc, 8);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.ivLoaderAnimation, 9);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.primaryUser_Container, 10);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.callCenterCard, 11);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.callCenter_container, 12);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.call_centerHeader, 13);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.call_centerDesc, 14);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.callDealerCard, 15);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.callDealer_container, 16);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.prefer_dealerTitle, 17);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.prefer_dealerName, 18);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.failure_header, 19);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.failure_CardViewContainer, 20);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.failure_RecycleView, 21);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.guide_start, 22);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.guide_end, 23);
        sparseIntArray.put(suzuki.app.A017.SzkCnnctJp.R.id.btnGoToDashboard, 24);
    }

    public WarningLightBinding(DataBindingComponent dataBindingComponent, View view) {
        // 25 slots cover the highest mapped index, 24, plus the root at 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, null, viewIdMap));
    }

    private WarningLightBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: btnGoToDashboard, mapped
        // to slot 24, is cast to AppCompatButton and passed first, while emptyHealthStatusTv in
        // slot 1 comes sixth. A layout whose view types differ fails here with ClassCastException.
        super(dataBindingComponent, view, (AppCompatButton) bindings[24], (CardView) bindings[11],
                (ConstraintLayout) bindings[12], (CardView) bindings[15], (ConstraintLayout) bindings[16],
                (TextView) bindings[1], (CardView) bindings[20], (TextView) bindings[19],
                (RecyclerView) bindings[21], (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[9],
                (ConstraintLayout) bindings[2], (TextView) bindings[18], (ConstraintLayout) bindings[10],
                (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5]);
        ((NestedScrollView) bindings[0]).setTag(null);
        // Registers the binding on the root view so DataBindingUtil.getBinding can return it.
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Schedules the first pass; after it runs, hasPendingBindings turns false.
        invalidateAll();
    }

    // Only variable id 4 (the view model) is accepted.
    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        // Other ids return false, telling the caller this binding does not hold that variable.
        if (4 != i) {
            return false;
        }
        // A value of another type fails this cast with ClassCastException; null is allowed.
        WarningLightViewModel viewModel = (WarningLightViewModel) weakRefViewModel;
        return true;
    }

    @Override
    public final void bindVariables() {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock, so the 64-bit flag is never seen half-written by another
            // thread.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets to 0 without touching any view, so one call after invalidateAll clears the
            // pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier value with 2, which counts as pending.
            this.dirtyFlags = 2;
        }
        // Scheduled after the lock is released; the framework later calls executeBindings.
        requestRebind();
    }
}

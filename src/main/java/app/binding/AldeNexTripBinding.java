/*
 * Binds one trip row. The constructor maps the row's views once, passes them to the parent item
 * binding and creates a click handler that routes taps to onItemClick. The setters store a value,
 * mark a dirty bit and request a rebind, and executeBindings later takes and clears the flags
 * under the lock. Only the 0x4 bit from invalidateAll attaches the click handler, and each tap
 * reads the current model and state, so later setter calls work without rewiring the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ItemClickHandler;
import app.ui.aldenex.DailyTripsAdapter;

import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse;

import suzuki.app.A017.SzkCnnctJp.R;

public final class AldeNexTripBinding extends AldeNexItemBinding implements ItemClickHandler.OnItemClickListener {

    /**
     * Maps layout view ids to slots 2 to 19 of the array built by mapBindings; slots 0 and 1 are
     * not listed here and are cast to ConstraintLayout by the constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public final ItemClickHandler tripClickListener;
    /**
     * Pending-change bits are 0x1 for the trip model, 0x2 for the trip state and 0x4 for full
     * invalidation; the starting value -1 has every bit set until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    public long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tvBefore, 2);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tripStartTime, 3);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.view, 4);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tripEndTime, 5);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.view2, 6);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.trip_time, 7);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tripDurationHours, 8);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tripDurationMinutes, 9);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tripTimeHours, 10);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tripTimeMinutes, 11);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tripDistance, 12);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textView17, 13);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tripFuelConsumption, 14);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.tripExpand, 15);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.guide_07p, 16);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.guide_start_70dp_child, 17);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.guide_end_25dp, 18);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.bottomView, 19);
    }

    public AldeNexTripBinding(@NonNull DataBindingComponent bindingComponent, @NonNull final View root) {
        // Twenty slots are enough to hold the highest index, 19, in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, VIEWS_WITH_IDS));
    }

    // the views are mapped once and handed to the base class from here
    private AldeNexTripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[19], (ConstraintLayout) bindings[1], (TextView) bindings[12],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[5], (ImageView) bindings[15],
                (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[2]);

        Guideline guideStart7Dp = (Guideline) bindings[16];
        Guideline guideEnd25 = (Guideline) bindings[18];
        Guideline guideStart70dpCh = (Guideline) bindings[17];
        TextView textView17 = (TextView) bindings[13];
        ConstraintLayout tripTime = (ConstraintLayout) bindings[7];
        TextView tripTimeHours = (TextView) bindings[10];
        TextView tripTimeMinutes = (TextView) bindings[11];
        View view = (View) bindings[4];
        View view2 = (View) bindings[6];

        this.tripContainer.setTag(null);
        (((ConstraintLayout) bindings[0])).setTag(null);

        // Stores this binding on its root view under R.id.dataBinding so it can be found from the
        // view; the click handler, with source id 1, is built before invalidateAll so it already
        // exists when a rebind attaches it.
        root.setTag(R.id.dataBinding, this);
        // listeners
        tripClickListener = new ItemClickHandler(this, 1);
        // invalidate all bindings
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed in one locked step, so a bit that a setter sets during
        // binding survives to the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A model (0x1) or state (0x2) change alone needs no view work, because onItemClick reads
        // both fields at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tripContainer.setOnClickListener(this.tripClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId) {
        AldeNexResponse.TripModel tripModel = this.mTripModel;
        DailyTripsAdapter.TripClickListener tripState = this.mTripState;
        // null state
        boolean tripStateJavaLangObjectNull = tripState != null;
        // Without a state the tap is dropped; with one, the model is passed on even if it is null,
        // and sourceId is not consulted.
        if (tripStateJavaLangObjectNull) {
            tripState.onTripClicked(tripModel);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are replaced by 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 takes the trip model and id 2 the click state; any other id returns false to show
        // the variable was not consumed, and a value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setTripModel((AldeNexResponse.TripModel) (Object) variable);
        } else if (2 == variableId) {
            setTripState((DailyTripsAdapter.TripClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTripModel(@Nullable AldeNexResponse.TripModel TripModel) {
        this.mTripModel = TripModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        synchronized (this) {
        }
        requestRebind();
    }

    @Override
    public final void setTripState(@Nullable DailyTripsAdapter.TripClickListener TripState) {
        this.mTripState = TripState;
        synchronized (this) {
            // The new state is used by the next tap whether or not the requested pass has run yet.
            mDirtyFlags |= 0x2L;
        }
        synchronized (this) {
        }
        requestRebind();
    }
}

/*
 * Binds a layout of three CardViews, three TextViews and three ImageViews to their views without
 * setting any values from data. The public constructor walks the inflated tree with mapBindings,
 * and the private one casts the slots and passes one image to the superclass. A single dirty-flag
 * long, guarded by synchronizing on this binding, connects invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.geofence2.GeoFenceFormState;

public final class AreaCardsBinding extends BaseLayoutBinding {


    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * nine ids use slots 1 to 9.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.areaOutCard, 1);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textView2, 2);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.imageView, 3);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.areaInCard, 4);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textVieww2, 5);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.imageVieww, 6);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.areaNonExistenceCard, 7);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textVieew2, 8);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.imageVieew, 9);
    }

    /**
     * All bits are set, so hasPendingBindings stays true until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public AreaCardsBinding(androidx.databinding.DataBindingComponent bindingComponent,
    View view) {
        // The 10 is one more than the highest index in VIEWS_WITH_IDS. A smaller count leaves no
        // slot for index 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, VIEWS_WITH_IDS));
    }
    private AreaCardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 6 holds the view with id imageVieww, and the superclass keeps it. A view of another
        // type in that slot throws ClassCastException during construction.
        super(bindingComponent, view, (ImageView) bindings[6]
                );
        // Type checks for the views that are not kept as fields
        CardView areaInCard = (CardView) bindings[4];
        CardView areaNonExistenceCard = (CardView) bindings[7];
        CardView areaOutCard = (CardView) bindings[1];
        ImageView nonExistenceImage = (ImageView) bindings[9];
        ImageView outImage = (ImageView) bindings[3];
        TextView nonExistenceText = (TextView) bindings[8];
        TextView outText = (TextView) bindings[2];
        TextView inText = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, which is where
        // DataBindingUtil.getBinding looks it up.
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Replaces the initial -1L with 2L and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only resets the flags, because no view is written here. A rebind therefore changes
        // nothing on screen.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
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
            // A single nonzero bit, so hasPendingBindings returns true until executeBindings clears it.
            this.dirtyFlags = 2L;
        }
        // Called after the lock is released. The library then schedules executePendingBindings,
        // which calls executeBindings.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        switch (localFieldId) {
            case 4 :
                // Only id 4 is accepted. The value is cast, so a wrong type throws
                // ClassCastException while null passes. The value is not stored, and true is
                // returned; any other id returns false.
                GeoFenceFormState variable = (GeoFenceFormState) viewModel;

                break;
            default:
                return false;
        }
        return true;
    }
}

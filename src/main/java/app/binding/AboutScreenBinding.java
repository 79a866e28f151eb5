/*
 * Binds the about screen layout. A static table gives each view with an id its slot, mapBindings
 * fills a 29-slot array from the root view, and the private constructor passes selected slots up
 * to AcStatusBinding. State is one dirtyFlags value guarded by this object's lock: invalidateAll
 * marks it and schedules a rebind, executeBindings clears it without writing to any view, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import suzuki.app.A017.SzkCnnctJp.R;

public final class AboutScreenBinding extends AcStatusBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so ids
     * start at 1, and the highest slot, 28, sets the array size of 29 used below.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.notification, 1);
        VIEWS_WITH_IDS.put(R.id.icon_badge, 2);
        VIEWS_WITH_IDS.put(R.id.countLayout, 3);
        VIEWS_WITH_IDS.put(R.id.count, 4);
        VIEWS_WITH_IDS.put(R.id.screenBigTitle, 5);
        VIEWS_WITH_IDS.put(R.id.screenBigTitleDCM, 6);
        VIEWS_WITH_IDS.put(R.id.pb, 7);
        VIEWS_WITH_IDS.put(R.id.screenTitleLayout, 8);
        VIEWS_WITH_IDS.put(R.id.guidelineStart, 9);
        VIEWS_WITH_IDS.put(R.id.guidelineEnd, 10);
        VIEWS_WITH_IDS.put(R.id.commonTitleLayout, 11);
        VIEWS_WITH_IDS.put(R.id.screen_title, 12);
        VIEWS_WITH_IDS.put(R.id.screen_titleAutoSize, 13);
        VIEWS_WITH_IDS.put(R.id.expand, 14);
        VIEWS_WITH_IDS.put(R.id.updated_time, 15);
        VIEWS_WITH_IDS.put(R.id.layoutAboutGeoFence, 16);
        VIEWS_WITH_IDS.put(R.id.ivAboutGeoLayout, 17);
        VIEWS_WITH_IDS.put(R.id.ivAboutGeoFence, 18);
        VIEWS_WITH_IDS.put(R.id.ivClose, 19);
        VIEWS_WITH_IDS.put(R.id.ivBack, 20);
        VIEWS_WITH_IDS.put(R.id.ivBackTitle, 21);
        VIEWS_WITH_IDS.put(R.id.imageBack, 22);
        VIEWS_WITH_IDS.put(R.id.layoutAbout, 23);
        VIEWS_WITH_IDS.put(R.id.ivAbout, 24);
        VIEWS_WITH_IDS.put(R.id.refreshWebPage, 25);
        VIEWS_WITH_IDS.put(R.id.filter, 26);
        VIEWS_WITH_IDS.put(R.id.editGeofence, 27);
        VIEWS_WITH_IDS.put(R.id.btnDone, 28);
    }

    public AboutScreenBinding(
            DataBindingComponent bindingComponent,
            View view) {
        // The count 29 must stay one above the largest slot in VIEWS_WITH_IDS, or slot 28
        // (btnDone) has no place in the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, null, VIEWS_WITH_IDS));
    }

    private AboutScreenBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ConstraintLayout) objArr[0], (TextView) objArr[28], (TextView) objArr[27], (ImageView) objArr[14], (ImageView) objArr[26], (ImageView) objArr[20], (ImageView) objArr[19], (ConstraintLayout) objArr[23], (ConstraintLayout) objArr[16], (RelativeLayout) objArr[1], (ImageView) objArr[25], (TextView) objArr[5], (TextView) objArr[12], (ConstraintLayout) objArr[8],
                (TextView) objArr[15]);
        // Starts at -1, so every bit is set until invalidateAll narrows it to 1 at the end of the
        // constructor.
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        // Registering under R.id.dataBinding lets DataBindingUtil.getBinding find this object from
        // the root view.
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Example: after construction the flags are 1, so hasPendingBindings answers true
            // until the scheduled executeBindings sets them back to 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        // Accepts any id without keeping the value.
        return true;
    }

}

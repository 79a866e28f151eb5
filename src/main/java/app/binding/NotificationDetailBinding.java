/*
 * Binds a notification detail layout, passing seven of its views to the superclass and holding the
 * rest only as local casts. Pending work is tracked in one dirty-flag long under a lock on this.
 * invalidateAll sets it to 2L and requests a rebind, hasPendingBindings reads it, and updateView
 * resets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationDetailViewModel;


public final class NotificationDetailBinding extends AbstractRelativeTextBinding {


    /**
     * Ten ids fill slots 1 to 10, with the two guidelines last. Together with the root in slot 0,
     * the array needs the 11 slots requested in the constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.scrollview, 1);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.noti_detail_time, 2);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.noti_detail_desc1, 3);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.noti_detail_vehicle, 4);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.different_vehicle, 5);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutMoveDashboard, 6);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.textMoveDashboard, 7);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.ecall_warning_text, 8);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.guideline_start_16, 9);
        VIEWS_WITH_IDS.put(suzuki.app.A017.SzkCnnctJp.R.id.guideline_end_16, 10);
    }

    public long dirtyFlags = -1L;

    public NotificationDetailBinding(androidx.databinding.DataBindingComponent bindingComponent,
    View view) {
        // Asks for 11 slots, one per id plus the root, and no includes. Adding an id to
        // VIEWS_WITH_IDS needs this count raised to match.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEWS_WITH_IDS));
    }
    private NotificationDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are not passed in index order; the superclass parameter order decides it. For
        // example, slot 5 (different_vehicle) comes first, and slot 6 (layoutMoveDashboard) is the
        // only RelativeLayout.
        super(bindingComponent, view, (TextView) bindings[5],
                (TextView) bindings[8]
                , (RelativeLayout) bindings[6], (TextView) bindings[3]
                , (TextView) bindings[2], (TextView) bindings[4]
                , (TextView) bindings[7]);
        // Type checks for the views that are not kept as fields
        Guideline guidelineEnd = (Guideline) bindings[10];
        Guideline guidelineStart = (Guideline) bindings[9];
        ScrollView scrollView = (ScrollView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, where
        // DataBindingUtil.getBinding finds it.
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // invalidateAll runs once every cast has passed.
        invalidateAll();
    }

    @Override
    public final void updateView() {
        // Resets the flags to 0, after which hasPendingBindings returns false until the next
        // invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending: the initial -1L, and 2L after invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A nonzero value, so hasPendingBindings reports pending work until executeBindings resets it to 0.
            this.dirtyFlags = 2L;
        }
        // Requested after the lock is released, so scheduling never holds this binding's monitor.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        switch (localFieldId) {
            case 4 :
                // Id 4 accepts a NotificationDetailViewModel or null, and a wrong type throws
                // ClassCastException. The value is not kept. Other ids return false.
                NotificationDetailViewModel variable = (NotificationDetailViewModel) viewModel;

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

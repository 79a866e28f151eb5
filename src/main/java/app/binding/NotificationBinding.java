/*
 * Binds a notification layout with a read-all text, a tab layout, a shadow view and a pager, all
 * mapped into a 5-slot array. The pager, the tabs and the text go to NotificationTabsBinding; the
 * shadow view is only cast. dirtyFlags goes from -1 to 2 in the constructor, and executeBindings
 * clears it. setVariable accepts only id 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationViewModel;


public final class NotificationBinding extends NotificationTabsBinding {
    public static final SparseIntArray VIEW_INDICES;
    public long dirtyFlags;

    static {
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.tvReadAll, 1);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.notification_tab, 2);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.shadow, 3);
        VIEW_INDICES.put(suzuki.app.A017.SzkCnnctJp.R.id.notification_pager, 4);
    }

    public NotificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDICES));
    }

    private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager (slot 4), the tab layout (slot 2) and the read-all text (slot 1) are passed in
        // the superclass order, not in slot order.
        super(bindingComponent, root, (ViewPager2) bindings[4], (TabLayout) bindings[2], (TextView) bindings[1]);
        // Views without a field are still cast to check the layout.
        View shadow = (View) bindings[3];
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        // Runs after the lock is released, so the scheduled rebind can itself take the monitor.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object var) {
        // Variable id 4 holds the view model.
        switch (localFieldId) {
            case 4 :
                // A value that is not a NotificationViewModel throws ClassCastException before
                // true is returned.
                NotificationViewModel notificationViewModel = (NotificationViewModel) var;
                return true;
            default :
                return false;
        }
    }

}

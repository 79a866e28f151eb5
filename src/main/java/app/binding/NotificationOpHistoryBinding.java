/*
 * Binds the operation-history notification screen, handing its RecyclerView and no-notification
 * text to NotificationHistoryBindingBase. mapBindings fills three slots: 0 for the root, located
 * by its binding tag, and 1 and 2 from the id table. Flags use 2 as the invalidate-all bit and
 * executeBindings only clears them. The list contents and the empty-state text are therefore
 * driven through the two exposed views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOpHistoryViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class NotificationOpHistoryBinding extends NotificationHistoryBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_NoNotification, 1);
        sViewsWithIds.put(R.id.noti_security_recycleView, 2);
    }
    public long dirtyFlags;

    public NotificationOpHistoryBinding(DataBindingComponent bindingComponent, View mRoot) {
        // 3 covers the root slot and the two mapped ids.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 3, null, sViewsWithIds));
    }

    private NotificationOpHistoryBinding(DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        // Slot 2 (the list) is passed before slot 1 (the text), the reverse of the id table, to
        // match the superclass parameter order.
        super(bindingComponent, mRoot, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        boolean ret = true;
        // Only id 4, a NotificationOpHistoryViewModel, is accepted; other ids return false.
        if (4 == localFieldId) {
            NotificationOpHistoryViewModel notificationOpHistoryViewModel = (NotificationOpHistoryViewModel) viewModel;
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override public final void onBindingsReady() {
    }
}

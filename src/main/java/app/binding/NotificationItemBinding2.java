/*
 * Binds one notification row. setNotification and setViewState store the model and the click
 * listener and set dirty bits, and requestRebind later runs executeBindings. executeBindings
 * copies the model's strings into the row's text views and, on a full invalidation, attaches the
 * two click handlers. Clicks return through onItemClick with the handler's id, and either id
 * passes the current notification to the current listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel;

import adapters.BindingAdapters;
import callback.ItemClickHandler;
import app.ui.notification.NotificationAdapter;
import suzuki.app.A017.SzkCnnctJp.R;

public final class NotificationItemBinding2 extends NotificationItemBinding implements ItemClickHandler.OnItemClickListener {
    /**
     * Only these five views are found by id. Slots 0 to 5 are views with binding tags, which the
     * constructor clears once they are mapped.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.noti_cell_unread_icon, 6);
        sViewsWithIds.put(R.id.guide_start_33dp, 7);
        sViewsWithIds.put(R.id.guide_end_32dp, 8);
        sViewsWithIds.put(R.id.guide_start_9dp, 9);
        sViewsWithIds.put(R.id.guide_end_8dp, 10);
    }
    /**
     * Created once per binding, and attached in executeBindings only when bit 4 is set.
     */
    public final ItemClickHandler cellClickListener;
    public final ItemClickHandler unreadClickListener;
    /**
     * Pending work bits: 1 means the notification changed, 2 the listener changed, and 4
     * invalidate all.
     */
    public long dirtyFlags;

    public NotificationItemBinding2(DataBindingComponent bindingComponent, View mRoot) {
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 11, null, sViewsWithIds));
    }

    private NotificationItemBinding2(DataBindingComponent bindingComponent, View mRoot, Object[] bindings) {
        super(bindingComponent, mRoot, (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[5], (TextView) bindings[2], (ImageView) bindings[6]);
        this.dirtyFlags = -1;
        Guideline guideEnd32dp = (Guideline) bindings[8];
        Guideline guideEnd8dp = (Guideline) bindings[10];
        Guideline guideStart33dp = (Guideline) bindings[7];
        Guideline guideStart9dp = (Guideline) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.iconView.setTag(null);
        this.descriptionView.setTag(null);
        mRoot.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 come back as sourceId in onItemClick: 1 for the whole cell, 2 for the unread
        // icon.
        this.cellClickListener = new ItemClickHandler(this, 1);
        this.unreadClickListener = new ItemClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 matches both masks in executeBindings, so the texts and the click listeners
            // are all refreshed.
            this.dirtyFlags = 4;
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
        // Id 1 carries the notification and id 2 the click listener; other ids return false.
        if (1 == localFieldId) {
            this.setNotification((NotificationModel) (Object) viewModel);
        } else if (2 == localFieldId) {
            this.setViewState((NotificationAdapter.OnNotificationClickListener) viewModel);
        } else {
            ret = false;
        }

        return ret;
    }

    @Override
    public final void setNotification(NotificationModel notification) {
        this.notification = notification;
        synchronized(this) {
            // OR keeps bits already pending, so a change queued together with invalidateAll still
            // gets the full rebind.
            this.dirtyFlags |= 1;
        }

        synchronized(this) {
        }
        this.requestRebind();
    }

    @Override
    public final void setViewState(NotificationAdapter.OnNotificationClickListener viewState) {
        this.viewState = viewState;
        synchronized(this) {
            // No mask in executeBindings includes bit 2, so no view is refreshed. onItemClick reads
            // viewState directly, so the new listener applies from the next click.
            this.dirtyFlags |= 2;
        }

        synchronized(this) {
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String notification_time = null;
        String notification_title = null;
        String notification_desc = null;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets fresh
            // bits for the next rebind instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        NotificationModel notification = this.notification;
        // Mask 5 is bits 1 and 4. After setNotification the flags are 1, and 1 & 5 = 1 refreshes
        // the texts; after the constructor they are 4, and 4 & 5 = 4 refreshes them too.
        long dirtyFlags1 = dirtyFlags & 5;
        // With a null notification the three strings stay null and are still passed to
        // BindingAdapters.setText.
        if (dirtyFlags1 != 0 && notification != null) {
            notification_time = notification.getTime();
            notification_title = notification.getTitle();
            notification_desc = notification.getDesc();
        }

        long dirtyFlags2 = dirtyFlags & 4;
        // Only bit 4 attaches the listeners, so a notification update (flags 1, and 1 & 4 = 0)
        // does not reassign them.
        if (dirtyFlags2 != 0) {
            this.rootLayout.setOnClickListener(this.cellClickListener);
            this.iconView.setOnClickListener(this.unreadClickListener);
        }

        if (dirtyFlags1 != 0) {
            BindingAdapters.setText(this.titleView, notification_time);
            BindingAdapters.setText(this.timeView, notification_desc);
            BindingAdapters.setText(this.descriptionView, notification_title);
        }

    }

    @Override
    public final void onItemClick(int sourceId) {
        int localViewStateNotNull = 0;
        // Ids other than 1 and 2 do nothing. Both known ids read the notification and listener at
        // click time, so setter calls take effect on the next click without waiting for a rebind.
        if (sourceId != 1) {
            if (sourceId == 2) {
                NotificationModel notification1 = this.notification;
                NotificationAdapter.OnNotificationClickListener viewStateNotNull = this.viewState;
                localViewStateNotNull = (viewStateNotNull != null) ? 1 : 0;
                if (localViewStateNotNull != 0) {
                    viewStateNotNull.onNotificationClick(notification1);
                }
            }
        }
        else {
            NotificationModel notification2 = this.notification;
            NotificationAdapter.OnNotificationClickListener viewStateNotNull2 = this.viewState;
            localViewStateNotNull = (viewStateNotNull2 != null) ? 1 : 0;
            if (localViewStateNotNull != 0) {
                viewStateNotNull2.onNotificationClick(notification2);
            }
        }
    }
}

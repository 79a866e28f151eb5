/*
 * Binds a notification list screen made of a RecyclerView and the tv_NoNotification TextView, both
 * passed to the base class in that order. The public constructor maps the tagged views into a
 * three-slot array, and the private one wires them, tags the root view with this binding and calls
 * invalidateAll. setVariable handles only property id 4, cast to NotificationSecurityViewModel.
 * The lock-guarded dirtyFlags records whether executeBindings still has to run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSecurityViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class NotificationSecurityBinding extends RecyclerTextBaseBinding  {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public NotificationSecurityBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer) {
        this(bindingComponent, rootContainer, ViewDataBinding.mapBindings(bindingComponent, rootContainer, 3, null, viewIds));
    }

    // Receives the layout's views, mapped once, at the indexes given in viewIds
    private NotificationSecurityBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer, final Object[] bindings) {
        // Index 2 is the recycler and index 1 the tv_NoNotification text, matching the viewIds
        // entries below, so the base class gets the list first.
        super(bindingComponent, rootContainer, (RecyclerView) bindings[2], (TextView) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        rootContainer.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewmodel() {
    }

    @Override
    public final boolean setVariable(int propertyId, Object viewModel) {
        boolean hasProperty = true;
        if (4 == propertyId) {
            // A value of another type throws ClassCastException here; null passes the cast.
            final NotificationSecurityViewModel model = (NotificationSecurityViewModel) viewModel;
        } else {
            hasProperty = false;
        }
        return hasProperty;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 2. Any nonzero value makes hasPendingBindings true until executeBindings sets it back to 0.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.tv_NoNotification, 1);
        viewIds.put(R.id.noti_security_recycleView, 2);
    }
}

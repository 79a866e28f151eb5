/*
 * Exposes a notification list and its empty-state text to subclasses such as
 * NotificationOpHistoryBinding, which supplies both views from its layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationHistoryBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView noNotificationText;
    public NotificationHistoryBindingBase(Object bindingComponent, View mRoot, final RecyclerView recyclerView, TextView noNotification) {
        super(bindingComponent, mRoot, 0);
        this.recyclerView = recyclerView;
        this.noNotificationText = noNotification;
    }
    /**
     * Subclass hook with no default behavior.
     */
    public abstract void onBindingsReady();
}

/*
 * Base for notification bindings with tabs and a pager. It stores the pager, the tab layout and
 * the read-all text from a subclass, observes no fields, and requires a no-argument setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class NotificationTabsBinding extends ViewDataBinding {
    public final ViewPager2 pager;
    public final TextView readAllText;
    public final TabLayout tabLayout;

    public NotificationTabsBinding(Object bindingComponent, View root, ViewPager2 pager, TabLayout tabLayout, TextView readAllText) {
        super(bindingComponent, root, 0);
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.readAllText = readAllText;
    }

    public abstract void setViewModel();
}

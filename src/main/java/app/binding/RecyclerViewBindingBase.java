/*
 * Base for layouts whose binding exposes a single RecyclerView, stored once in the constructor
 * with no observable fields tracked.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public RecyclerViewBindingBase(Object bindingComponent, View mRoot, final RecyclerView recyclerView) {
        super(bindingComponent, mRoot, 0);
        this.recyclerView = recyclerView;
    }
    public abstract void onBindingsReady();
}

/*
 * Abstract binding base that pairs a RecyclerView with a second TextView, both passed in by a
 * subclass, which must also supply setViewmodel; no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyStateTextView;

    public RecyclerTextBaseBinding(Object _bindingComponent, View _root,
        RecyclerView recyclerView, TextView emptyStateTxt) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.emptyStateTextView = emptyStateTxt;
    }

    public abstract void setViewmodel();
}

/*
 * Abstract binding for a list item layout that holds a text view, a recycler view and a constraint
 * layout, and inflates its fixed layout resource through the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public static final int emptyFlags;

    public final TextView textView;

    public final RecyclerView rv;

    public final ConstraintLayout constraintLayout;

    static {
        emptyFlags = 0;
    }

    /**
     * The three views are stored in argument order and stay fixed for the binding's life, since
     * the fields are final.
     */
    public RecyclerListBinding(Object obj, View view, TextView textView, RecyclerView recyclerView, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.textView = textView;
        this.rv = recyclerView;
        this.constraintLayout = constraintLayout;
    }

    public static RecyclerListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.driving_history_info_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

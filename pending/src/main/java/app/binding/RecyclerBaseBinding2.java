package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes only the RecyclerView. The field is final, so the view cannot be replaced after
 * construction.
 */
public abstract class RecyclerBaseBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerBaseBinding2(Object _bindingComponent, View _root,
                                  RecyclerView recyclerView) {
        super(0, _root, _bindingComponent);
        this.recyclerView = recyclerView;
    }



    public abstract void setViewmodel();
}

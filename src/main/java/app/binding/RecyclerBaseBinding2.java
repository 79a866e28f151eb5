/*
 * Abstract binding base that keeps one RecyclerView from a subclass, leaves setViewmodel to that
 * subclass, and registers no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerBaseBinding2(Object _bindingComponent, View _root,
                                  RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }



    public abstract void setViewmodel();
}

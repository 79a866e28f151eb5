/*
 * Holds one TextView and offers a static inflate that builds the binding from a fixed layout,
 * using the library's default component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final TextView textView;

    public SingleTextBinding(Object d, View v, TextView textView) {
        super(d, v, 0);

        this.textView = textView;
    }

    public static SingleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result is inferred as SingleTextBinding, so the binding the library makes
        // for vehicle_model_list_item must be of that type.
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.vehicle_model_list_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

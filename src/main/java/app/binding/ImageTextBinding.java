/*
 * Abstract data-binding base with an image view and two text views as final fields, plus a static
 * helper that inflates one item layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageTextBinding(Object bindingComponent, View root, ImageView imageView, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ImageTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates item_healthcheck_failure with the default binding component; the generic result
        // is cast to ImageTextBinding on return, so a layout bound to another binding class fails
        // with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.item_healthcheck_failure, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

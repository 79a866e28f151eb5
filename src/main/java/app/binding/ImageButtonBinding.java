/*
 * Keeps a button, an image view and a text view from one layout in final fields and leaves model
 * binding to subclasses through bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;


    public ImageButtonBinding(@Nullable Object bindingComponent, @NonNull View root, Button button, ImageView imageView, TextView textView
   ) {
        // No observable fields are tracked (count 0).
        super(bindingComponent, root, 0);
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Implemented by each subclass; nothing in this class calls it.
     */
    public abstract void bindViewModel();

}

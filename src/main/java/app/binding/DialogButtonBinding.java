/*
 * Holds nine views of a dialog-style layout in final fields: a button, a divider, a relative
 * layout, two image views and four text views. Subclasses hand the views to the constructor, which
 * stores them unchanged, and implement bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView importantText;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final ImageView titleImage;


    public DialogButtonBinding(@Nullable Object bindingComponent, @NonNull View root, Button button, View divider, RelativeLayout relativeLayout, ImageView imageView, TextView firstTextView, TextView secondTextView,
            TextView importantText, TextView bottomText, ImageView titleImage) {
        // The 0 tells the library this binding has no observable fields to watch.
        super(bindingComponent, root, 0);
        this.button = button;
        this.divider = divider;
        this.relativeLayout = relativeLayout;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.importantText = importantText;
        this.bottomText = bottomText;
        this.titleImage = titleImage;
    }

    /**
     * Abstract, so each concrete subclass decides how, if at all, to bind its model.
     */
    public abstract void bindViewModel();

}

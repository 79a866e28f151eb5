/*
 * Holds twelve views of a report layout built around a custom circular progress bar: seven text
 * views, three constraint layouts, one image view and the progress bar, each in a final field.
 * Instances come from the static inflate method, which inflates the layout through the
 * data-binding library and gets back the binding object that the library builds for it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnefen.suzukiconnect.global.jp.ui.customview.CustomCircleProgressBar;

public abstract class CircleProgressBinding extends ViewDataBinding {

    /**
     * Blank final, assigned exactly once (to 0) in the static block, so it cannot change
     * afterwards.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ConstraintLayout thirdLayout;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final CustomCircleProgressBar progressBar;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final TextView seventhTextView;

    static {
        DEFAULT_VALUE = 0;
    }

    public CircleProgressBinding(@Nullable Object bindingComponent, @NonNull View root, TextView firstTextView, TextView secondTextView, ConstraintLayout firstLayout, ImageView imageView, TextView thirdTextView, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, TextView fourthTextView, CustomCircleProgressBar progressBar, TextView fifthTextView, TextView sixthTextView, TextView seventhTextView
   ) {
        // As in the other abstract bindings here, 0 observable fields are tracked.
        super(bindingComponent, root, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.firstLayout = firstLayout;
        this.imageView = imageView;
        this.thirdTextView = thirdTextView;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthTextView = fourthTextView;
        this.progressBar = progressBar;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
    }

    /**
     * Passes the parent and attach flag straight to the inflater, so the parent may be null when
     * attachToRoot is false. The binding component comes from DataBindingUtil's default, so any
     * globally set component applies. inflateInternal is generic, so its result is cast to this
     * type, and the layout must map to a subclass of it.
     */
    public static CircleProgressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, suzuki.app.A017.SzkCnnctJp.R.layout.driving_history_monthly_report, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

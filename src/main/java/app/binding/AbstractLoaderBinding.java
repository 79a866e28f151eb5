/*
 * Base binding for a layout with a loader (icon, container, progress bar) above a content area
 * with five text views. A subclass passes the nine views in and must implement updateView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLoaderBinding extends ViewDataBinding {

    public final ImageView loaderIcon;
    public final LinearLayout loaderLayout;
    public final ProgressBar loaderBar;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView detailText;
    public final TextView footerText;

    public AbstractLoaderBinding(Object obj, View view, ImageView imageLoaderAnimation, LinearLayout loaderContainer, ProgressBar loaderProgress, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText, TextView statusText, TextView detailText, TextView footerText) {
        // This base tracks no observable local fields.
        super(obj, view, 0);
        // Parameter names do not match the fields: imageLoaderAnimation becomes loaderIcon,
        // loaderContainer becomes loaderLayout and loaderProgress becomes loaderBar.
        this.loaderIcon = imageLoaderAnimation;
        this.loaderLayout = loaderContainer;
        this.loaderBar = loaderProgress;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    /**
     * Left to each subclass; nothing here calls it.
     */
    public abstract void updateView();

}

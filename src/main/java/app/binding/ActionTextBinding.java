/*
 * Abstract data-binding base that keeps one button and five text views as final public fields,
 * assigned once from views a subclass has already looked up, with bindViewModel left for
 * subclasses to define.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionTextBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView headerText;
    public final TextView footerText;
    public final TextView captionText;

    public ActionTextBinding(Object bindingComponent, View root, Button actionButton, TextView titleText, TextView subtitleText, TextView headerText, TextView footerText, TextView captionText) {
        // Passes 0 as ViewDataBinding's local field count, so no observable fields are tracked by
        // this base.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerText = headerText;
        this.footerText = footerText;
        this.captionText = captionText;
    }

    public abstract void bindViewModel();
}

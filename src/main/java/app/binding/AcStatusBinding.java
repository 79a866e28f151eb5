/*
 * Holds fifteen final view references for a status layout. A subclass passes the views to the
 * constructor, which stores each one in its field and tells the data binding base to observe no
 * fields. There are no variables or binding steps here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AcStatusBinding extends ViewDataBinding {
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final TextView label1;
    public final TextView label2;
    public final ConstraintLayout statusLayout;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final RelativeLayout rearPanel;
    public final ConstraintLayout panelLayout;
    public final ConstraintLayout controlsLayout;
    public final ConstraintLayout footerLayout;

    /**
     * The parameter order differs from the field order above, so a subclass must pass views by
     * position exactly as listed here. Swapping two views of the same type would compile but fill
     * the wrong fields.
     */
    public AcStatusBinding(Object bindingComponent, View root, ConstraintLayout statusLayout, TextView label1, TextView label2, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ConstraintLayout panelLayout, ConstraintLayout controlsLayout, RelativeLayout rearPanel, ImageView icon5, TextView label3, TextView label4, ConstraintLayout footerLayout, TextView label5) {
        super(bindingComponent, root, 0);
        this.statusLayout = statusLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.panelLayout = panelLayout;
        this.controlsLayout = controlsLayout;
        this.rearPanel = rearPanel;
        this.icon5 = icon5;
        this.label3 = label3;
        this.label4 = label4;
        this.footerLayout = footerLayout;
        this.label5 = label5;
    }
}

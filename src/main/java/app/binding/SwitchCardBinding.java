/*
 * Abstract data-binding base that holds a switch, a card, a constraint layout and three text views
 * as final public fields, all assigned once from views the subclass constructor passes in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchCardBinding extends ViewDataBinding {
    public final SwitchCompat switchView;
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    public SwitchCardBinding(Object bindingComponent, View root, SwitchCompat switchView, CardView cardView, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText, TextView valueText) {
        // Passes 0 as ViewDataBinding's local field count, so this base tracks no observable
        // fields.
        super(bindingComponent, root, 0);
        this.switchView = switchView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}

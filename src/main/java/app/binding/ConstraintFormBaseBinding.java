/*
 * Abstract binding holding final references to a form's views: seven ConstraintLayout panels, six
 * SwitchCompat toggles, a divider and five TextViews. A subclass passes the views to the single
 * constructor, which stores each one in a public field and hands the component and root to
 * ViewDataBinding with no observable fields. The subclass must also supply bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintFormBaseBinding extends ViewDataBinding {

    public final ConstraintLayout panelOne;
    public final ConstraintLayout panelTwo;
    public final ConstraintLayout panelThree;
    public final ConstraintLayout panelFour;
    public final ConstraintLayout panelFive;
    public final ConstraintLayout panelSix;
    public final View dividerView;
    public final SwitchCompat toggleSwitch;
    public final TextView titleText;
    public final ConstraintLayout panelSeven;
    public final SwitchCompat toggleTwo;
    public final SwitchCompat toggleThree;
    public final SwitchCompat toggleFour;
    public final SwitchCompat toggleFive;
    public final SwitchCompat toggleSix;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    /**
     * Views are matched to fields purely by argument position, and several names change on the
     * way, such as groupOne to panelOne, separator to dividerView, switchOne to toggleSwitch and
     * headingText to titleText, so a caller that swaps two views of the same type gets no compile
     * error.
     */
    public ConstraintFormBaseBinding(final Object dataBindingComponent, final View rootView, final ConstraintLayout groupOne,
                                        final ConstraintLayout groupTwo, final ConstraintLayout groupThree, final ConstraintLayout groupFour,
                                        final ConstraintLayout groupFive, final ConstraintLayout groupSix, final View separator,
                                        final SwitchCompat switchOne, final TextView headingText, final ConstraintLayout groupSeven,
                                        final SwitchCompat switchTwo, final SwitchCompat switchThree, final SwitchCompat switchFour, final SwitchCompat switchFive,
                                        final SwitchCompat switchSix, final TextView labelOne, final TextView labelTwo, final TextView labelThree, final TextView labelFour) {
        // The 0 tells the base class that this binding tracks no observable local fields.
        super(dataBindingComponent, rootView, 0);

        this.panelOne = groupOne;
        this.panelTwo = groupTwo;
        this.panelThree = groupThree;
        this.panelFour = groupFour;
        this.panelFive = groupFive;
        this.panelSix = groupSix;
        this.dividerView = separator;
        this.toggleSwitch = switchOne;
        this.titleText = headingText;
        this.panelSeven = groupSeven;
        this.toggleTwo = switchTwo;
        this.toggleThree = switchThree;
        this.toggleFour = switchFour;
        this.toggleFive = switchFive;
        this.toggleSix = switchSix;
        this.textOne = labelOne;
        this.textTwo = labelTwo;
        this.textThree = labelThree;
        this.textFour = labelFour;
    }

    public abstract void bindViewModel();
}

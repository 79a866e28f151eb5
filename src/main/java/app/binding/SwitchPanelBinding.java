/*
 * Holds a panel's constraint layout, two dividers and an included BaseDataBinding footer, and
 * requires a no-argument setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchPanelBinding extends ViewDataBinding {
    public final View divider;
    public final BaseDataBinding includedFooter;
    public final View divider2;
    public final ConstraintLayout switchLayout;

    public SwitchPanelBinding(Object bindingComponent, View root, ConstraintLayout switchLayout, View divider, BaseDataBinding includedFooter, View divider2) {
        // 1 reserves one observable field slot, where the other bases in this package reserve 0.
        super(bindingComponent, root, 1);
        this.switchLayout = switchLayout;
        this.divider = divider;
        this.includedFooter = includedFooter;
        this.divider2 = divider2;
    }

    public abstract void setViewModel();
}

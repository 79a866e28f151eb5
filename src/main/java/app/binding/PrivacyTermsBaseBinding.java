/*
 * Base type for a binding that keeps three ConstraintLayouts and a title TextView as public
 * fields, filled in constructor order by a subclass. setViewModel is left to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PrivacyTermsBaseBinding extends ViewDataBinding {
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final TextView titleView;

    public PrivacyTermsBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView) {
        // Zero, so no observable fields are tracked.
        super(obj, view, 0);
        this.firstLayout = constraintLayout;
        this.secondLayout = constraintLayout2;
        this.thirdLayout = constraintLayout3;
        this.titleView = textView;
    }

    public abstract void setViewModel();
}

/*
 * Base type for a binding that keeps one ConstraintLayout, handed in by the subclass constructor,
 * and tracks no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SliderBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public SliderBaseBinding(Object obj, View view, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
    }
}

/*
 * Abstract binding whose only view reference is the root ConstraintLayout; subclasses pass it in
 * and implement bindViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SingleRootBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;


    public SingleRootBinding(@Nullable Object bindingComponent, @NonNull View root, ConstraintLayout rootLayout
   ) {
        // Tracks no observable fields.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    public abstract void bindViewModel();

}

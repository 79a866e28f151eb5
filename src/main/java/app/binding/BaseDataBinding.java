/*
 * Abstract data-binding base that holds only the root view and declares no view fields of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {


    public BaseDataBinding(@Nullable Object bindingComponent, @NonNull View root
   ) {
        // The 0 tells the library this binding tracks no observable fields.
        super(bindingComponent, root, 0);
    }


}

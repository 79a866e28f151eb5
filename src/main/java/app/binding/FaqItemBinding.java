/*
 * Binds a question-and-answer row. Five layout ids map to slots 1 to 5 of a six-slot array, and
 * slot 0 is the ConstraintLayout root. The constructor casts each slot to its expected type but
 * keeps none of them, so BaseBinding receives only the component and root. executeBindings only
 * clears the flags and writes no view value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


public final class FaqItemBinding extends BaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.questionConstraintLayout, 1);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textView19, 2);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.questionTextView, 3);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.expandImageView, 4);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.answerTextView, 5);
    }

    public FaqItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 is the root and indexes 1 to 5 come from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        // Starts with all bits set; invalidateAll then replaces them with 0x1 and requests a
        // rebind.
        this.dirtyFlags = -1L;
        // views without a field, cast to check their types
        TextView answerTextView = (TextView) bindings[5];
        ImageView expandImageView = (ImageView) bindings[4];
        ConstraintLayout questionConstraintLayout = (ConstraintLayout) bindings[1];
        TextView questionTextView = (TextView) bindings[3];
        TextView textView19 = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit used to mark a pending pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, though nothing is stored.
        return true;
    }
}

/*
 * Binds the appearance setting screen, which offers three mode rows, each with a layout, a button
 * and a text view. The constructor maps the tree into ten slots using viewIds, passes the three
 * buttons and four ConstraintLayouts to the superclass, registers itself on the root view and
 * requests a first rebind. The binding keeps only dirty-flag state: invalidateAll sets bit 0b10,
 * executeBindings clears it, and nothing is written to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.appearancesetting.AppearanceSettingViewModel;

public final class AppearanceSettingBindingImpl extends ButtonsLayoutBinding {
    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is kept for the root
     * view, so the array needs 10 entries for these 9 ids.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutLiteMode, 1);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.cbLiteMode, 2);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.tvLiteMode, 3);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutDarkMode, 4);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.cbDarkMode, 5);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.tvDarkMode, 6);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.layoutSystemMode, 7);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.cbSystemMode, 8);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.tvSystemMode, 9);
    }
    
    public long dirtyFlags = -1L;

    public AppearanceSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    private AppearanceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 5, 2 and 8 (the three cb buttons), then 0 (the root
        // layout), 4, 1 and 7; the text views at slots 3, 6 and 9 are mapped but not stored.
        super(bindingComponent, root, 
            (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // The tag on topLayout is cleared before the binding is stored on the root view.
        this.topLayout.setTag(null);
        // Storing this binding on the root under the dataBinding id lets
        // DataBindingUtil.getBinding(root) return it later.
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
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because no variable changes are tracked; any non-zero value
            // keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only id 4 is accepted; a value of another type throws ClassCastException, and other
            // ids return false.
            case 4 :
                // only the type of the view model is checked, nothing is bound
                AppearanceSettingViewModel viewModel = (AppearanceSettingViewModel) variable;
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public final void bindViewModel() {}
}

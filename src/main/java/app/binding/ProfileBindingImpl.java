/*
 * Binds the profile screen, which shows name, pronunciation, email and phone text views and a
 * delete account button. The constructor maps the tree into eleven slots, passes the button and
 * five text views to the superclass, clears the root tag and registers the binding on the root
 * view before requesting a rebind. Dirty flags track only whether a rebind is pending, and
 * setVariable accepts a ProfileViewModel under id 4 without binding it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile.ProfileViewModel;

public final class ProfileBindingImpl extends ActionTextBinding {
    /**
     * Slot numbers start at 1 because slot 0 of the bindings array holds the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textView6, 1);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textView9, 2);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.userName, 3);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.pronunciationLabel, 4);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.namePronunciation, 5);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textView14, 6);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.email, 7);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.textView16, 8);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.phoneNumber, 9);
        viewIds.put(suzuki.app.A017.SzkCnnctJp.R.id.buttonDeleteAccount, 10);
    }
    
    public long dirtyFlags = -1L;

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: the button at slot 10, then email
        // 7, namePronunciation 5, phoneNumber 9, pronunciationLabel 4 and userName 3; slots 1, 2,
        // 6 and 8 are mapped but not kept.
        super(bindingComponent, root, 
            (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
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
            // Bit 0b10 marks the binding dirty; executeBindings resets it to 0, so
            // hasPendingBindings goes from true to false after one pass.
            dirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 4 :
                // only the type of the view model is checked, nothing is bound
                ProfileViewModel viewModel = (ProfileViewModel) variable;
                break;
            // Any id other than 4 returns false, so callers can tell the variable was not
            // accepted; a non-ProfileViewModel under id 4 throws ClassCastException.
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public final void bindViewModel() {}
}

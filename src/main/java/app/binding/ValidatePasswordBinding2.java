/*
 * Binds a password-entry layout and wires its edit text to a PasswordTextListener made in the
 * constructor. dirtyFlags uses two bits: 4 means the text watcher must be reinstalled and 2 means
 * the view model changed. invalidateAll sets 4 and schedules a rebind, and executeBindings swaps
 * the watcher when bit 4 is set. setVariable routes id 4 to setViewModel, which sets bit 2 and
 * schedules a rebind.
 */
package app.binding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordRequest;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.validatepassword.ValidatePasswordViewModel;

import app.adapters.TextWatcherAdapter;
import app.adapters.TextWatcherTagHolder;
import app.generated.callback.PasswordTextListener;
import suzuki.app.A017.SzkCnnctJp.R;

public final class ValidatePasswordBinding2 extends ValidatePasswordBinding
        implements PasswordTextListener.Listener {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public final PasswordTextListener passwordTextListener;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slot 1, the password edit text, is not listed here; the constructor still reads it from
        // objArr[1] and clears its tag.
        sparseIntArray.put(R.id.textPassword, 2);
        sparseIntArray.put(R.id.password_input, 3);
        sparseIntArray.put(R.id.imageError, 4);
        sparseIntArray.put(R.id.textPinError, 5);
    }

    public ValidatePasswordBinding2(
            DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEWS_WITH_IDS));
    }

    private ValidatePasswordBinding2(
            DataBindingComponent bindingComponent,
            View view,
            Object[] objArr) {
        super(bindingComponent, view, (ImageView) objArr[4], (TextInputEditText) objArr[1], (TextInputLayout) objArr[3], (TextView) objArr[5]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        this.passwordInput.setTag((Object) null);
        view.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Created before invalidateAll so the first executeBindings finds a non-null listener to
        // wrap.
        this.passwordTextListener = new PasswordTextListener(this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing under the lock means flags set after this point cause another
            // pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: after construction the flags are 4, and 4 & 4 is non-zero, so the watcher is
        // installed. A later setViewModel alone leaves the flags at 2, and 2 & 4 is 0, so the
        // watcher stays as it is.
        if ((j & 4L) != 0) {
            // replace the password field's previous text watcher with one bound to the listener
            TextInputEditText textInputEditText = this.passwordInput;
            PasswordTextListener passwordTextListener = this.passwordTextListener;
            TextWatcherAdapter textWatcherAdapter = null;
            if (passwordTextListener != null) {
                textWatcherAdapter = new TextWatcherAdapter(passwordTextListener);
            }
            int i = TextWatcherTagHolder.tagId;
            // The tag holds the adapter from the last run and is replaced before listeners change,
            // so repeated runs swap one watcher for another instead of stacking them.
            Object tag = textInputEditText.getTag(R.id.textWatcher);
            textInputEditText.setTag(R.id.textWatcher, textWatcherAdapter);
            TextWatcher textWatcher = (TextWatcher) tag;
            if (textWatcher != null)
                textInputEditText.removeTextChangedListener(textWatcher);

            if (textWatcherAdapter != null)
                textInputEditText.addTextChangedListener(textWatcherAdapter);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object weakRefViewModel) {
        // Id 3 is cast to ValidatePasswordRequest and dropped, id 4 goes to setViewModel, and both
        // return true; a wrong type throws ClassCastException.
        if (3 == i) {
            ValidatePasswordRequest request = (ValidatePasswordRequest) (Object) weakRefViewModel;
        } else if (4 == i) {
            setViewModel((ValidatePasswordViewModel) weakRefViewModel);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setViewModel(
            ValidatePasswordViewModel validatePasswordViewModel) {
        this.validatePasswordViewModel = validatePasswordViewModel;
        synchronized (this) {
            // Bit 2 marks the change, but executeBindings acts only on bit 4, so the resulting
            // pass just clears the flags.
            this.dirtyFlags |= 2;
        }
        synchronized (this) {
        }
        requestRebind();
    }

}

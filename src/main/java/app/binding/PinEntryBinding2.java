/*
 * Binds a PIN entry layout: a PinEntryEditText inside a TextInputLayout, a label, and the
 * layoutError RelativeLayout with an ImageView and an error TextView. The error container, the PIN
 * field and the error text go to the base class; the icon, input layout and label stay in
 * constructor locals. setVariable accepts only property id 4. The lock-guarded dirtyFlags is set
 * by invalidateAll, which also requests a rebind, and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.textfield.TextInputLayout;
import com.jalnefen.suzukiconnect.global.jp.ui.customview.PinEntryEditText;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo.CalbeZoViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class PinEntryBinding2 extends PinEntryBaseBinding  {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Nonzero from the start, so hasPendingBindings is true even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public PinEntryBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer) {
        // Seven slots: index 0 for the ConstraintLayout and indexes 1 to 6 from viewIds.
        this(bindingComponent, rootContainer, ViewDataBinding.mapBindings(bindingComponent, rootContainer, 7, null, viewIds));
    }

    // Receives the layout's views, mapped once, at the indexes given in viewIds
    private PinEntryBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View rootContainer, final Object[] bindings) {
        // The argument order differs from the index order: 4 (layoutError), then 3 (mPin_et), then
        // 6 (textPinError).
        super(bindingComponent, rootContainer, (RelativeLayout) bindings[4], (PinEntryEditText) bindings[3], (TextView) bindings[6]);

        final ImageView mimageError = (ImageView) bindings[5];
        final TextInputLayout mmPinInput = (TextInputLayout) bindings[2];
        final TextView mtextPin = (TextView) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view.
        rootContainer.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewmodel() {
    }

    @Override
    public final boolean setVariable(int propertyId, Object viewModel) {
        boolean hasProperty = true;
        // Only id 4 is accepted. The value must be a CalbeZoViewModel, or the cast throws
        // ClassCastException.
        if (4 == propertyId) {
            final CalbeZoViewModel model = (CalbeZoViewModel) viewModel;
        } else {
            hasProperty = false;
        }
        return hasProperty;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears all pending work without touching any view.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 2. hasPendingBindings then returns true until executeBindings clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        viewIds.put(R.id.textPin, 1);
        viewIds.put(R.id.mPin_input, 2);
        viewIds.put(R.id.mPin_et, 3);
        viewIds.put(R.id.layoutError, 4);
        viewIds.put(R.id.imageError, 5);
        viewIds.put(R.id.textPinError, 6);
    }
}

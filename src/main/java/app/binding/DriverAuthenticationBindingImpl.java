/*
 * Binds the driver authentication screen's views into the fields of DialogButtonBinding. The
 * public constructor has mapBindings fill a 16-slot array from the view tree by id; the private
 * one casts chosen slots into the base constructor, clears the tags on the two layouts, registers
 * itself on the root and calls invalidateAll. setVariable accepts the view model id but nothing
 * reads the value, and executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.driverauthentication.DriverAuthenticationViewModel;

import suzuki.app.A017.SzkCnnctJp.R;

public final class DriverAuthenticationBindingImpl extends DialogButtonBinding {

    public static final SparseIntArray viewIdIndex;

    static {
        // Indices start at 2; slot 0, the root ConstraintLayout, and slot 1, the RelativeLayout,
        // have no entry here.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.includeToast, 2);
        viewIdIndex.put(R.id.tvExpireRoe, 3);
        viewIdIndex.put(R.id.tvExpireStatus, 4);
        viewIdIndex.put(R.id.roe_update_loading, 5);
        viewIdIndex.put(R.id.description_scrollview, 6);
        viewIdIndex.put(R.id.tvConnectedDevice, 7);
        viewIdIndex.put(R.id.tvConnectedDeviceName, 8);
        viewIdIndex.put(R.id.tvDesAuthentication, 9);
        viewIdIndex.put(R.id.tvDes1Authentication, 10);
        viewIdIndex.put(R.id.tvDes2Authentication, 11);
        viewIdIndex.put(R.id.btnStartDriverAuth, 12);
        viewIdIndex.put(R.id.importantText, 13);
        viewIdIndex.put(R.id.bottomText, 14);
        viewIdIndex.put(R.id.titleImage, 15);
    }

    public long mDirtyFlags;

    public DriverAuthenticationBindingImpl(final DataBindingComponent bindingComponent,
                                           final View root) {
        // 16 slots: the highest index 15 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdIndex));
    }

    private DriverAuthenticationBindingImpl(final DataBindingComponent bindingComponent,
                                            final View root, final Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so the button
        // at slot 12 comes first; slots 3 and 6 to 10 are mapped but not handed to the base.
        super(bindingComponent, root, (Button) bindings[12],
                (View) bindings[2],
                (RelativeLayout) bindings[1], (ImageView) bindings[5],
                (TextView) bindings[11],
                (TextView) bindings[4],
                (TextView) bindings[13], (TextView) bindings[14], (ImageView) bindings[15]);
        mDirtyFlags = -1L;

        // relativeLayout is the base field just set from slot 1, so this line must come after the
        // super call.
        relativeLayout.setTag(null);
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the whole dirty mask here; any nonzero value keeps hasPendingBindings true
            // until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int localFieldId, Object viewModel) {
        final boolean variableSet = true;
        // Only variable id 4, the view model, is accepted; its value is not bound
        if (4 == localFieldId) {
            final DriverAuthenticationViewModel driverAuthenticationViewModel = (DriverAuthenticationViewModel) viewModel;
        } else {
            // False tells the caller this binding has no variable with that id.
            return false;
        }
        return variableSet;
    }
    
    /**
     * Required by the base class; the body is empty, so calling it has no effect.
     */
    @Override
    public void bindViewModel() {
    }

    /**
     * Clears the dirty bits without writing to any view.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}

/*
 * Binds a splash screen: two views are mapped by id, the root ConstraintLayout becomes the
 * superclass's rootLayout field, and the logo image is cast only to check its type. setVariable
 * accepts id 4 holding a SplashViewModel, and dirty flags under the instance lock are set to 2 by
 * invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


import com.jalnefen.suzukiconnect.global.jp.viewmodels.splash.SplashViewModel;

public final class SplashBinding
        extends SingleRootBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The logo takes slot 1; slot 0 is the root layout.
        viewIdMap.put(suzuki.app.A017.SzkCnnctJp.R.id.logo, 1);
    }

    public SplashBinding(@Nullable DataBindingComponent component,
            @NonNull View root) {
        // Two slots: the root at 0 and the logo at 1.
        this(component, root, mapBindings(component, root, 2, null, viewIdMap));
    }

    private SplashBinding(DataBindingComponent component,
            View root, Object[] bindings) {
        super(component, root, 
                (ConstraintLayout) bindings[0]
        );
        // Checks the type of the view that this binding does not keep.
        ImageView logo = (ImageView) bindings[1];
        // rootLayout was set from slot 0 by the superclass constructor, so this clears the root
        // layout's tag.
        rootLayout.setTag(null);
        root.setTag(suzuki.app.A017.SzkCnnctJp.R.id.dataBinding, this);
        // Sets the flags to 2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel
        ) {
        // Stays false for any id other than 4.
        boolean result = false;
        switch (localFieldId) {
        // 4 is the id of the view model variable.
        case 4 :
            // A value of another type throws ClassCastException here; null passes the cast.
            SplashViewModel model = (SplashViewModel) viewModel;
            result = true;
            break;
        }
        return result;
    }

    @Override
    public final void bindViewModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flags under the lock that invalidateAll also uses.
            dirtyFlags = 0;
        }
    }
}

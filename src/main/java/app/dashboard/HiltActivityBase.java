/*
 * Base activity that lazily builds a Hilt ActivityComponentManager and injects itself once its
 * context becomes available. The constructor registers a DashboardInjectionCallback, which later
 * calls generatedComponent and sets the injected flag. The default ViewModel factory is routed
 * through Hilt's activity factory.
 */
package app.dashboard;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.base.WeakRefViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivityBase<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends BaseActivity<T, V> implements GeneratedComponentManager<Object> {
    /**
     * Lock used only to guard the first creation of componentManager.
     */
    public final Object componentLock;
    public volatile ActivityComponentManager componentManager;
    public boolean injected;

    public HiltActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        addOnContextAvailableListener(new DashboardInjectionCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed to Hilt's activity factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

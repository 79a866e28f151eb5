/*
 * Base fragment that gives a Hilt-managed fragment its component, a wrapping context and one-time
 * member injection. onAttach builds the FragmentContextWrapper and then injects through the lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapper, so
 * inflated views see it too. The injection casts the fragment to MPinSettingsFragment, so any
 * other subclass throws ClassCastException when it attaches.
 */
package fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.pin.MPinSettingsFragment;

import app.base.BaseBindingFragment;
import app.base.WeakRefViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltFragmentBase<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends BaseBindingFragment<T, V> implements GeneratedComponentManager<Object> {
    /**
     * Guards only the first creation of componentManager.
     */
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;
    /**
     * Created once by ensureComponentContext and reused after that.
     */
    public FragmentContextWrapper contextWrapper;
    public boolean injected;
    /**
     * Captured only when the wrapper is created. When true, getContext keeps returning the wrapper
     * even after the fragment's own context is gone.
     */
    public boolean usesCustomContext;

    public HiltFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    private void ensureComponentContext() {
        // The null check lets both onAttach overloads and getContext call this repeatedly while
        // the wrapper is built only once.
        if (contextWrapper == null) {
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, the fragment reports no context instead of
        // returning a wrapper.
        if (super.getContext() == null) {
            if (!usesCustomContext) {
                return null;
            }
        }
        ensureComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Fragment.onAttach(Context) also calls onAttach(Activity) when attached to an activity,
        // so this flag stops the second overload from injecting again.
        if (!injected) {
            injected = true;
            ((MPinSettingsInjector) generatedComponent()).injectFragment((MPinSettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = contextWrapper;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the one now attaching, or checkState throws.
        boolean sameActivity = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((MPinSettingsInjector) generatedComponent()).injectFragment((MPinSettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext makes views inflated for this fragment receive the Hilt wrapper context
        // instead of the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}

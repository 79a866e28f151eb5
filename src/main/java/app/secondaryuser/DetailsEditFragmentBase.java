/*
 * Supplies Hilt injection for SecondaryUserDetailsEditFragment. Attaching builds a context wrapper
 * around the host context once, then the lazily created fragment component is cast to
 * DetailsEditFragmentInjector and injects the fragment a single time. The same wrapper is returned
 * by getContext and used to clone the layout inflater, and ViewModel creation goes through Hilt's
 * fragment factory.
 */
package app.secondaryuser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class DetailsEditFragmentBase<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends BaseBindingFragment<T, V> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards only the creation of componentManager; reads after creation go through the volatile
     * field without locking.
     */
    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean injected = false;

    /**
     * Holds the FragmentGetContextFix flag from the host context; while true, getContext keeps
     * returning the wrapper even once the host context is null.
     */
    public boolean hasActivityContext;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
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
        if (super.getContext() == null && !hasActivityContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the fragment's own default factory to Hilt as the delegate for ViewModels it does
        // not create itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            // The flag is raised before injecting, so a repeat call, from the other overload or a
            // reattach, does nothing; the cast requires the subclass to be
            // SecondaryUserDetailsEditFragment.
            injected = true;
            ((DetailsEditFragmentInjector) generatedComponent()).injectDetailsEdit((SecondaryUserDetailsEditFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper around the inflater itself, so views inflated through it can
        // reach the fragment component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((DetailsEditFragmentInjector) generatedComponent()).injectDetailsEdit((SecondaryUserDetailsEditFragment) this);
        }
    }
}

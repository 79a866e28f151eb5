/*
 * Hilt base for data-binding fragments that must be DriverAuthenticationFragment. When the
 * fragment attaches, it builds a context wrapper once, creates the fragment component lazily,
 * casts the component to DriverAuthenticationFragmentInjector and injects this fragment.
 * getContext and the layout inflater hand out wrapped contexts, and the default ViewModel factory
 * is routed through Hilt's fragment factory.
 */
package app.inject.driverauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.base.BaseBindingFragment;
import app.base.WeakRefViewModel;



public abstract class HiltDriverAuthenticationFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends BaseBindingFragment<T, V> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager without taking the lock on every call.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set once together with the wrapper; when true, getContext keeps returning the wrapper after
     * super.getContext() has become null.
     */
    public boolean contextFromParent;

    /**
     * Shared by both onAttach overloads and never reset, so injection runs at most once per
     * instance.
     */
    public boolean injected = false;

    public final Object componentLock = new Object();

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
        // Returns null when there is no host context and the get-context fix is active, which is
        // the case before attach and after detach.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the Hilt context wrapper once.
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The cast of this to DriverAuthenticationFragment throws ClassCastException if any
            // other subclass extends this base.
            DriverAuthenticationFragmentInjector injector = (DriverAuthenticationFragmentInjector) generatedComponent();
            DriverAuthenticationFragment fragment = (DriverAuthenticationFragment) this;
            injector.injectDriverAuthenticationFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment instead of the bare inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Checks that the fragment is not attached again to a different activity.
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for another activity, because
        // the wrapper and the injected state belong to the first host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            DriverAuthenticationFragmentInjector injector = (DriverAuthenticationFragmentInjector) generatedComponent();
            DriverAuthenticationFragment fragment = (DriverAuthenticationFragment) this;
            injector.injectDriverAuthenticationFragment(fragment);
        }
    }
}

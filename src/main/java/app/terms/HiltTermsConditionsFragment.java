/*
 * Base fragment that plugs its subclass into Hilt injection. It wraps the host context in a
 * component-aware context, builds the fragment component lazily and injects the concrete
 * TermsAndConditionsFragment once. Both onAttach overloads run ensureComponentContext and then
 * inject, and componentInjected ensures only the first of them injects. getContext, the layout
 * inflater and the default view model factory all hand out the wrapped or component-aware
 * versions.
 */
package app.terms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingFragment;
import app.base.WeakRefViewModel;


import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.TermsAndConditionsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltTermsConditionsFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends BaseBindingFragment<T, V> implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureComponentContext; onAttach(Activity) verifies that it belongs to the
     * activity now being attached.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully
     * constructed manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a second onAttach from either overload skips injection.
     */
    public boolean componentInjected = false;
    public boolean contextAttached;

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock so concurrent first calls create a single manager;
                // later calls never take the lock.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and contextAttached is false; otherwise
        // the wrapper is built on first use and returned instead of the base context.
        if (super.getContext() == null && !contextAttached) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the base factory to DefaultViewModelFactories, whose factory is used for view
        // models obtained without an explicit one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!componentInjected) {
            // The component must implement TermsConditionsInjector and this object must be a
            // TermsAndConditionsFragment, or the casts throw ClassCastException.
            componentInjected = true;
            ((TermsConditionsInjector) generatedComponent()).injectTermsAndConditions(
                    ((TermsAndConditionsFragment) this));
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a component-aware context so that views inflated for this
        // fragment can reach the injected graph.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapperContext = componentContext;

        // True when no wrapper exists yet or it belongs to this activity; re-attaching to another
        // activity fails the check instead of keeping a context tied to the old one.
        boolean sameActivity = wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity;

        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            ((TermsConditionsInjector) generatedComponent()).injectTermsAndConditions(((TermsAndConditionsFragment) this));

        }
    }
}

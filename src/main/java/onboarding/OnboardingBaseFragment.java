/*
 * Wires OnboardingFragment into Hilt. A FragmentComponentManager, built on first use, supplies the
 * component. A context wrapper made from it backs getContext and the layout inflater. Both
 * onAttach overloads create that wrapper and call injectOnboarding, and the injected flag lets
 * only the first of them inject. The casts in onAttach require the subclass to be
 * OnboardingFragment and the component to implement OnboardInjector, or they throw
 * ClassCastException.
 */
package onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jalnefen.suzukiconnect.global.jp.ui.onboard.OnboardingFragment;
import app.onboard.OnboardInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.base.BaseBindingFragment;
import app.base.WeakRefViewModel;

/**
 * Hilt base for OnboardingFragment: builds its fragment component and injects it once on attach.
 */
public abstract class OnboardingBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends BaseBindingFragment<T, V> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a manager published by one thread in generatedComponent is seen fully built
     * by others.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFromParent;

    public boolean injected = false;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once a manager exists, and the
        // second check inside the lock stops two threads from each building one.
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
        // Before attach the base context is null, so null is returned instead of wrapping it,
        // unless contextFromParent was set.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models created through it can receive
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the Hilt context wrapper once.
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, from the base context's flag and reused by
            // every later getContext call.
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The base onAttach(Context) may call onAttach(Activity), which can inject first. The flag
        // ensures injectOnboarding runs once.
        if (!injected) {
            injected = true;
            OnboardInjector injector = (OnboardInjector) generatedComponent();
            OnboardingFragment fragment = (OnboardingFragment) this;
            injector.injectOnboarding(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with the Hilt wrapper as their context, so views created there
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Checks that the fragment is not attached again to a different activity.
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means a first attach; otherwise the activity must be the one already
        // wrapped.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            OnboardInjector injector = (OnboardInjector) generatedComponent();
            OnboardingFragment fragment = (OnboardingFragment) this;
            injector.injectOnboarding(fragment);
        }
    }
}

/*
 * Hilt base for data-binding fragments that must be WarningLightFragment. Attaching creates the
 * context wrapper once, builds the fragment component on first demand, casts it to
 * WarningLightFragmentInjector and injects this fragment a single time. getContext and
 * onGetLayoutInflater supply wrapped contexts, and the ViewModel factory passes through Hilt's
 * fragment factory on top of the default.
 */
package app.inject.warninglight;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jalnefen.suzukiconnect.global.jp.ui.maintenance.warninglight.WarningLightFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.base.BaseBindingFragment;
import app.base.WeakRefViewModel;



public abstract class HiltWarningLightFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends BaseBindingFragment<T, V> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked locking in generatedComponent hands every thread a completely
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken from the Hilt flag once, at wrapper creation; when true, getContext still returns the
     * wrapper after super.getContext() is null.
     */
    public boolean contextFromParent;

    /**
     * Guards both onAttach overloads; because it is never cleared, the fragment is injected at
     * most once.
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
        // With no host context and the fix active, the fragment is unattached, so null is returned
        // instead of a wrapper.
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
            WarningLightFragmentInjector injector = (WarningLightFragmentInjector) generatedComponent();
            // Any subclass that is not WarningLightFragment makes this cast throw
            // ClassCastException.
            WarningLightFragment fragment = (WarningLightFragment) this;
            injector.injectWarningLightFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive a context wrapped around this fragment, not
        // the plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Checks that the fragment is not attached again to a different activity.
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException when the existing wrapper's activity is not the one now
        // attaching, because the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            WarningLightFragmentInjector injector = (WarningLightFragmentInjector) generatedComponent();
            WarningLightFragment warningLightFragment = (WarningLightFragment) this;
            injector.injectWarningLightFragment(warningLightFragment);
        }
    }
}

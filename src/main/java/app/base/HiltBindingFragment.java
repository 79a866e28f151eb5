/*
 * Adds Hilt injection to data-binding fragments. On first attach it lazily creates a fragment
 * component, wraps the host context, and passes the component once to the subclass's inject.
 * getContext and the layout inflater hand out the wrapped context in place of the raw one, so code
 * and views using them see the component. The view-model factory is routed through Hilt's default
 * fragment factories.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * The Hilt fragment base that the screens' own bases (login.BaseFragment, base.BaseFragment, …)
 * extend, as app/inject/menu/HiltMenuFragment does for MenuFragment. Each subclass passes the
 * component to its screen's injector in {@link #inject}.
 */
public abstract class HiltBindingFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends BaseBindingFragment<T, V> implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFromParent;

    public boolean injected = false;

    public final Object componentLock = new Object();

    protected abstract void inject(Object component);

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the shared lock ensure concurrent first
        // calls build only one FragmentComponentManager.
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
        // The fragment returns null before attach; after detach, it keeps returning the existing
        // wrapper only when contextFromParent was recorded as true.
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

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once, together with the wrapper; this flag alone decides whether getContext
            // still answers after super.getContext() becomes null.
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag limits inject to one run per instance, even though both onAttach overloads can
        // run.
        if (!injected) {
            injected = true;
            inject(generatedComponent());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper, so views inflated by this fragment see the
        // component-bearing context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is built only once and keeps its first activity, so a later attach to a
        // different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            inject(generatedComponent());
        }
    }
}

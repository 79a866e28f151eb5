/*
 * Builder for view model components; build creates a ViewModelComponentImpl from
 * singletonComponent alone.
 */
package app.component;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Stores both components exactly as given. Neither is null-checked; build() hands both to the
 * view model component.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    /**
     * The application component that each built view model component is constructed from.
     */
    public final AppComponentImpl singletonComponent;
    public final SingletonComponentImpl componentProvider;

    public ViewModelComponentBuilder(AppComponentImpl singletonComponent, SingletonComponentImpl componentProvider) {
        this.singletonComponent = singletonComponent;
        this.componentProvider = componentProvider;
    }

    /**
     * Returns this same builder so that calls can be chained before build.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelComponentImpl(singletonComponent);
    }
}

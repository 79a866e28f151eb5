package app.component;

import builders.ComponentBuilder;

/**
 * Stores both components exactly as given. Neither is null-checked, and neither is read inside
 * this class.
 */
public final class ViewModelComponentBuilder implements ComponentBuilder {

    public final AppComponentImpl singletonComponent;
    public final SingletonComponentImpl componentProvider;

    public ViewModelComponentBuilder(AppComponentImpl singletonComponent, SingletonComponentImpl componentProvider) {
        this.singletonComponent = singletonComponent;
        this.componentProvider = componentProvider;
    }
}

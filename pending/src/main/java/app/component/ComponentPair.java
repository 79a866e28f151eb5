package app.component;

/**
 * Bundles one app component with one singleton component, both fixed at construction.
 */
public final class ComponentPair {
    public final AppComponentImpl appComponent;

    public final SingletonComponentImpl singletonComponent;

    public ComponentPair(AppComponentImpl appComponent, SingletonComponentImpl singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }
}

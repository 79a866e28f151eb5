package app.component;

public final class SingletonComponentImpl extends ViewModelInjectorBase {
    public final SingletonComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public h9.a_2<y8.a_2> repositoryProvider;

    // Provider that creates a new c9.e_2 instance on every call
    public static final class DefaultFactory<T> implements h9.a_2<T> {
        @Override
        public T get() {
            return (T) new c9.e_2();
        }
    }

    public SingletonComponentImpl(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
        // Each get() on the inner factory makes a new c9.e_2. This provider is shared by all
        // repository() calls on this instance.
        this.repositoryProvider = g9.a_2.a(new DefaultFactory<>());
    }

    @Override
    public y8.a_2 repository() {
        return repositoryProvider.get();
    }

    @Override
    public ComponentPair componentPair() {
        // Returns a new pair on every call.
        return new ComponentPair(appComponent, self);
    }
}

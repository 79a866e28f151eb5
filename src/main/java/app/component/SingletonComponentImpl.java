package app.component;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SingletonComponentImpl extends ViewModelInjectorBase {
    public final SingletonComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public Provider<ActivityRetainedLifecycle> repositoryProvider;

    // Provider that creates a new RetainedLifecycleImpl instance on every call
    public static final class DefaultFactory<T> implements Provider<T> {
        @Override
        public T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

    public SingletonComponentImpl(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
        // Each get() on the inner factory makes a new RetainedLifecycleImpl. This provider is
        // shared by all getActivityRetainedLifecycle() calls on this instance.
        this.repositoryProvider = DoubleCheck.provider(new DefaultFactory<>());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return repositoryProvider.get();
    }

    @Override
    public ComponentPair activityComponentBuilder() {
        // Returns a new pair on every call.
        return new ComponentPair(appComponent, self);
    }
}

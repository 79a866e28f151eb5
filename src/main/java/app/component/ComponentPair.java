package app.component;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Bundles one app component with one singleton component, both fixed at construction, and builds
 * the activity component on them.
 */
public final class ComponentPair implements ActivityComponentBuilder {
    public final AppComponentImpl appComponent;

    public final SingletonComponentImpl singletonComponent;

    public ComponentPair(AppComponentImpl appComponent, SingletonComponentImpl singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ComponentPair activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new DashboardComponent(appComponent, singletonComponent);
    }
}

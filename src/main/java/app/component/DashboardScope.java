/*
 * Builds fragment components for the dashboard. DashboardComponent creates one of these per
 * fragmentComponentBuilder call, and build() makes a FragmentInjector from the stored app and
 * dashboard components.
 */
package app.component;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Ties one DashboardComponent to its app component. Both references are final. Builds the
 * fragment component (FragmentInjector) on them.
 */
public final class DashboardScope implements FragmentComponentBuilder {
    public final AppComponentImpl appComponent;

    public final DashboardComponent dashboardComponent;

    public DashboardScope(AppComponentImpl appComponent, SingletonComponentImpl singletonComponent,
            DashboardComponent dashboardComponent) {
        this.appComponent = appComponent;
        this.dashboardComponent = dashboardComponent;
    }

    /**
     * Returns this same builder so that fragment(...).build() chains; the fragment argument is not
     * stored.
     */
    @Override
    public DashboardScope fragment(Fragment fragment) {
        return this;
    }

    /**
     * Each call makes a new FragmentInjector, and nothing is cached.
     */
    @Override
    public FragmentComponent build() {
        return new FragmentInjector(appComponent, dashboardComponent);
    }
}

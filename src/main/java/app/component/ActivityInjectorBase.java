/*
 * Abstract activity-level component type that joins Hilt's activity component, the view model
 * factory and fragment component builder entry points, and the dashboard injector interface.
 */
package app.component;

import app.dashboard.DashboardInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityInjectorBase implements ActivityComponent, DashboardInjector, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}

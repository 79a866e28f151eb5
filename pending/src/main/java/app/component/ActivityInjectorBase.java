package app.component;

import app.dashboard.DashboardInjector;
import generated.GeneratedComponentProvider;
import viewmodel.ViewModelFactoryProvider;

/**
 * Declares no members. A concrete subclass must implement every abstract method of the listed
 * interfaces.
 */
public abstract class ActivityInjectorBase implements DashboardInjector, ViewModelFactoryProvider.FactoryHolder,
        dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponentProvider {
}

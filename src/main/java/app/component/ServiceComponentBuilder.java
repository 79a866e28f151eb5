/*
 * Builder that Hilt asks for a service component. The service passed in is ignored, so each build
 * returns a new component tied only to the app component.
 */
package app.component;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

/**
 * Builds the service component (FirebaseServiceInjector) on the app component.
 */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final AppComponentImpl appComponent;

    public ServiceComponentBuilder(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // Returning this lets Hilt chain service(...).build().
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new FirebaseServiceInjector(appComponent);
    }
}

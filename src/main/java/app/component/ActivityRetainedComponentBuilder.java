/*
 * Builder that Hilt asks for an activity-retained component. It ignores the saved-state holder,
 * and each build returns a new component wrapping the one shared app component.
 */
package app.component;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component (SingletonComponentImpl) on the app component.
 */
public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponentImpl appComponent;

    public ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // The holder is dropped; returning this keeps Hilt's builder chain working.
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new SingletonComponentImpl(appComponent);
    }
}

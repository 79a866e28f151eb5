package app.component;

/**
 * The application component: entry points for the application, the activity-retained and service
 * components and the fragment context flags. Hilt's entry point for the activity-retained builder
 * is not visible to Kotlin, so its method is bridged here.
 */
public abstract class AppComponent extends ApplicationInjectorBase {
    public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return activityRetainedComponentBuilder();
    }
}

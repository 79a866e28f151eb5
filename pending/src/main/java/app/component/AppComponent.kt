package app.component

/**
 * The application component: entry points for the application, the activity-retained and service
 * components and the fragment context flags.
 */
abstract class AppComponent : ApplicationInjectorBase()

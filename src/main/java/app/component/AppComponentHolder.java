/*
 * Holds one app component reference, set once at construction and never reassigned.
 */
package app.component;

public final class AppComponentHolder {
    public final AppComponentImpl appComponent;

    public AppComponentHolder(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }
}

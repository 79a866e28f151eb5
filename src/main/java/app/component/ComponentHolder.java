/*
 * Holds one application-wide component reference, fixed at construction and not null-checked.
 */
package app.component;

public final class ComponentHolder {
    public final AppComponentImpl singletonComponent;

    public ComponentHolder(AppComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}

package app.component;

/**
 * Ties one DashboardComponent to its app component. Both references are final.
 */
public final class DashboardScope {
    public final AppComponentImpl appComponent;

    public final DashboardComponent dashboardComponent;

    public DashboardScope(AppComponentImpl appComponent, SingletonComponentImpl singletonComponent,
            DashboardComponent dashboardComponent) {
        this.appComponent = appComponent;
        this.dashboardComponent = dashboardComponent;
    }
}

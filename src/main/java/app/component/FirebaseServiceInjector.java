/*
 * Injects the Firebase messaging service by setting its preferenceManager from the application
 * component's provider. The component passed in is stored once and never replaced.
 */
package app.component;

import com.jalnefen.suzukiconnect.global.jp.fcm.SConnectFirebaseService;

public final class FirebaseServiceInjector extends ServiceInjectorBase {

    public final AppComponentImpl singletonComponent;

    public FirebaseServiceInjector(AppComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final void inject(SConnectFirebaseService sconnectfirebaseservice) {
        sconnectfirebaseservice.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }
}

/*
 * Injects the push-messaging service on creation; generatedComponent lazily builds a single
 * ServiceComponentManager, and inject casts its component to ServiceComponentHolder.
 */
package messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jalnefen.suzukiconnect.global.jp.fcm.SConnectFirebaseService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import service.ServiceComponentHolder;

/**
 * Hilt base of SConnectFirebaseService: before the service starts, its fields are injected once
 * through the service component (ServiceComponentHolder.inject).
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * The flag is set before injecting, so a repeated inject call does nothing.
     */
    private boolean injected = false;

    @Override
    public void onCreate() {
        // This runs before super.onCreate, so the injected fields are ready before the base
        // start-up code runs.
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ServiceComponentHolder) generatedComponent()).inject((SConnectFirebaseService) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock lets only one thread build it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}

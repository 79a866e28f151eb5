package service;

import com.jalnefen.suzukiconnect.global.jp.fcm.SConnectFirebaseService;

import dagger.hilt.android.components.ServiceComponent;

/**
 * The service component: member injection of the messaging service.
 */
public interface ServiceComponentHolder extends ServiceComponent {
    void inject(SConnectFirebaseService service);
}

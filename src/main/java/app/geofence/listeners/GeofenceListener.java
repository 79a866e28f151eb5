package app.geofence.listeners;

import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment;

/**
 * Injector for CreateGeoFenceFragment; FragmentInjector implements it.
 */
public interface GeofenceListener {
    void injectCreateGeoFence(CreateGeoFenceFragment fragment);
}

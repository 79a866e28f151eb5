package app.geofence.listeners;

import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment;

/**
 * Injector for CreateGeoFenceAreaFragment; FragmentInjector implements it.
 */
public interface GeofenceHolder {
    void injectCreateGeoFenceArea(CreateGeoFenceAreaFragment fragment);
}

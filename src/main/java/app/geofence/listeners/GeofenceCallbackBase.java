/*
 * A one-method contract that BaseViewModelFragment casts its component to before injecting.
 */
package app.geofence.listeners;

import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment;

/**
 * Injector for CreateGeoFenceDetailsFragment; FragmentInjector implements it.
 */
public interface GeofenceCallbackBase {
    /**
     * Receives the fragment that BaseViewModelFragment passes as this.
     */
    void injectCreateGeoFenceDetails(CreateGeoFenceDetailsFragment fragment);
}

package app.geofence.list;

import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment;

/**
 * Injector for GeoFenceDetailFragment; FragmentInjector implements it.
 */
public interface GeoFenceListBase {
    void injectGeoFenceDetail(GeoFenceDetailFragment fragment);
}

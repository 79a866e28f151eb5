package app.geofence.list;

import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment;

/**
 * Injector for GeoFenceListFragment; FragmentInjector implements it.
 */
public interface GeoFenceListHolder {
    void injectGeoFenceList(GeoFenceListFragment fragment);
}

// Stand-in for the map SDK's default location source (that part of the SDK is not in the tree):
// fixes from the device's GPS and network providers, delivered on the main thread.
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

final class DefaultLocationSource implements LocationSource, LocationListener {
    private final LocationManager locationManager;
    private OnLocationChangedListener listener;

    DefaultLocationSource(MapView mapView) {
        locationManager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Throws SecurityException without the location permission; MapView drops it. */
    @Override
    public void activate(OnLocationChangedListener listener) {
        this.listener = listener;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider))
                locationManager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
        }
    }

    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
        listener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener != null)
            listener.onLocationChanged(location);
    }
}

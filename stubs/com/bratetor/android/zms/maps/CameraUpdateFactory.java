// Stand-in for the map SDK's CameraUpdateFactory (that part of the SDK is not in the tree): makes
// the camera updates that the app and the SDK's controls ask for.
package com.bratetor.android.zms.maps;

import com.bratetor.android.zms.maps.model.CameraPosition;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return CameraUpdate.toPosition(position);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return CameraUpdate.toLatLngZoom(latLng, zoom);
    }

    /** Fits the bounds into the map, keeping padding pixels free on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return CameraUpdate.toBounds(bounds, padding);
    }

    public static CameraUpdate zoomIn() {
        return CameraUpdate.zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return CameraUpdate.zoomBy(-1);
    }

    public static CameraUpdate zoomBy(double amount) {
        return CameraUpdate.zoomBy(amount);
    }
}

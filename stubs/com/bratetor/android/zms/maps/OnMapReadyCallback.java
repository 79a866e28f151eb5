// Stand-in for the map SDK's OnMapReadyCallback (that part of the SDK is not in the tree): told by
// MapView.getMapAsync once the map can be used.
package com.bratetor.android.zms.maps;

public interface OnMapReadyCallback {
    void onMapReady(ZDCMap map);
}

// Stand-in for the map SDK's Projection (that part of the SDK is not in the tree). MapView only
// hands it the map padding, which the stand-in needs nowhere else: the projection math stands in
// JniBridge, which gets the padding's offsets with every camera move.
package com.bratetor.android.zms.maps;

public final class Projection {
    Projection(MapView mapView) {
    }

    void setPadding(int left, int top, int right, int bottom) {
    }
}

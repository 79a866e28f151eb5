// Stand-in for the map SDK's Polygon (that part of the SDK is not in the tree): the app's handle on
// a filled polygon. The app calls nothing on it, so it keeps nothing.
package com.bratetor.android.zms.maps.model;

import com.bratetor.android.zms.maps.model.delegate.PolygonDelegate;

public final class Polygon {
    public Polygon(PolygonDelegate delegate) {
    }
}

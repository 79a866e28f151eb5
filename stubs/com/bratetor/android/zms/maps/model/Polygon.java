// Stand-in for the map SDK's Polygon (that part of the SDK is not in the tree): the app's handle on
// a filled polygon; every call goes to its PolygonDelegate.
package com.bratetor.android.zms.maps.model;

import com.bratetor.android.zms.maps.model.delegate.PolygonDelegate;

public final class Polygon {
    private final PolygonDelegate delegate;

    public Polygon(PolygonDelegate delegate) {
        this.delegate = delegate;
    }
}

// Stand-in for the map SDK's Polyline (that part of the SDK is not in the tree): the app's handle
// on a line; every call goes to its PolylineDelegate.
package com.bratetor.android.zms.maps.model;

import com.bratetor.android.zms.maps.model.delegate.PolylineDelegate;

public final class Polyline {
    private final PolylineDelegate delegate;

    public Polyline(PolylineDelegate delegate) {
        this.delegate = delegate;
    }
}

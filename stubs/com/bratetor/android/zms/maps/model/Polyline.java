// Stand-in for the map SDK's Polyline (that part of the SDK is not in the tree): the app's handle
// on a line. The app calls nothing on it, so it keeps nothing.
package com.bratetor.android.zms.maps.model;

import com.bratetor.android.zms.maps.model.delegate.PolylineDelegate;

public final class Polyline {
    public Polyline(PolylineDelegate delegate) {
    }
}

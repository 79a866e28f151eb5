// Stand-in for the map SDK's GroundOverlay (that part of the SDK is not in the tree): the app's
// handle on an image laid on the map; every call goes to its GroundOverlayDelegate.
package com.bratetor.android.zms.maps.model;

import com.bratetor.android.zms.maps.model.delegate.GroundOverlayDelegate;

public final class GroundOverlay {
    private final GroundOverlayDelegate delegate;

    public GroundOverlay(GroundOverlayDelegate delegate) {
        this.delegate = delegate;
    }

    public LatLng getPosition() {
        return delegate.getPosition();
    }

    public float getWidth() {
        return delegate.getWidth();
    }

    public LatLngBounds getBounds() {
        return delegate.getBounds();
    }

    public void setDimensions(float width) {
        delegate.setDimensions(width);
    }

    public void remove() {
        delegate.remove();
    }
}

// Stand-in for the map SDK's Marker (that part of the SDK is not in the tree): the app's handle on
// a marker; every call goes to the MarkerDelegate that MapView.addMarker hands in.
package com.bratetor.android.zms.maps.model;

import android.graphics.Bitmap;

import com.bratetor.android.zms.maps.model.delegate.MarkerDelegate;

public final class Marker {
    private final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public String getId() {
        return delegate.getId();
    }

    public String getTitle() {
        return delegate.getTitle();
    }

    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    public LatLng getPosition() {
        return delegate.getPosition();
    }

    public void setIcon(Bitmap icon) {
        delegate.setIcon(icon);
    }

    public void showInfoWindow() {
        delegate.showInfoWindow();
    }

    public void hideInfoWindow() {
        delegate.hideInfoWindow();
    }

    public boolean isInfoWindowShown() {
        return delegate.isInfoWindowShown();
    }

    public void remove() {
        delegate.remove();
    }
}

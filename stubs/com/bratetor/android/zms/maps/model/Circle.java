// Stand-in for the map SDK's Circle (that part of the SDK is not in the tree): the app's handle on
// a circle overlay; every call goes to its CircleDelegate.
package com.bratetor.android.zms.maps.model;

import com.bratetor.android.zms.maps.model.delegate.CircleDelegate;

public final class Circle {
    private final CircleDelegate delegate;

    public Circle(CircleDelegate delegate) {
        this.delegate = delegate;
    }

    public LatLng getCenter() {
        return delegate.getCenter();
    }

    public double getRadius() {
        return delegate.getRadius();
    }

    public void setStrokeColor(int color) {
        delegate.setStrokeColor(color);
    }

    public float getStrokeWidth() {
        return delegate.getStrokeWidth();
    }

    public void setStrokeWidth(float width) {
        delegate.setStrokeWidth(width);
    }
}

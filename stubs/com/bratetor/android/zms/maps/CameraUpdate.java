// Stand-in for the map SDK's CameraUpdate (that part of the SDK is not in the tree): one camera
// change made by CameraUpdateFactory and applied by MapView or CameraAnimator.
package com.bratetor.android.zms.maps;

import android.graphics.Point;

import com.bratetor.android.zms.maps.model.CameraPosition;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.LatLngBounds;

public final class CameraUpdate {
    /** CameraAnimator dispatches on the ordinal, so the order is fixed. */
    enum Proc {
        NewCameraPosition, NewLatLng, LatLngBounds, LatLngBoundsWH, NewLatLngZoom, ScrollWith, ZoomWith, ZoomTo
    }

    private final Proc proc;
    private CameraPosition cameraPosition;
    private LatLng latLng;
    private double zoom;
    private double zoomAmount;
    private Point focus;
    private LatLngBounds bounds;
    private int padding, width, height;
    private float xPixel, yPixel;

    private CameraUpdate(Proc proc) {
        this.proc = proc;
    }

    static CameraUpdate toPosition(CameraPosition position) {
        CameraUpdate u = new CameraUpdate(Proc.NewCameraPosition);
        u.cameraPosition = position;
        return u;
    }

    static CameraUpdate toLatLngZoom(LatLng latLng, double zoom) {
        CameraUpdate u = new CameraUpdate(Proc.NewLatLngZoom);
        u.latLng = latLng;
        u.zoom = zoom;
        return u;
    }

    static CameraUpdate toBounds(LatLngBounds bounds, int padding) {
        CameraUpdate u = new CameraUpdate(Proc.LatLngBounds);
        u.bounds = bounds;
        u.padding = padding;
        return u;
    }

    static CameraUpdate zoomBy(double amount) {
        CameraUpdate u = new CameraUpdate(Proc.ZoomWith);
        u.zoomAmount = amount;
        return u;
    }

    Proc getProc() {
        return proc;
    }

    CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    LatLng getLatLng() {
        return latLng;
    }

    double getZoom() {
        return zoom;
    }

    double getZoomAmount() {
        return zoomAmount;
    }

    Point getFocus() {
        return focus;
    }

    LatLngBounds getBounds() {
        return bounds;
    }

    int getPadding() {
        return padding;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    float getXPixel() {
        return xPixel;
    }

    float getYPixel() {
        return yPixel;
    }
}

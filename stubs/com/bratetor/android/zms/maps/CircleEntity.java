// Stand-in for the map SDK's circle overlay (that part of the SDK is not in the tree): a circle of
// a radius in metres around a centre, kept in memory.
package com.bratetor.android.zms.maps;

import com.bratetor.android.zms.maps.model.Circle;
import com.bratetor.android.zms.maps.model.CircleOptions;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.delegate.CircleDelegate;

final class CircleEntity extends OverlayEntity implements CircleDelegate {
    Circle wrapper;
    private LatLng center;
    private double radius;
    private int fillColor, strokeColor;
    private float strokeWidth;

    CircleEntity(MapView mapView, CircleOptions options) {
        super(mapView, options.isClickable(), options.getZIndex());
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        strokeWidth = options.getStrokeWidth();
        setVisible(options.isVisible());
    }

    @Override
    void unregister(String id) {
        mapView.removeCircle(id);
    }

    @Override
    public double metersFrom(LatLng point) {
        return Math.max(0, JniBridge.meters(center, point) - radius);
    }

    @Override
    public LatLng getCenter() {
        return center;
    }

    @Override
    public void setCenter(LatLng center) {
        this.center = center;
        mapView.requestRender();
    }

    @Override
    public double getRadius() {
        return radius;
    }

    @Override
    public void setRadius(double radius) {
        this.radius = radius;
        mapView.requestRender();
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        mapView.requestRender();
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public void setStrokeColor(int color) {
        strokeColor = color;
        mapView.requestRender();
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void setStrokeWidth(float stroke) {
        strokeWidth = stroke;
        mapView.requestRender();
    }
}

// Stand-in for the map SDK's polyline overlay (that part of the SDK is not in the tree): a line
// through points, kept in memory.
package com.bratetor.android.zms.maps;

import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.Polyline;
import com.bratetor.android.zms.maps.model.PolylineOptions;
import com.bratetor.android.zms.maps.model.delegate.PolylineDelegate;

import java.util.ArrayList;
import java.util.List;

final class PolylineEntity extends OverlayEntity implements PolylineDelegate {
    Polyline wrapper;
    private List<LatLng> points;
    private int color;
    private float width;

    PolylineEntity(MapView mapView, PolylineOptions options) {
        super(mapView, options.isClickable(), 0);
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
    }

    @Override
    void unregister(String id) {
        mapView.removePolyline(id);
    }

    @Override
    public double metersFrom(LatLng point) {
        if (points.size() == 1)
            return JniBridge.meters(points.get(0), point);
        double best = Double.POSITIVE_INFINITY;
        for (int i = 0; i + 1 < points.size(); i++)
            best = Math.min(best, JniBridge.metersToSegment(point, points.get(i), points.get(i + 1)));
        return best;
    }

    @Override
    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        mapView.requestRender();
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        mapView.requestRender();
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
        mapView.requestRender();
    }
}

// Stand-in for the map SDK's polygon overlay (that part of the SDK is not in the tree): an outer
// ring with holes, kept in memory.
package com.bratetor.android.zms.maps;

import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.Polygon;
import com.bratetor.android.zms.maps.model.PolygonOptions;
import com.bratetor.android.zms.maps.model.delegate.PolygonDelegate;

import java.util.ArrayList;
import java.util.List;

final class PolygonEntity extends OverlayEntity implements PolygonDelegate {
    Polygon wrapper;
    private List<LatLng> points;
    private List<List<LatLng>> holes = new ArrayList<>();
    private int fillColor, strokeColor;
    private float strokeWidth;

    PolygonEntity(MapView mapView, PolygonOptions options) {
        super(mapView, options.isClickable(), 0);
        points = new ArrayList<>(options.getPoints());
        setHoles(options.getHoles());
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        strokeWidth = options.getStrokeWidth();
    }

    @Override
    void unregister(String id) {
        mapView.removePolygon(id);
    }

    /** 0 inside the outer ring and outside every hole, else the distance to the nearest edge. */
    @Override
    public double metersFrom(LatLng point) {
        boolean inside = JniBridge.inRing(point, points);
        for (List<LatLng> hole : holes)
            inside &= !JniBridge.inRing(point, hole);
        if (inside)
            return 0;
        double best = ringMeters(point, points);
        for (List<LatLng> hole : holes)
            best = Math.min(best, ringMeters(point, hole));
        return best;
    }

    private static double ringMeters(LatLng point, List<LatLng> ring) {
        double best = Double.POSITIVE_INFINITY;
        for (int i = 0; i < ring.size(); i++)
            best = Math.min(best, JniBridge.metersToSegment(point, ring.get(i), ring.get((i + 1) % ring.size())));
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
    public List<List<LatLng>> getHoles() {
        return holes;
    }

    @Override
    public void setHoles(List<? extends List<LatLng>> holes) {
        this.holes = new ArrayList<>();
        for (List<LatLng> hole : holes)
            this.holes.add(new ArrayList<>(hole));
        mapView.requestRender();
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public void setFillColor(int color) {
        fillColor = color;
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
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        mapView.requestRender();
    }
}

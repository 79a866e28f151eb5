// Stand-in for the map SDK's overlay objects (that part of the SDK is not in the tree): what the
// circle, polygon, polyline, ground overlay and label entities share. Each entity keeps its shape in
// memory and registers it with JniBridge, which answers which overlays a click hits.
package com.bratetor.android.zms.maps;

import java.util.UUID;

abstract class OverlayEntity implements JniBridge.Shape {
    final MapView mapView;
    private final String id = UUID.randomUUID().toString();
    private boolean visible = true;
    private boolean clickable;
    private int zIndex;

    OverlayEntity(MapView mapView, boolean clickable, int zIndex) {
        this.mapView = mapView;
        this.clickable = clickable;
        this.zIndex = zIndex;
        JniBridge.addShape(mapView.getMapId(), id, this);
    }

    /** Takes the entity out of its MapView's list. */
    abstract void unregister(String id);

    public String getId() {
        return id;
    }

    public void remove() {
        JniBridge.removeShape(mapView.getMapId(), id);
        unregister(id);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.requestRender();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        mapView.requestRender();
    }
}

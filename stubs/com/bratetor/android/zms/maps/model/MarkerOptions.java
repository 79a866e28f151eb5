// Stand-in for the map SDK's MarkerOptions (that part of the SDK is not in the tree): what a new
// marker starts with. By default the icon's bottom centre sits on the position and the info window
// opens above the icon's top centre.
package com.bratetor.android.zms.maps.model;

import android.graphics.Bitmap;

public final class MarkerOptions {
    private LatLng position;
    private Bitmap icon;
    private String title;
    private String snippet;
    private float anchorU = 0.5f, anchorV = 1f;
    private float infoWindowAnchorU = 0.5f, infoWindowAnchorV = 1f;
    private float infoWindowPositionU = 0.5f, infoWindowPositionV = 0f;
    private float alpha = 1f;
    private float rotation;
    private boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getInfoWindowAnchorU() {
        return infoWindowAnchorU;
    }

    public float getInfoWindowAnchorV() {
        return infoWindowAnchorV;
    }

    public float getInfoWindowPositionU() {
        return infoWindowPositionU;
    }

    public float getInfoWindowPositionV() {
        return infoWindowPositionV;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isVisible() {
        return visible;
    }
}

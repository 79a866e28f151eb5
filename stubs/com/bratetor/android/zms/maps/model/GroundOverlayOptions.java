// Stand-in for the map SDK's GroundOverlayOptions (that part of the SDK is not in the tree): an
// image placed at a position with a width in metres; the height follows the image's aspect.
package com.bratetor.android.zms.maps.model;

import android.graphics.Bitmap;

public final class GroundOverlayOptions {
    private LatLng position;
    private float width;
    private Bitmap image;
    private float anchorU = 0.5f, anchorV = 0.5f;
    private float zIndex;

    public GroundOverlayOptions position(LatLng position, float width) {
        this.position = position;
        this.width = width;
        return this;
    }

    public GroundOverlayOptions image(Bitmap image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public Bitmap getImage() {
        return image;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }
}

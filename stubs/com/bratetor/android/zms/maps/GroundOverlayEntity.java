// Stand-in for the map SDK's ground overlay (that part of the SDK is not in the tree): an image
// laid on the map, width and height in metres, its anchor point on the position; kept in memory.
package com.bratetor.android.zms.maps;

import android.graphics.Bitmap;

import com.bratetor.android.zms.maps.model.GroundOverlay;
import com.bratetor.android.zms.maps.model.GroundOverlayOptions;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.LatLngBounds;
import com.bratetor.android.zms.maps.model.delegate.GroundOverlayDelegate;

final class GroundOverlayEntity extends OverlayEntity implements GroundOverlayDelegate {
    GroundOverlay wrapper;
    private LatLng position;
    private float width, height;
    private final float anchorU, anchorV;
    private Bitmap image;
    private float bearing, transparency;

    GroundOverlayEntity(MapView mapView, GroundOverlayOptions options) {
        super(mapView, false, (int) options.getZIndex());
        position = options.getPosition();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        image = options.getImage();
        setDimensions(options.getWidth());
    }

    @Override
    void unregister(String id) {
        mapView.removeGroundOverlay(id);
    }

    @Override
    public double metersFrom(LatLng point) {
        LatLngBounds b = getBounds();
        LatLng nearest = new LatLng(Math.max(b.southwest.latitude, Math.min(b.northeast.latitude, point.latitude)),
                Math.max(b.southwest.longitude, Math.min(b.northeast.longitude, point.longitude)));
        return JniBridge.meters(nearest, point);
    }

    /** The box the image covers (its bearing aside). */
    @Override
    public LatLngBounds getBounds() {
        double lat = Math.toRadians(position.latitude);
        double degPerMeterLat = Math.toDegrees(1 / JniBridge.EARTH_RADIUS);
        double degPerMeterLng = degPerMeterLat / Math.cos(lat);
        double west = position.longitude - anchorU * width * degPerMeterLng;
        double north = position.latitude + anchorV * height * degPerMeterLat;
        return new LatLngBounds(new LatLng(north - height * degPerMeterLat, west),
                new LatLng(north, west + width * degPerMeterLng));
    }

    /** Places the image on the box, its anchor kept at the same fractions of it. */
    @Override
    public void setBounds(LatLngBounds bounds) {
        double degPerMeterLat = Math.toDegrees(1 / JniBridge.EARTH_RADIUS);
        double spanLat = bounds.northeast.latitude - bounds.southwest.latitude;
        double spanLng = bounds.northeast.longitude - bounds.southwest.longitude;
        double lat = bounds.northeast.latitude - anchorV * spanLat;
        position = new LatLng(lat, bounds.southwest.longitude + anchorU * spanLng);
        height = (float) (spanLat / degPerMeterLat);
        width = (float) (spanLng / degPerMeterLat * Math.cos(Math.toRadians(lat)));
        mapView.requestRender();
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;
        mapView.requestRender();
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    /** The height follows the image's aspect (a square without an image). */
    @Override
    public void setDimensions(float width) {
        float aspect = image != null && image.getWidth() > 0 ? (float) image.getHeight() / image.getWidth() : 1f;
        setDimensions(width, width * aspect);
    }

    @Override
    public void setDimensions(float width, float height) {
        this.width = width;
        this.height = height;
        mapView.requestRender();
    }

    @Override
    public void setImage(Bitmap image) {
        this.image = image;
        mapView.requestRender();
    }

    @Override
    public float getBearing() {
        return bearing;
    }

    @Override
    public void setBearing(float bearing) {
        this.bearing = bearing;
        mapView.requestRender();
    }

    @Override
    public float getTransparency() {
        return transparency;
    }

    @Override
    public void setTransparency(float transparency) {
        this.transparency = transparency;
        mapView.requestRender();
    }
}

// Stand-in for the map SDK's ZDCMap (that part of the SDK is not in the tree): the map object that
// OnMapReadyCallback hands to the app. Every call goes to the MapView that owns it.
package com.bratetor.android.zms.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.bratetor.android.zms.maps.model.CameraPosition;
import com.bratetor.android.zms.maps.model.Circle;
import com.bratetor.android.zms.maps.model.CircleOptions;
import com.bratetor.android.zms.maps.model.GroundOverlay;
import com.bratetor.android.zms.maps.model.GroundOverlayOptions;
import com.bratetor.android.zms.maps.model.Label;
import com.bratetor.android.zms.maps.model.LabelOptions;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.LatLngBounds;
import com.bratetor.android.zms.maps.model.Marker;
import com.bratetor.android.zms.maps.model.MarkerOptions;
import com.bratetor.android.zms.maps.model.Polygon;
import com.bratetor.android.zms.maps.model.Polyline;

import java.util.List;

public final class ZDCMap {
    private final MapView mapView;

    ZDCMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return mapView.getCameraPosition();
    }

    public void moveCamera(CameraUpdate update) {
        mapView.applyCameraUpdate(update);
    }

    public UiSettings getUiSettings() {
        return mapView.getUiSettings();
    }

    public String getMapType() {
        return mapView.getDesignFileName();
    }

    public void setMapType(String type) {
        mapView.setDesignFileName(type);
    }

    public double getMaxZoomLevel() {
        return mapView.getMaxZoom();
    }

    public void setMaxZoomLevel(double zoom) {
        mapView.setMaxZoom(zoom);
    }

    public double getMinZoomLevel() {
        return mapView.getMinZoom();
    }

    public void setMinZoomLevel(double zoom) {
        mapView.setMinZoom(zoom);
    }

    public LatLngBounds getMovableArea() {
        return mapView.getMovableArea();
    }

    public void setMovableArea(LatLngBounds area) {
        mapView.setMovableArea(area);
    }

    public boolean isMyLocationEnabled() {
        return mapView.isMyLocationEnabled();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mapView.setMyLocationEnabled(enabled);
    }

    public void setMyLocationIcon(Bitmap icon) {
        mapView.setMyLocationBitmap(icon);
    }

    /** Keeps the given pixels of the map free; the camera's target moves to the middle of the rest. */
    public void setPadding(int left, int top, int right, int bottom) {
        mapView.setMapPadding(left, top, right, bottom);
    }

    public Marker addMarker(MarkerOptions options) {
        return mapView.addMarker(options);
    }

    public Circle addCircle(CircleOptions options) {
        return mapView.addCircle(options);
    }

    public Label addLabel(LabelOptions options) {
        return mapView.addLabel(options);
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return mapView.addGroundOverlay(options);
    }

    /** Removes every marker and overlay. */
    public void clear() {
        mapView.clearOverlays();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mapView.setInfoWindowAdapter(adapter);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mapView.setMarkerClickListener(listener);
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        mapView.setCircleClickListener(listener);
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapView.setMapTouchListener(listener);
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapView.setMapLongClickListener(listener);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mapView.setCameraChangeListener(listener);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapView.setMapLoadedCallback(callback);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCircleClickListener {
        void onCircleClick(List<Circle> circles);
    }

    public interface OnGroundOverlayClickListener {
        void onGroundOverlayClick(List<GroundOverlay> overlays);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnLabelClickListener {
        void onTextClick(List<Label> labels);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapTouchListener {
        void onMapTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Kept by UiSettings; the stand-in draws no my-location button to click. */
    public interface OnMyLocationButtonClickListener {
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** Kept by MapView; the stand-in never reports leaving the map's area. */
    public interface OnOutOfAreaListener {
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(List<Polygon> polygons);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(List<Polyline> polylines);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}

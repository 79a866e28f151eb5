// Stand-in for the map SDK's native bridge (JNI; the native map library can't be had). It keeps each
// map's camera, size, movable area and the shapes of its overlays in memory and does the map math
// in Java: spherical Web Mercator with 256-pixel tiles, north up at bearing 0, tilt not drawn. It
// draws nothing; where no GL thread runs (a host without OpenGL) it runs MapGLSurfaceView's
// renderer callbacks on the UI thread itself, so that the map becomes ready and reports changes.
package com.bratetor.android.zms.maps;

import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bratetor.android.zms.maps.model.CameraPosition;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class JniBridge {
    static final double EARTH_RADIUS = 6378137.0;
    private static final double TILE = 256.0;
    private static final double MAX_LAT = 85.05112878;
    private static final double MAX_ZOOM = 21.0;

    /** An overlay that clicks can hit. */
    interface Shape {
        boolean isVisible();

        /** Distance in metres from the point to the shape; 0 on or inside it. */
        double metersFrom(LatLng point);
    }

    private static final class MapState {
        MapView view;
        int width, height;
        boolean placed;
        double lat, lng, zoom;
        float bearing, tilt;
        int padX, padY;
        LatLngBounds movable;
        String design = "";
        boolean initialized, glThread, drawPosted;
        final Map<String, Shape> shapes = new LinkedHashMap<>();
    }

    private static final Map<String, MapState> maps = new HashMap<>();

    private JniBridge() {
    }

    private static synchronized MapState state(String mapId) {
        MapState s = maps.get(mapId);
        if (s == null) {
            s = new MapState();
            maps.put(mapId, s);
        }
        return s;
    }

    // ---- the view and its renderer ----

    static void setMapView(final MapView view) {
        final MapState s = state(view.getMapId());
        s.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (s.initialized) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                // The surface exists once MapView.onCreate has added it and it has been laid out.
                MapGLSurfaceView gl = surfaceOf(view);
                if (gl == null || gl.getWidth() == 0)
                    return;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                gl.onSurfaceCreated(null, null);
                gl.onSurfaceChanged(null, gl.getWidth(), gl.getHeight());
                requestDraw(s);
            }
        });
    }

    private static MapGLSurfaceView surfaceOf(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof MapGLSurfaceView)
                return (MapGLSurfaceView) child;
        }
        return null;
    }

    /** Runs one frame on the UI thread after the current work, unless a GL thread draws. */
    private static void requestDraw(final MapState s) {
        if (!s.initialized || s.glThread || s.drawPosted || s.view == null)
            return;
        s.drawPosted = true;
        s.view.post(new Runnable() {
            @Override
            public void run() {
                s.drawPosted = false;
                MapGLSurfaceView gl = surfaceOf(s.view);
                if (gl != null && maps.containsKey(s.view.getMapId()))
                    gl.onDrawFrame(null);
            }
        });
    }

    static int initializeMap(String mapId, String designFileName) {
        MapState s = state(mapId);
        s.design = designFileName == null ? "" : designFileName;
        s.glThread = Looper.myLooper() != Looper.getMainLooper();
        s.initialized = true;
        return 0;
    }

    static int drawMap(String mapId) {
        return 0;
    }

    static String[] getDesignFileNameList(String mapId) {
        MapState s = state(mapId);
        return s.design.isEmpty() ? new String[0] : new String[] {s.design};
    }

    static void setDesignFileName(String mapId, String name) {
        state(mapId).design = name;
    }

    /** Fonts are for drawing labels, which the stand-in does not do. */
    static void fontPath(String mapId, String[] languages, String[] paths) {
    }

    static void setWindowSize(String mapId, int width, int height) {
        MapState s = state(mapId);
        s.width = width;
        s.height = height;
    }

    static synchronized void deleteView(String mapId) {
        maps.remove(mapId);
    }

    static synchronized void removeView(String mapId) {
        maps.remove(mapId);
    }

    /** The stand-in caches no tiles. */
    static void clearMemoryCache(String mapId) {
    }

    // ---- my location: nothing is drawn, so a change only asks for a frame ----

    static void setMyLocationEnable(String mapId, boolean enabled, boolean accuracy) {
        requestDraw(state(mapId));
    }

    static void setMyLocation(String mapId, LatLng latLng, float bearing, float accuracy) {
        requestDraw(state(mapId));
    }

    static void setMyLocationBearing(String mapId, float bearing) {
        requestDraw(state(mapId));
    }

    static void setMyLocationImage(String mapId, int width, int height, int[] pixels, float scale) {
    }

    static void setMyLocationAccuracyColor(String mapId, int color) {
    }

    // ---- overlays ----

    static synchronized void addShape(String mapId, String id, Shape shape) {
        MapState s = state(mapId);
        s.shapes.put(id, shape);
        requestDraw(s);
    }

    static synchronized void removeShape(String mapId, String id) {
        MapState s = state(mapId);
        s.shapes.remove(id);
        requestDraw(s);
    }

    /** Ids of the visible overlays within the given metres of the point, in the order added. */
    static synchronized String[] getUserObjectID(String mapId, LatLng latLng, double meters) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Shape> e : state(mapId).shapes.entrySet()) {
            if (e.getValue().isVisible() && e.getValue().metersFrom(latLng) <= meters)
                ids.add(e.getKey());
        }
        return ids.toArray(new String[0]);
    }

    // ---- camera ----

    static void setMovableArea(String mapId, double swLat, double swLng, double neLat, double neLng) {
        state(mapId).movable = new LatLngBounds(new LatLng(swLat, swLng), new LatLng(neLat, neLng));
    }

    static double calcZoomLevel(String mapId, double zoom, double delta) {
        return zoom + delta;
    }

    static double level2Zoom(String mapId, double zoom) {
        return Math.pow(2, zoom);
    }

    static double zoom2Level(String mapId, double scale) {
        return Math.log(scale) / Math.log(2);
    }

    static CameraPosition setPosition(String mapId, double lat, double lng, double zoom, float offsX, float offsY,
            float bearing, float tilt, int pivotX, int pivotY) {
        MapState s = state(mapId);
        return setPositionWithPadding(mapId, lat, lng, zoom, offsX, offsY, bearing, tilt, pivotX, pivotY, s.padX, s.padY);
    }

    /**
     * Places the camera and returns where it ended. A change of zoom alone keeps the place under the
     * pivot where it is; the offsets then scroll the map by that many pixels, measured with the
     * previous pad offsets, so that new offsets alone leave the map still. The target is kept inside
     * the movable area.
     */
    static synchronized CameraPosition setPositionWithPadding(String mapId, double lat, double lng, double zoom,
            float offsX, float offsY, float bearing, float tilt, int pivotX, int pivotY, int padX, int padY) {
        MapState s = state(mapId);
        zoom = Math.max(0, Math.min(MAX_ZOOM, zoom));
        bearing = ((bearing % 360) + 360) % 360;
        tilt = Math.max(0, Math.min(60, tilt));
        if (s.placed && zoom != s.zoom && lat == s.lat && lng == s.lng) {
            LatLng fixed = toLatLng(s, pivotX, pivotY);
            double size = worldSize(zoom);
            double[] v = toWorldOffset(pivotX - anchorX(s), pivotY - anchorY(s), bearing);
            lng = lngOf(worldX(fixed.longitude, size) - v[0], size);
            lat = latOf(worldY(fixed.latitude, size) - v[1], size);
        }
        place(s, lat, lng, zoom, bearing, tilt);
        if (offsX != 0 || offsY != 0) {
            LatLng t = toLatLng(s, anchorX(s) + offsX, anchorY(s) + offsY);
            place(s, t.latitude, t.longitude, zoom, bearing, tilt);
        }
        s.padX = padX;
        s.padY = padY;
        requestDraw(s);
        return camera(s);
    }

    /** Fits the bounds into the map less padding on every side, north up. */
    static CameraPosition setPositionBounds(String mapId, LatLngBounds bounds, int padding) {
        MapState s = state(mapId);
        return fit(s, bounds, width(s) - 2 * padding, height(s) - 2 * padding);
    }

    /** Fits the bounds into a box of the given pixels around the map's centre, north up. */
    static CameraPosition setPositionBoundsWH(String mapId, LatLngBounds bounds, int width, int height) {
        return fit(state(mapId), bounds, width, height);
    }

    private static synchronized CameraPosition fit(MapState s, LatLngBounds bounds, int w, int h) {
        double x1 = worldX(bounds.southwest.longitude, 1), x2 = worldX(bounds.northeast.longitude, 1);
        if (x2 < x1)
            x2 += 1; // the box crosses the 180th meridian
        double y1 = worldY(bounds.northeast.latitude, 1), y2 = worldY(bounds.southwest.latitude, 1);
        double scale = Math.min(Math.max(w, 1) / Math.max(x2 - x1, 1e-12), Math.max(h, 1) / Math.max(y2 - y1, 1e-12));
        double zoom = Math.max(0, Math.min(MAX_ZOOM, Math.log(scale / TILE) / Math.log(2)));
        place(s, latOf((y1 + y2) / 2, 1), lngOf((x1 + x2) / 2, 1), zoom, 0f, 0f);
        requestDraw(s);
        return camera(s);
    }

    private static void place(MapState s, double lat, double lng, double zoom, float bearing, float tilt) {
        lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        lng = ((lng + 180) % 360 + 360) % 360 - 180;
        LatLngBounds m = s.movable;
        if (m != null && !m.southwest.equals(m.northeast)) {
            lat = Math.max(m.southwest.latitude, Math.min(m.northeast.latitude, lat));
            lng = Math.max(m.southwest.longitude, Math.min(m.northeast.longitude, lng));
        }
        s.lat = lat;
        s.lng = lng;
        s.zoom = zoom;
        s.bearing = bearing;
        s.tilt = tilt;
        s.placed = true;
    }

    private static CameraPosition camera(MapState s) {
        return new CameraPosition(new LatLng(s.lat, s.lng), s.zoom, s.tilt, s.bearing);
    }

    // ---- projection ----

    static LatLng screen2LatLng(String mapId, double x, double y) {
        return toLatLng(state(mapId), x, y);
    }

    /** Null until the camera has been placed. */
    static Point LatLng2Screen(String mapId, double lat, double lng) {
        MapState s = state(mapId);
        if (!s.placed)
            return null;
        double[] p = toScreen(s, lat, lng);
        return new Point((int) Math.round(p[0]), (int) Math.round(p[1]));
    }

    /** The corners of the map: top left, top right, bottom right, bottom left; null before layout. */
    static LatLng[] getVisibleRegion(String mapId) {
        MapState s = state(mapId);
        int w = width(s), h = height(s);
        if (!s.placed || w <= 0 || h <= 0)
            return null;
        return new LatLng[] {toLatLng(s, 0, 0), toLatLng(s, w, 0), toLatLng(s, w, h), toLatLng(s, 0, h)};
    }

    /** Metres per pixel at the camera's target. */
    static double getPixelDistance(String mapId) {
        MapState s = state(mapId);
        return 2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(s.lat)) / worldSize(s.zoom);
    }

    /**
     * Distance between two points on screen at the given zooms, in lengths of the map's shorter
     * side.
     */
    static double calcDistance(String mapId, LatLng from, LatLng to, double zoomFrom, double zoomTo) {
        MapState s = state(mapId);
        double sf = worldSize(zoomFrom), st = worldSize(zoomTo);
        double dx = worldX(to.longitude, st) - worldX(from.longitude, sf);
        double dy = worldY(to.latitude, st) - worldY(from.latitude, sf);
        return Math.hypot(dx, dy) / Math.max(1, Math.min(width(s), height(s)));
    }

    /**
     * 0 when the circle of the given metres around the point lies in the movable area (or none is
     * set), 1 when only the point does, 2 when the point is outside.
     */
    static int checkMapArea(String mapId, LatLng latLng, double aroundMeters) {
        LatLngBounds m = state(mapId).movable;
        if (m == null || m.southwest.equals(m.northeast))
            return 0;
        if (!m.contains(latLng))
            return 2;
        double dLat = Math.toDegrees(aroundMeters / EARTH_RADIUS);
        double dLng = dLat / Math.max(1e-9, Math.cos(Math.toRadians(latLng.latitude)));
        boolean inside = m.contains(new LatLng(latLng.latitude - dLat, latLng.longitude - dLng))
                && m.contains(new LatLng(latLng.latitude + dLat, latLng.longitude + dLng));
        return inside ? 0 : 1;
    }

    private static int width(MapState s) {
        return s.view != null && s.view.getMapWidth() > 0 ? s.view.getMapWidth() : s.width;
    }

    private static int height(MapState s) {
        return s.view != null && s.view.getMapHeight() > 0 ? s.view.getMapHeight() : s.height;
    }

    /** Where the target shows: the centre of the map moved by the pad offsets. */
    private static double anchorX(MapState s) {
        return width(s) / 2.0 + s.padX;
    }

    private static double anchorY(MapState s) {
        return height(s) / 2.0 + s.padY;
    }

    private static double[] toScreen(MapState s, double lat, double lng) {
        double size = worldSize(s.zoom);
        double dx = worldX(lng, size) - worldX(s.lng, size);
        if (dx > size / 2)
            dx -= size;
        else if (dx < -size / 2)
            dx += size;
        double dy = worldY(lat, size) - worldY(s.lat, size);
        double b = Math.toRadians(s.bearing);
        // The map turns against the bearing, so the direction the camera faces points up.
        return new double[] {anchorX(s) + dx * Math.cos(b) + dy * Math.sin(b),
                anchorY(s) - dx * Math.sin(b) + dy * Math.cos(b)};
    }

    private static LatLng toLatLng(MapState s, double x, double y) {
        double size = worldSize(s.zoom);
        double[] v = toWorldOffset(x - anchorX(s), y - anchorY(s), s.bearing);
        return new LatLng(latOf(worldY(s.lat, size) + v[1], size), lngOf(worldX(s.lng, size) + v[0], size));
    }

    /** Turns a screen offset from the anchor into a world-pixel offset from the target. */
    private static double[] toWorldOffset(double sx, double sy, float bearing) {
        double b = Math.toRadians(bearing);
        return new double[] {sx * Math.cos(b) - sy * Math.sin(b), sx * Math.sin(b) + sy * Math.cos(b)};
    }

    private static double worldSize(double zoom) {
        return TILE * Math.pow(2, zoom);
    }

    private static double worldX(double lng, double size) {
        return (lng + 180) / 360 * size;
    }

    private static double worldY(double lat, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    private static double lngOf(double x, double size) {
        double lng = x / size * 360 - 180;
        return ((lng + 180) % 360 + 360) % 360 - 180;
    }

    private static double latOf(double y, double size) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
    }

    // ---- distances on the sphere, for the overlays' hit tests ----

    static double meters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Metres from p to the segment a-b, on a flat map around p (fine at click distances). */
    static double metersToSegment(LatLng p, LatLng a, LatLng b) {
        double k = Math.cos(Math.toRadians(p.latitude));
        double ax = (a.longitude - p.longitude) * k, ay = a.latitude - p.latitude;
        double bx = (b.longitude - p.longitude) * k, by = b.latitude - p.latitude;
        double dx = bx - ax, dy = by - ay;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
        double deg = Math.hypot(ax + t * dx, ay + t * dy);
        return Math.toRadians(deg) * EARTH_RADIUS;
    }

    /** Even-odd test of a point against a ring of points (closed or not). */
    static boolean inRing(LatLng p, List<LatLng> ring) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            LatLng a = ring.get(i), b = ring.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude)
                inside = !inside;
        }
        return inside;
    }
}

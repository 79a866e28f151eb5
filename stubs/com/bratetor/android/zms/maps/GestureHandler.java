// Stand-in for the map SDK's gesture handler (that part of the SDK is not in the tree): a tap
// clicks the map, a drag pans it, a pinch zooms it about the fingers' midpoint and a long press
// long-clicks it, each as far as UiSettings allows. Rotating and tilting by gesture are not
// handled; flings do not coast.
package com.bratetor.android.zms.maps;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    private final MapView mapView;
    private float flingFactor = 1f, rotateFactor = 1f, tiltFactor = 1f, zoomFactor = 1f, scaleFactor = 1f;
    private double lastSpan;
    private float downX, downY;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            mapView.onMapLongClick(downX, downY);
        }
    };

    GestureHandler(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return mapView.onMapClick(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mapView.getUiSettings().isScrollGesturesEnabled())
            return false;
        mapView.setTouchDragging(true);
        mapView.moveCamera(distanceX, distanceY, 0, mapView.getMapWidth() / 2, mapView.getMapHeight() / 2);
        return true;
    }

    /** Runs after the GestureDetector for every touch the map takes. */
    void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            mapView.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            mapView.removeCallbacks(longPress);
            lastSpan = span(event);
            break;
        case MotionEvent.ACTION_MOVE:
            int slop = ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop();
            if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop)
                mapView.removeCallbacks(longPress);
            if (event.getPointerCount() >= 2 && mapView.getUiSettings().isZoomGesturesEnabled()) {
                double span = span(event);
                if (lastSpan > 0 && span > 0) {
                    int px = (int) ((event.getX(0) + event.getX(1)) / 2) - mapView.getPaddingLeft();
                    int py = (int) ((event.getY(0) + event.getY(1)) / 2) - mapView.getPaddingTop();
                    mapView.moveCamera(0, 0, zoomFactor * Math.log(span / lastSpan) / Math.log(2), px, py);
                }
                lastSpan = span;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mapView.removeCallbacks(longPress);
            lastSpan = 0;
            break;
        default:
            break;
        }
    }

    private static double span(MotionEvent event) {
        return Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /** Nothing coasts, so there is no fling to stop. */
    void stopFling() {
    }

    float getFlingFactor() {
        return flingFactor;
    }

    void setFlingFactor(float v) {
        flingFactor = v;
    }

    float getRotateFactor() {
        return rotateFactor;
    }

    void setRotateFactor(float v) {
        rotateFactor = v;
    }

    float getTiltFactor() {
        return tiltFactor;
    }

    void setTiltFactor(float v) {
        tiltFactor = v;
    }

    float getZoomFactor() {
        return zoomFactor;
    }

    void setZoomFactor(float v) {
        zoomFactor = v;
    }

    float getScaleFactor() {
        return scaleFactor;
    }

    void setScaleFactor(float v) {
        scaleFactor = v;
    }
}

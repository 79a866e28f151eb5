// Stand-in for the map SDK's UiSettings (that part of the SDK is not in the tree): which gestures
// work and which controls show. It adds the SDK's compass, zoom buttons and scale bar to the
// MapView and places them; the centre marker and the my-location button are only flags, as the
// stand-in has no art for them.
package com.bratetor.android.zms.maps;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public final class UiSettings {
    private final MapView mapView;
    /** The map padding, written by MapView; the controls keep clear of it. */
    int mLeft, mTop, mRight, mBottom;
    /** The compass's touch listener; the map holds back its loaded callback while it is touched. */
    final CompassTouchListener compassTouchListener = new CompassTouchListener();

    private boolean rotateGestures = true, tiltGestures = true, scrollGestures = true, zoomGestures = true;
    private boolean zoomControls = true, compass = true, scaleBar = true, centerMarker, myLocationButton = true;
    private int compassGravity, zoomGravity, scaleGravity;
    private Margins compassMargins, zoomMargins, scaleMargins;

    private CompassView compassView;
    private ZoomButtonsView zoomButtons;
    private ScaleBarView scaleBarView;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    void addControls() {
        compassView = new CompassView(mapView.getContext());
        compassView.attach(mapView);
        mapView.addView(compassView);
        zoomButtons = new ZoomButtonsView(mapView.getContext());
        zoomButtons.initView(mapView);
        mapView.addView(zoomButtons);
        scaleBarView = new ScaleBarView(mapView.getContext());
        mapView.addView(scaleBarView);
        updateLayout();
        updateCompass(mapView.getCameraPosition().bearing);
    }

    void updateLayout() {
        if (compassView == null)
            return;
        compassView.applyLayout(compassGravity, compassMargins, compass, mLeft, mTop, mRight, mBottom);
        zoomButtons.placeAt(zoomGravity, zoomMargins, zoomControls, mLeft, mTop, mRight, mBottom);
        scaleBarView.place(scaleGravity, scaleMargins, scaleBar, mLeft, mTop, mRight, mBottom);
    }

    /** The needle points north, so it turns against the camera's bearing. */
    void updateCompass(double bearing) {
        if (compassView != null)
            compassView.setNeedleRotation((float) -bearing);
    }

    void updateScaleBar(double metersPerPixel) {
        if (scaleBarView != null)
            scaleBarView.setMetersPerPixel(metersPerPixel, scaleBar);
    }

    void destroy() {
        if (compassView == null)
            return;
        compassView.clear();
        zoomButtons.releaseViews();
        mapView.removeView(compassView);
        mapView.removeView(zoomButtons);
        mapView.removeView(scaleBarView);
        compassView = null;
    }

    void saveState(Bundle out) {
        out.putBooleanArray("uiSettings", new boolean[] {rotateGestures, tiltGestures, scrollGestures, zoomGestures,
                zoomControls, compass, scaleBar, centerMarker, myLocationButton});
    }

    void restoreState(Bundle in) {
        boolean[] f = in.getBooleanArray("uiSettings");
        if (f == null)
            return;
        rotateGestures = f[0];
        tiltGestures = f[1];
        scrollGestures = f[2];
        zoomGestures = f[3];
        zoomControls = f[4];
        compass = f[5];
        scaleBar = f[6];
        centerMarker = f[7];
        myLocationButton = f[8];
    }

    /** Indoor floors are not shown by the stand-in. */
    void setBuildings(int[] ids, int[] addrs, int idsize, BuildingInfo[] infos) {
    }

    /** The stand-in draws no my-location button, so the listener is never called. */
    void setOnMyLocationButtonClickListener(ZDCMap.OnMyLocationButtonClickListener listener) {
    }

    /** The stand-in has one look for its controls. */
    public void changeUiType(int type) {
    }

    /** The stand-in draws no my-location mark to animate. */
    public void setAnimateMyLocation(boolean animate) {
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGestures;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGestures;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return rotateGestures && tiltGestures && scrollGestures && zoomGestures;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        rotateGestures = tiltGestures = scrollGestures = zoomGestures = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
        updateLayout();
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
        updateLayout();
    }

    public boolean isScaleBarEnable() {
        return scaleBar;
    }

    public void setScaleBarEnable(boolean enabled) {
        scaleBar = enabled;
        updateLayout();
    }

    public boolean isCenterMarkerEnable() {
        return centerMarker;
    }

    public void setCenterMarkerEnable(boolean enabled) {
        centerMarker = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    /** A Gravity value and margins in pixels. */
    public void setCompassPosition(int gravity, int left, int top, int right, int bottom) {
        compassGravity = gravity;
        compassMargins = new Margins(left, top, right, bottom);
        updateLayout();
    }

    public void setZoomControlsPosition(int gravity, int left, int top, int right, int bottom) {
        zoomGravity = gravity;
        zoomMargins = new Margins(left, top, right, bottom);
        updateLayout();
    }

    public void setScaleBarPosition(int gravity, int left, int top, int right, int bottom) {
        scaleGravity = gravity;
        scaleMargins = new Margins(left, top, right, bottom);
        updateLayout();
    }

    /** Shows a control's focused image while it is pressed and its normal image otherwise. */
    static final class CompassTouchListener implements View.OnTouchListener {
        Drawable normalDrawable, focusedDrawable;
        boolean touching;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touching = true;
                v.setBackground(focusedDrawable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touching = false;
                v.setBackground(normalDrawable);
            }
            return false;
        }

        void release() {
            normalDrawable = null;
            focusedDrawable = null;
        }
    }
}

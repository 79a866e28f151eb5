// Stand-in for the map SDK's ZDCMapOptions (that part of the SDK is not in the tree): what a new
// MapView starts with. The stand-in declares no layout attributes, so a MapView from a layout gets
// the defaults: every gesture and control on except the centre marker, and the camera on Tokyo
// Station as MapView's own default.
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.util.AttributeSet;

import com.bratetor.android.zms.maps.model.CameraPosition;
import com.bratetor.android.zms.maps.model.LatLng;

public final class ZDCMapOptions {
    private final CameraPosition camera = CameraPosition.builder().target(new LatLng(35.6809, 139.7668)).zoom(14).build();

    static ZDCMapOptions createFromAttributes(Context context, AttributeSet attrs) {
        return new ZDCMapOptions();
    }

    CameraPosition getCamera() {
        return camera;
    }

    String getMapType() {
        return "";
    }

    boolean getRotateGesturesEnabled() {
        return true;
    }

    boolean getTiltGesturesEnabled() {
        return true;
    }

    boolean getScrollGesturesEnabled() {
        return true;
    }

    boolean getZoomGesturesEnabled() {
        return true;
    }

    boolean getZoomControlsEnabled() {
        return true;
    }

    boolean getCompassEnabled() {
        return true;
    }

    boolean getScaleBarEnabled() {
        return true;
    }

    boolean getCenterMarkerEnabled() {
        return false;
    }

    boolean getMyLocationButtonEnabled() {
        return true;
    }

    boolean getZOrderOnTop() {
        return false;
    }
}

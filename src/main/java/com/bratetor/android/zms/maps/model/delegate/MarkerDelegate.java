/*
 * Contract for a map marker holding position, title, snippet, icon, alpha, rotation and anchors,
 * and for showing or hiding its info window. Unlike the circle, polygon, polyline, label and
 * ground-overlay delegates, it does not extend Overlay.
 */
package com.bratetor.android.zms.maps.model.delegate;

import android.graphics.Bitmap;

import com.bratetor.android.zms.maps.model.LatLng;

public interface MarkerDelegate {

    String getId();

    String getSnippet();

    void hideInfoWindow();

    boolean isInfoWindowShown();

    boolean isVisible();

    void remove();

    void setVisible(boolean visible) ;

    void setIcon(Bitmap bitmap) ;

    void showInfoWindow();

    float getAlpha();
    LatLng getPosition();
    String getTitle();
    float getRotation();
    void setAlpha(float alpha) ;
    void setInfoWindowAnchor(float anchorU, float anchorV) ;
    void setInfoWindowAnchorOffset(float anchorOffsetU, float anchorOffsetV) ;
    void setPosition(LatLng position) ;
    void setRotation(float rotation) ;
    void setSnippet(String snippet) ;
    void setTitle( String title );
    void setAnchor( float anchorU, float anchorV );
}

/*
 * Contract for an image laid on the map as an Overlay. It is placed either by a position with
 * dimensions and bearing or by LatLngBounds, and also carries transparency, z-index, visibility
 * and clickability. The image is supplied as a Bitmap.
 */
package com.bratetor.android.zms.maps.model.delegate;

import android.graphics.Bitmap;

import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.LatLngBounds;

public interface GroundOverlayDelegate extends Overlay {

    @Override
    boolean equals( Object object );
    float getBearing();
    LatLngBounds getBounds();
    float getHeight();
    String getId();
    LatLng getPosition();
    float getTransparency();
    float getWidth();
    int getZIndex();
    @Override
    int hashCode();
    boolean isVisible();
    void setPosition(LatLng position);
    @Override
    void remove();
    void setBearing(float bearing) ;
    /**
     * A width-only form is offered beside the width-and-height form below.
     */
    void setDimensions(float width) ;
    void setDimensions(float width, float height);
    void setClickable(boolean clickable) ;
    void setTransparency(float transparency) ;
    void setVisible(boolean visible);
    void setZIndex(int zIndex) ;
    @Override
    boolean isClickable();
    void setImage(Bitmap image);
    void setBounds(LatLngBounds bounds);
}

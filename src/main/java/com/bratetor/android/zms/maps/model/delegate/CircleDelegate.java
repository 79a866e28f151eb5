/*
 * Contract for a map circle as an Overlay, covering centre, radius, stroke and fill colours,
 * stroke width, z-index, visibility, clickability and an identifier. equals and hashCode are
 * redeclared as part of the contract.
 */
package com.bratetor.android.zms.maps.model.delegate;

import com.bratetor.android.zms.maps.model.LatLng;

public interface CircleDelegate extends Overlay {
    @Override
    boolean equals( Object object );
    double getRadius();
    @Override
    int hashCode();
    boolean isVisible();
    @Override
    void remove();
    void setVisible(boolean visible);
    void setZIndex( int zIndex );
    @Override
    boolean isClickable();
    String getId();
    int getZIndex();
    LatLng getCenter();
    void setCenter( LatLng center );
    int getStrokeColor();
    void setStrokeColor(int color) ;
    float getStrokeWidth();
    void setStrokeWidth( float stroke );
    int getFillColor();
    void setFillColor(int fillColor) ;
    void setRadius( double radius );
    void setClickable(boolean clickable);
}

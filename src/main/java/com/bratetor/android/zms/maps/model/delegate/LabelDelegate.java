/*
 * Contract for a map label as an Overlay. It holds a position, bearing and draw position, a list
 * of LabelTextInfo entries, icons given as Bitmaps, a force flag, z-index, visibility and
 * clickability.
 */
package com.bratetor.android.zms.maps.model.delegate;

import android.graphics.Bitmap;

import com.bratetor.android.zms.maps.model.LabelTextInfo;
import com.bratetor.android.zms.maps.model.LatLng;

import java.util.List;

public interface LabelDelegate extends Overlay {

    @Override
    boolean equals(Object object);
    int getDrawPosition();
    String getId();
    LatLng getPosition();
    float getBearing();
    List<LabelTextInfo> getLabels();
    int getZIndex();
    @Override
    int hashCode();

    boolean isForce();
    boolean isVisible();
    @Override
    void remove();
    void setBearing(float bearing);
    void setDrawPosition(int drawPos);
    void setPosition(LatLng data);
    void setVisible(boolean visible);
    void setZIndex(int zIndex);
    @Override
    boolean isClickable();
    void setClickable(boolean clickable);
    void setLabels(List<LabelTextInfo> labels);
    void setIcons(List<Bitmap> icons);
    void setForce(boolean force);
}

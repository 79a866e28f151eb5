// Stand-in for the map SDK's label overlay (that part of the SDK is not in the tree): texts at a
// point, kept in memory; the stand-in draws no icons.
package com.bratetor.android.zms.maps;

import android.graphics.Bitmap;

import com.bratetor.android.zms.maps.model.Label;
import com.bratetor.android.zms.maps.model.LabelOptions;
import com.bratetor.android.zms.maps.model.LabelTextInfo;
import com.bratetor.android.zms.maps.model.LatLng;
import com.bratetor.android.zms.maps.model.delegate.LabelDelegate;

import java.util.ArrayList;
import java.util.List;

final class LabelEntity extends OverlayEntity implements LabelDelegate {
    Label wrapper;
    private LatLng position;
    private List<LabelTextInfo> labels;
    private float bearing;
    private int drawPosition;
    private boolean force;

    LabelEntity(MapView mapView, LabelOptions options) {
        super(mapView, options.isClickable(), 0);
        position = options.getPosition();
        labels = new ArrayList<>(options.getLabelTextInfo());
    }

    @Override
    void unregister(String id) {
        mapView.removeLabel(id);
    }

    @Override
    public double metersFrom(LatLng point) {
        return JniBridge.meters(position, point);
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
    public List<LabelTextInfo> getLabels() {
        return labels;
    }

    @Override
    public void setLabels(List<LabelTextInfo> labels) {
        this.labels = new ArrayList<>(labels);
        mapView.requestRender();
    }

    @Override
    public void setIcons(List<Bitmap> icons) {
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
    public int getDrawPosition() {
        return drawPosition;
    }

    @Override
    public void setDrawPosition(int drawPos) {
        drawPosition = drawPos;
        mapView.requestRender();
    }

    @Override
    public boolean isForce() {
        return force;
    }

    @Override
    public void setForce(boolean force) {
        this.force = force;
        mapView.requestRender();
    }
}

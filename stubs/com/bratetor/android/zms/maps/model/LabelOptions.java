// Stand-in for the map SDK's LabelOptions (that part of the SDK is not in the tree): position,
// texts and icons of a new label.
package com.bratetor.android.zms.maps.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class LabelOptions {
    private LatLng position;
    private final List<LabelTextInfo> texts = new ArrayList<>();
    private final List<Bitmap> icons = new ArrayList<>();
    private boolean clickable;

    public LabelOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LabelOptions addLabelTextInfo(LabelTextInfo text) {
        texts.add(text);
        return this;
    }

    public LabelOptions addIcon(Bitmap icon) {
        icons.add(icon);
        return this;
    }

    public LabelOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public List<LabelTextInfo> getLabelTextInfo() {
        return texts;
    }

    public List<Bitmap> getIcons() {
        return icons;
    }

    public boolean isClickable() {
        return clickable;
    }
}

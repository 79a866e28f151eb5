// Stand-in for the map SDK's LabelOptions (that part of the SDK is not in the tree): position and
// texts of a new label; the stand-in draws no icons.
package com.bratetor.android.zms.maps.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class LabelOptions {
    private LatLng position;
    private final List<LabelTextInfo> texts = new ArrayList<>();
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

    public boolean isClickable() {
        return clickable;
    }
}

// Stand-in for the map SDK's LabelTextInfo (that part of the SDK is not in the tree): one text of a
// label with its colour and size.
package com.bratetor.android.zms.maps.model;

public final class LabelTextInfo {
    private String text = "";
    private int textColor = 0xff000000;
    private int textSize = 12;

    public LabelTextInfo text(String text) {
        this.text = text;
        return this;
    }

    public LabelTextInfo textColor(int color) {
        textColor = color;
        return this;
    }

    public LabelTextInfo textSize(int size) {
        textSize = size;
        return this;
    }

    public String getText() {
        return text;
    }
}

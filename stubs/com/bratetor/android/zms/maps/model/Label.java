// Stand-in for the map SDK's Label (that part of the SDK is not in the tree): the app's handle on a
// text/icon label; every call goes to its LabelDelegate.
package com.bratetor.android.zms.maps.model;

import com.bratetor.android.zms.maps.model.delegate.LabelDelegate;

import java.util.List;

public final class Label {
    private final LabelDelegate delegate;

    public Label(LabelDelegate delegate) {
        this.delegate = delegate;
    }

    public List<LabelTextInfo> getLabelTextInfo() {
        return delegate.getLabels();
    }
}

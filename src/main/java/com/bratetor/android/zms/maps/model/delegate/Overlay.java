/*
 * Minimal contract shared by map overlays: removing one and asking whether it accepts clicks.
 */
package com.bratetor.android.zms.maps.model.delegate;

public interface Overlay {
    void remove();
    boolean isClickable();
}

// Stand-in for the map SDK's OnErrorOccurredCallback (that part of the SDK is not in the tree):
// told the renderer's status when initialising or drawing the map fails.
package com.bratetor.android.zms.maps;

public interface OnErrorOccurredCallback {
    void onErrorOccurred(int status);
}

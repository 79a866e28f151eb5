// Stand-in for the map SDK's Margins (that part of the SDK is not in the tree): the margins in
// pixels that the app gives a map control (compass, zoom buttons, scale bar).
package com.bratetor.android.zms.maps;

final class Margins {
    final int left, top, right, bottom;

    Margins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}

// Stand-in for the map SDK's LocationSource (that part of the SDK is not in the tree): what feeds
// location fixes to the map's my-location display.
package com.bratetor.android.zms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

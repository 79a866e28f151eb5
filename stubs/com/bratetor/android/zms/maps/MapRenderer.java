// Stand-in for the map SDK's native renderer handle (that part of the SDK is not in the tree).
// MapView only declares a field of it; the drawing work stands in JniBridge.
package com.bratetor.android.zms.maps;

final class MapRenderer {
}

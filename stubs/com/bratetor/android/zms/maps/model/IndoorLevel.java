// Stand-in for the map SDK's IndoorLevel (that part of the SDK is not in the tree): one floor of an
// indoor building. The stand-in shows no indoor maps, so no level is ever made.
package com.bratetor.android.zms.maps.model;

public final class IndoorLevel {
}

// Stand-in for the map SDK's BuildingInfo (that part of the SDK is not in the tree): an indoor
// building the renderer reports. The stand-in shows no indoor maps, so none is ever made.
package com.bratetor.android.zms.maps;

final class BuildingInfo {
}

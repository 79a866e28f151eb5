package app.location

/**
 * Data Class for finding the phone latlng, used by Custom LocationLiveData object
 */
data class LocationModel(val longitude : Double,
                         val latitude : Double) {

}

/*
 * Map helpers: a spherical destination-point calculation, builders for circle and marker options
 * that return null when required arguments are missing, drawable-to-bitmap conversion, and fixed
 * Japan bounds and a default location. Each function is stateless and independent of the others.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.bratetor.android.zms.maps.model.CircleOptions
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.LatLngBounds
import com.bratetor.android.zms.maps.model.MarkerOptions
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object MapUtils {

    private const val EARTH_RADIUS = 6371000.0

    /**
     * Returns null if any argument is null.
     */
    fun computeDestination(
        start: LatLng?, distanceInMeters: Double?, bearing: Double?
    ): LatLng? {
        // Uses the great-circle destination formula on a sphere; for example, from (0, 0) with
        // bearing 90 and 111195 m the angle is about 0.01745 rad, giving latitude 0 and longitude
        // about 1 degree.
        return if (start != null && distanceInMeters != null && bearing != null) {
            val bearingRad = Math.toRadians(bearing)

            val distRatio = distanceInMeters / EARTH_RADIUS
            val distRatioCosine = cos(distRatio)
            val distRatioSine = sin(distRatio)

            val sineCosBearing = cos(bearingRad) * distRatioSine
            val sineSinBearing = sin(bearingRad) * sin(distRatio)

            val startLatSin = sin(Math.toRadians(start.latitude))
            val startLatCos = cos(Math.toRadians(start.latitude))
            val endLatRads = asin(startLatSin * distRatioCosine + startLatCos * sineCosBearing)
            val endLonRad = Math.toRadians(start.longitude) +
                    atan2(sineSinBearing * startLatCos, distRatioCosine - startLatSin * sin(endLatRads))
            LatLng(Math.toDegrees(endLatRads), Math.toDegrees(endLonRad))
        } else {
            null
        }
    }

    fun createCircleOptions(
        latLng: LatLng?,
        radiusKm: Double, fillColor: Int?, strokeColor: Int?, strokeWidth: Float?, clickable: Boolean?, zIndex: Int?
    ): CircleOptions? {
        var circleOptions: CircleOptions? = null
        // Without fillColor or clickable no options are built, and every later call uses ?. so the
        // function returns null.
        if(fillColor != null && clickable != null) {
            circleOptions = CircleOptions()
                .center(latLng)
                .fillColor(fillColor)
                .radius(radiusKm * 1000)
                .visible(true)
                .clickable(clickable)
        }
        if(zIndex != null) circleOptions?.zIndex(zIndex) else circleOptions?.zIndex(0)
        // A missing stroke width forces width 0; strokeColor is applied only when a width is also
        // given.
        if(strokeWidth != null) {
            if(strokeColor != null) circleOptions?.strokeColor(strokeColor)
            circleOptions?.strokeWidth(strokeWidth)
        } else {
            circleOptions?.strokeWidth(0f)
        }
        return circleOptions
    }

    fun createMarkerOptions(
        latLng: LatLng?,
        bitmap: Bitmap?, anchorU: Float?, anchorV: Float?
    ): MarkerOptions? {
        var markerOptions: MarkerOptions? = null
        // Both anchors are required, while latLng and bitmap are passed on as given.
        if (anchorU != null && anchorV != null) {
            markerOptions = MarkerOptions()
                .position(latLng)
                .icon(bitmap)
                .anchor(anchorU, anchorV)
                .visible(true)

        }
        return markerOptions
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Drawables with no intrinsic size report 0 or less and get a 1 px side, so createBitmap
        // always receives a positive size.
        val width = if (drawable.intrinsicWidth <= 0) 1 else drawable.intrinsicWidth

        val height = if (drawable.intrinsicHeight <= 0) 1 else drawable.intrinsicHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // The bounds span the whole canvas, so the drawable is drawn scaled to the bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    val japanBounds: LatLngBounds
        get() = LatLngBounds.builder()
            .include(LatLng(24.0, 122.5))  // southwest corner
            .include(LatLng(46.0, 155.0))  // northeast corner
            .build()

    val defaultLocation: LatLng = LatLng(35.677618333, 139.770177778)
}

/*
 * Tags outgoing requests with a tracking marker and closes that marker when the call returns or
 * fails. A request is tagged only when httpCaptureMode is 1, it has no X-INSTANA-ANDROID header,
 * and its URL is neither ignored nor already tagged. The new marker is stored in the shared
 * markers map under its id, and that id is also written into the header. After proceed, the marker
 * gets the response, or on an exception it is finished with the error text; either way it then
 * leaves the map.
 */
package app.tracing

import app.chain.ListBase
import app.instana.InstanaAgent
import app.instana.InstanaLogger
import app.instana.InstanaUtils
import app.network2.HttpMarker
import app.upload.ContentFormatter
import app.upload.Interceptor
import app.util.HeaderUtils
import app.util.collections.ArrayUtils
import java.util.concurrent.ConcurrentHashMap

object InstanaOkHttp3Interceptor : Interceptor {

    /**
     * Shared by every call through this singleton; an entry lives from tagging until the response
     * or exception is handled.
     */
    val markers = ConcurrentHashMap<String, HttpMarker<*, *>>()

    override fun intercept(chain: ListBase): ContentFormatter {
        var request = chain.request
        var marker: HttpMarker<*, *>? = null

        // Any existing value, including one this interceptor added earlier, sends the request to
        // the ignored branch.
        val id: String? = request.headers["X-INSTANA-ANDROID"]
        val url = InstanaUtils.sanitizeUrl(request.url.toString())

        val httpCaptureMode = InstanaAgent.reportConfig?.httpCaptureMode == 1

        if (httpCaptureMode && id == null && !InstanaUtils.isIgnoredUrl(request.url.toString())) {
            if (InstanaUtils.isTagged(id) || InstanaUtils.isTaggedUrl(request.url.toString())) {
                InstanaLogger.debug("${url}Skipped already tagged OkHttp3 request with: `url` ")
            } else {
                // If this returns null, the elvis below logs a warning and the request goes out
                // untagged.
                marker =
                    InstanaAgent.startHttpMarker(
                        url,
                        InstanaUtils.normalizeHeaders(HeaderUtils.toMap(request.headers)),
                        2
                    )
                marker?.let {
                    var markerId = marker.id

                    InstanaLogger.debug("${url}Automatically marked OkHttp3 request with: `url` ")

                    markers[markerId] = marker
                    // Reassigned so that proceed sends the tagged copy and the catch block reads
                    // method and body from it.
                    request = request.newBuilder()
                        .header("X-INSTANA-ANDROID", markerId)
                        .build()
                } ?: InstanaLogger.warn(
                    "${url}Failed to automatically mark OkHttp3 request with: `url` "
                )
            }
        } else {
            InstanaLogger.debug("${url}Ignored OkHttp3 request with: `url` ")
        }
        try {
            val response: ContentFormatter = chain.proceed(request)
            InstanaLogger.debug("${url}Finishing OkHttp3 request with: `url` ")

            marker?.let {
                marker.onResponse(response)
                // The two-argument remove deletes the entry only if the id still maps to this
                // marker.
                markers.remove(marker.id, marker)
            }

            return response
        } catch (e: Exception) {
            InstanaLogger.debug("Finishing OkHttp3 request with: `url` $url, `error` " + e.message)

            marker?.let {
                // Markers with type code 3 skip finishing but are still removed from the map
                // below.
                if (marker.type.code != 3) {
                    val isAlreadyFinished =
                        ArrayUtils.contains(
                            arrayOf(
                                HttpMarker.State.ENDING,
                                HttpMarker.State.ENDED
                            ),
                            marker.state
                        )

                    if (!isAlreadyFinished) {
                        // The state is set to ENDING and the timer stopped before finish, so the
                        // state check above treats the marker as finished on any later pass.
                        marker.state = HttpMarker.State.ENDING
                        marker.timer.stop()

                        val requestMethod: String? = request.method
                        val requestBody = request.body
                        val requestSize: Long =
                            if (requestBody != null) requestBody.contentLength() else 0
                        marker.finish(
                            requestMethod,
                            null,
                            null,
                            null,
                            null,
                            e.toString(),
                            marker.metadata
                        )
                    } else {
                        InstanaLogger.warn("Can't finish HTTPMarker. HTTPMarker was already finished")
                    }
                }

                markers.remove(marker.id, marker)
            }

            throw e
        }
    }
}

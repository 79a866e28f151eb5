/*
 * Streams a file's bytes as an OkHttp request body, and reports the file's size as the content
 * length along with the given media type.
 */
package app.upload

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class FileRequestBody(val file: File, val mediaType: MediaType?) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Each call opens a new stream, and use closes it even if writing fails.
        val source = file.let { FileInputStream(it) }.source()
        source.use { source ->
            sink.writeAll(source)
        }
    }
}

// Stand-in for the map SDK's StreamSaver (that part of the SDK is not in the tree): writes a stream
// to a file.
package com.bratetor.android.zms.maps;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class StreamSaver {
    private StreamSaver() {
    }

    /** True once the whole stream is in the file; the stream is left open. */
    static boolean save(InputStream in, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

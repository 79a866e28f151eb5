// Stand-in for the map SDK's PathUtils (that part of the SDK is not in the tree): joins file paths.
package com.bratetor.android.zms.maps.util;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    public static String join(String dir, String name) {
        return new File(dir, name).getPath();
    }
}

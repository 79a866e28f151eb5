// Stand-in for the map SDK's FileUtils (that part of the SDK is not in the tree): copies a folder
// of the app's assets into its files folder, where the renderer reads fonts and map details.
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

final class FileUtils {
    private FileUtils() {
    }

    /** Files already there are kept unless overwrite is set; a missing asset folder copies nothing. */
    static void copyAssetDirectory(Context context, String dir, boolean overwrite) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(dir);
            if (names == null)
                return;
            for (String name : names) {
                String asset = dir + "/" + name;
                String[] children = assets.list(asset);
                if (children != null && children.length > 0) {
                    copyAssetDirectory(context, asset, overwrite);
                    continue;
                }
                File target = new File(context.getFilesDir(), asset);
                if (target.exists() && !overwrite)
                    continue;
                target.getParentFile().mkdirs();
                try (InputStream in = assets.open(asset)) {
                    StreamSaver.save(in, target.getPath());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

// Stand-in for the map SDK's MapInitializer (that part of the SDK is not in the tree): signs the
// app in to the map service before any map is shown. The map service can't be had, so the
// stand-in contacts nothing; it only refuses when the sign-in settings are missing.
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.text.TextUtils;

public final class MapInitializer {
    public static final int SUCCESS = 0;
    public static final int MISSING_SETTINGS = 1;

    private MapInitializer() {
    }

    /** SUCCESS (0) when the server domain, consumer key and secret are all given. */
    public static int initialize(Context context, String serverDomain, String consumerKey, String consumerSecret) {
        if (TextUtils.isEmpty(serverDomain) || TextUtils.isEmpty(consumerKey) || TextUtils.isEmpty(consumerSecret))
            return MISSING_SETTINGS;
        return SUCCESS;
    }
}

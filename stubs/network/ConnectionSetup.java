// Stand-in for the connection setup that the map SDK's ImageDownloader calls before connecting
// (that part is not in the tree): bounded connect and read times, so a download thread ends.
package network;

import java.net.URLConnection;

public final class ConnectionSetup {
    private ConnectionSetup() {
    }

    public static void apply(URLConnection connection) {
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
    }
}

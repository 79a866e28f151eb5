package app.network

/** Holds the ConnectApi that Retrofit created, for TokenAuthenticator's synchronous refresh. */
class ConnectApiHolder {
    var api: ConnectApi? = null
}

package com.jalnefen.suzukiconnect.global.jp.api

/**
 * The app's keys and endpoints. Each value is the setting `keys.<name>.<env>` (a JVM system
 * property, else the environment variable KEYS_<NAME>_<ENV>) that the start and the tests supply,
 * e.g. `-Dkeys.apiKey.PROD=<base URL of the server on this machine>`. An unset value is empty.
 */
object Keys {
    val instance: Keys get() = this

    private fun setting(name: String, env: String = "PROD"): String =
        System.getProperty("keys.$name.$env")
            ?: System.getenv("KEYS_${name.uppercase()}_$env") ?: ""

    fun apiKey(env: String) = setting("apiKey", env)
    fun clientID(env: String) = setting("clientID", env)
    fun clientSecret(env: String) = setting("clientSecret", env)
    fun systemStatusApiKey(env: String) = setting("systemStatusApiKey", env)
    fun id(env: String) = setting("id", env)
    fun key(env: String) = setting("key", env)
    fun faq(env: String) = setting("faq", env)
    fun instanaSDKKey() = setting("instanaSDKKey")
    fun instanaReportingURL() = setting("instanaReportingURL")
    fun zenrinServerDomain() = setting("zenrinServerDomain")
    fun zenrinConsumerKey() = setting("zenrinConsumerKey")
    fun zenrinConsumerSecret() = setting("zenrinConsumerSecret")
}

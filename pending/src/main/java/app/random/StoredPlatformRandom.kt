/*
 * Platform random whose backing Random is fetched from the holder on every access.
 */
package app.random

import java.util.Random

internal class StoredPlatformRandom : PlatformRandom() {

    private val implStorage = ThreadLocalHolder()

    override val implementation: Random
        get() = implStorage.get()
}

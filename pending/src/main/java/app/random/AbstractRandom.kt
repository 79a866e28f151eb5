/*
 * Abstract int source whose companion delegates every nextInt call to one instance built by the
 * default factory.
 */
package app.random

import app.exceptions.RandomFactory
import java.io.Serializable

abstract class AbstractRandom {

    abstract fun nextInt(): Int

    companion object Default : AbstractRandom(), Serializable {
        internal val instance: AbstractRandom = RandomFactory.defaultFactory.createRandom()

        override fun nextInt(): Int = instance.nextInt()
    }
}

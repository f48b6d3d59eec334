@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * The lint API-level check is suppressed, so ThreadLocalRandom must exist wherever this runs.
 */
@Suppress("NewApi")
internal class ThreadLocalRandomImpl : AbstractPlatformRandom() {
    /**
     * Fetched on every access rather than stored, because each ThreadLocalRandom instance belongs
     * to the thread that obtained it.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    /**
     * Returns a pseudo-random number between zero (inclusive) and the specified [until] value (exclusive).
     */
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    /**
     * Returns a pseudo-random number between the specified [from] (inclusive) and [until] (exclusive) values.
     */
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    /**
     * Returns a pseudo-random number between zero (inclusive) and the specified [until] value (exclusive).
     */
    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    /**
     * Returns a pseudo-random number between the specified [from] (inclusive) and [until] (exclusive) values.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}

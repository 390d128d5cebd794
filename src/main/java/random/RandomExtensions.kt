/*
 * A source of random numbers for pose states, and drawing from an interval.
 */
@file:JvmName("RandomExtensions")

package random

import kotlin.random.Random
import ranges.LongInterval

class RandomSource(internal val random: Random) {
    fun nextLong(bound: Long) = random.nextLong(bound)

    companion object {
        @JvmField
        val DEFAULT = RandomSource(Random.Default)
    }
}

fun RandomSource.nextLong(range: LongInterval) = random.nextLong(range.start, range.end)

/*
 * Shared random helpers: a float source and picking from a list, evenly or by weight.
 */
package app.util

import kotlin.random.Random

object Randoms {
    fun nextFloat() = Random.nextFloat()
}

object RandomPicker {
    fun <T> pick(items: List<T>): T = items.random()

    fun <T> pick(items: List<T>, weight: (T) -> Float): T {
        var r = Randoms.nextFloat() * items.sumOf { weight(it).toDouble() }
        for (item in items) {
            r -= weight(item)
            if (r < 0) return item
        }
        return items.last()
    }
}

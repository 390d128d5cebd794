/*
 * Maps a value from one range onto another, clamped to the target range.
 */
package util

fun mapRange(value: Float, fromStart: Float, fromEnd: Float, toStart: Float, toEnd: Float): Float {
    val t = ((value - fromStart) / (fromEnd - fromStart)).coerceIn(0f, 1f)
    return toStart + (toEnd - toStart) * t
}

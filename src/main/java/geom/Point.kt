/*
 * A 2D point.
 */
package geom

class Point(@JvmField var x: Float, @JvmField var y: Float) {
    fun toArray(): FloatArray = floatArrayOf(x, y)
}

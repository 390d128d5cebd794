/*
 * Colour transforms: red, green, blue and alpha multipliers.
 */
package color

object ColorTransforms {
    /** Makes the transform paint in an RGB colour at an alpha. */
    @JvmStatic
    fun setColor(transform: FloatArray, color: Int, alpha: Float) {
        transform[0] = (color shr 16 and 0xff) / 255f
        transform[1] = (color shr 8 and 0xff) / 255f
        transform[2] = (color and 0xff) / 255f
        transform[3] = alpha
    }
}

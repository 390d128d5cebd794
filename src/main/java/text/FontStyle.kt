/*
 * A font style: its size in pixels.
 */
package text

class FontStyle(@JvmField val size: Float)

/*
 * An axis-aligned rectangle.
 */
package rs.lib.mp.pixi

/**
 * Immutable, with its four values as Java fields.
 */
class Rectangle(@JvmField val x: Float, @JvmField val y: Float, @JvmField val width: Float, @JvmField val height: Float)

/*
 * Tweens of display node properties.
 */
package motion

import animation.Tween
import rs.lib.mp.pixi.DisplayNode

fun createYTween(node: DisplayNode): Tween = Tween({ node.y }, { node.y = it })

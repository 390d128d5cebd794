/*
 * An actor on screen (x is its screen position) with its depth, direction and current track, and
 * the scene container that holds actors, numbered spots and tags.
 */
package scene

import geom.Point
import java.util.function.Consumer
import rs.lib.mp.pixi.Container

open class Actor : Container() {
    var screenX: Float
        get() = x
        set(value) { x = value }
    var worldZ = 0f
    var direction = 0
    var isMovable = true
    var track: String? = null
    var onPlay: Consumer<String>? = null

    fun play(name: String) {
        track = name
        onPlay?.accept(name)
    }

    companion object {
        const val CLIP_MS = 500L // every placeholder clip and track
    }
}

class Spot(val position: Point)

class Scene : Container() {
    val spots = HashMap<Int, Spot>()
    val tags = HashSet<String>()

    fun getSpot(id: Int) = spots.getValue(id)

    fun has(tag: String) = tag in tags
}

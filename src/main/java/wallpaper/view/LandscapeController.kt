/*
 * Controls the landscape in the nest: which landscape shows, its model, and taps on it; a tap on
 * the alarm clock fires the alarm click.
 */
package wallpaper.view

import geom.Point
import model.LandscapeModel
import scene.Landscape
import scene.LandscapeNest
import yo.wallpaper.Wallpaper

class LandscapeController(
    val engine: Wallpaper.WallpaperEngine,
    private val nest: LandscapeNest,
    private val model: LandscapeModel
) {
    private val alarmClick = AlarmClick()

    fun getAlarmClick(): AlarmClick = alarmClick

    fun getModel(): LandscapeModel = model

    fun getLandscapeNest(): LandscapeNest = nest

    fun getView(): LandscapeNest = nest

    fun setLandscape(landscape: Landscape) {
        nest.setLandscape(landscape)
    }

    /** A tap at a point of the stage. */
    fun onTap(x: Float, y: Float) {
        val clock = nest.getLandscape()?.getAlarmClock() ?: return
        val local = clock.globalToLocal(Point(x, y), Point(0f, 0f))
        if (local.x >= 0 && local.y >= 0 && local.x < clock.getWidth() && local.y < clock.getHeight()) alarmClick.fire()
    }

    fun dispose() {
        alarmClick.setHandler(null)
    }

    class AlarmClick {
        private var handler: (() -> Unit)? = null

        fun setHandler(handler: (() -> Unit)?) {
            this.handler = handler
        }

        fun fire() {
            handler?.invoke()
        }
    }
}

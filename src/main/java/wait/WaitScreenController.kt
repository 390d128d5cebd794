/*
 * Shows a plain screen over the whole stage until the content is ready.
 */
package wait

import gl.GlRenderer
import rs.lib.mp.pixi.Quad

class WaitScreenController(renderer: GlRenderer) {
    private val screen = Quad()
    var name: String = ""
        set(value) {
            field = value
            screen.name = "wait_screen:$value"
        }

    init {
        val stage = renderer.getStage()
        screen.setSize(stage.getPixelWidth().toFloat(), stage.getPixelHeight().toFloat())
        stage.addChild(screen)
    }

    fun hide() {
        screen.isVisible = false
    }

    fun dispose() {
        screen.dispose()
    }
}

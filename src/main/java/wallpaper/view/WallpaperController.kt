/*
 * Manages the wallpaper stage on a GL renderer. start builds the screen, puts it at the bottom of
 * the stage, initializes the landscape and keeps the screen sized to the stage through a resize
 * listener. destroy undoes this and always releases the renderer last. createWaitScreen must run
 * before destroy whenever the renderer is initialized, because destroy disposes the wait screen
 * controller then.
 */
package wallpaper.view

import gl.GlRenderer

import host.HostFlags

import rs.core.event.EventListener
import rs.lib.mp.pixi.Stage

import scene.Landscape

import wait.WaitScreenController

import yo.wallpaper.Wallpaper

class WallpaperController(
    val engine: Wallpaper.WallpaperEngine,
    val renderer: GlRenderer
) {
    lateinit var screen: BaseWallpaperScreen
    lateinit var waitScreenController: WaitScreenController
    val stage: Stage
        get() = renderer.getStage()

    private var started = false


    private fun updateScreenSize() {
        screen.setSize(stage.getPixelWidth(), stage.getPixelHeight())
        screen.updateLayout()
    }

    /**
     * Disposes the screen and releases the renderer.
     */
    fun destroy() {
        // The stage and its modal are touched only when the renderer is initialized.
        if (renderer.isInitialized()) {
            val dialog = stage.getUiManager().getModal()
            dialog?.close()
            waitScreenController.dispose()
        }
        // The started flag guards the lateinit screen, which start assigns.
        if (started) {
            screen.dispose()
            stage.onResize.remove(stageListener)
        }
        renderer.release()
    }


    fun start(landscape: Landscape) {
        started = true

        val screen: BaseWallpaperScreen = if (HostFlags.useSimpleScreen()) {
            SimpleWallpaperScreen(engine)
        } else {
            WallpaperViewController(engine)
        }
        this.screen = screen
        // Added at index 0 so it sits under the other stage children, and added before
        // initLandscape, which requires getStage.
        stage.addChildAt(screen, 0)
        screen.initLandscape(landscape)
        updateScreenSize()
        stage.onResize.add(stageListener)

    }

    fun createWaitScreen() {
        val controller = WaitScreenController(renderer).apply {
            this.name = "Wallpaper"
        }
        waitScreenController = controller
    }

    private val stageListener = EventListener<Any?> { updateScreenSize() }
}

/*
 * Lays out the wallpaper. The optional inspector panel and the landscape panel stack down from a
 * top offset, and the landscape nest fills the stage. The mirror, top cover, dark glass and debug
 * monitor are attached, sized or hidden on every pass from the current settings. clipOffset ties
 * together the mirror height, the nest's bottom padding and the upward shift of the landscape.
 * Each pass ends by flushing the main queue and requesting a GL render.
 */
package wallpaper.view

import base.Logger

import color.ColorTransforms

import display.ScreenInfo

import rs.core.thread.Threads
import rs.lib.mp.pixi.Rectangle
import rs.lib.mp.pixi.setChildAttached

import settings.WallpaperSettings

import yo.lib.mp.model.options.DebugOptions
import yo.wallpaper.Wallpaper

class WallpaperViewController(engine: Wallpaper.WallpaperEngine) : BaseWallpaperScreen(engine) {
    private lateinit var inspectorController: InspectorController
    override fun createInspector() {
        inspectorController = InspectorController(engine.getInspectorModel())
    }

    override
    fun doLayout() {
        // Layout can be requested before initLandscape finishes, when the lateinit members are
        // still unset.
        if (!isLandscapeReady()) return
        var panelY = 0f
        val controller = engine.getController()
        val stage = controller.stage
        val scale = stage.getUiManager().getScale()

        // At scale 2: panelY starts at 180, the right margin is 20 and the vertical gap is 5.
        panelY += 90 * scale
        val margin = 10 * scale
        val gap = 2.5f * scale

        val showInspector = WallpaperSettings.inspector.isVisible()
        val background = inspectorController.getBackground()
        // The first time the inspector is shown, the panel is created and added to the HUD; later
        // passes reuse it. With width 1080 and a 300-wide panel at scale 2, x = floor(1080 - 20 -
        // 300) = 760.
        if (showInspector && background == null) {
            val panel = inspectorController.createBackground()
            hud.addChild(panel)
            panel.setVisible(true)
            panel.validate()
            panel.setX(Math.floor((getWidth() - margin - panel.getWidth()).toDouble()).toFloat())
            panel.setY(Math.floor(panelY.toDouble()).toFloat())
            panelY += panel.getHeight() + gap
        } else {
            if (background != null) {
                background.setVisible(showInspector)
                if (showInspector) {
                    background.validate()
                    background.setX(Math.floor((getWidth() - margin - background.getWidth()).toDouble()).toFloat())
                    background.setY(Math.floor(panelY.toDouble()).toFloat())
                    panelY += background.getHeight() + gap
                }
            }
        }

        landscapePanel.validate()
        // Centred horizontally and truncated to a whole pixel.
        landscapePanel.setX((getWidth() / 2 - landscapePanel.getWidth() / 2).toInt().toFloat())
        landscapePanel.setY(panelY)

        if (selectionIndicator.isVisible()) {
            selectionIndicator.validate()
            selectionIndicator.setX(Math.floor((getWidth() / 2 - selectionIndicator.getWidth() / 2).toDouble()).toFloat())
            selectionIndicator.setY(Math.floor((getHeight() / 2 - selectionIndicator.getHeight() / 2).toDouble()).toFloat())
        }


        val stageWidth = stage.getPixelWidth()
        val stageHeight = stage.getPixelHeight()
        // With a zero-sized stage the HUD panels are already placed, but the nest, mirror, covers
        // and monitor are left as they were.
        if (stageWidth == 0 || stageHeight == 0) {
            Logger.warn("WallpaperViewController.doLayout(), stage.width=$stageWidth, stage.height=$stageHeight")
            return
        }
        // The top cover and the dark glass never show together.
        val showTopCover = WallpaperSettings.isTopCoverEnabled() && !WallpaperSettings.isDarkGlassEnabled()
        val cover = topCover
        setChildAttached(this, cover, showTopCover)
        if (showTopCover) {
            ColorTransforms.setColor(cover.requestColorTransform(), 0, 1f)
            cover.applyColorTransform()
            val topCoverHeight = (82 * scale).toInt()
            cover.setPixelSize(stageWidth, topCoverHeight)
        }
        val nest = controller.screen.landscapeController.getLandscapeNest()
        nest.setSize(stageWidth.toFloat(), stageHeight.toFloat())
        val landscape = nest.getLandscape()
        // The mirror is never shown for the sky or ocean landscapes.
        val showMirror = WallpaperSettings.mirror.isEnabled() && !isSkyOrOceanLandscape(landscape)

        setChildAttached(landscapeContainer, mirror, showMirror)
        // Without a shown mirror, nothing is reserved for it.
        clipOffset = 0
        if (landscape.getViewInfo().supportsMirror) {
            val vHeight = nest.getLandscape().getLandHeight()
            if (showMirror) {
                // For example, ScreenInfo.getSize() of 1000 gives 750, or 0 while inactive.
                clipOffset = computeClipOffset()

                // For this one landscape, clipOffset is capped at the land height minus the nest
                // height.
                if (landscape.requireInfo().id == "com.yowindow.village2") {
                    val maxClip = (vHeight - nest.getHeight()).toInt()
                    clipOffset = Math.min(maxClip, clipOffset)
                }
            }
            // The nest is clipped at the land height, and the mirror starts at that line with a
            // height of clipOffset.
            nest.setClipRect(Rectangle(0f, 0f, nest.getWidth(), vHeight))
            mirror.setVisible(showMirror)
            if (showMirror) {
                mirror.setX(0f)
                mirror.setY(vHeight)
                mirror.setSize(getWidth(), clipOffset.toFloat())
                mirror.setReflectionOffset(nest.getHeight() - clipOffset)
            }
        }

        // The nest reserves clipOffset plus 50 scaled pixels at its bottom.
        nest.getContext().setBottomPadding(clipOffset + scale * 50)
        // While active, the landscape moves up by clipOffset; inactive returns it to 0, animated
        // by setOffsetY.
        setOffsetY(if (inactive) 0f else (-clipOffset).toFloat())

        val isDarkGlassEnabled = WallpaperSettings.isDarkGlassEnabled()
        val showDarkGlass = isDarkGlassEnabled && !this.inactive
        if (showDarkGlass) {
            val glass = darkGlass
            glass.setSize(stageWidth.toFloat(), stageHeight.toFloat())
            updateDarkGlassAlpha(glass)
        }
        // Uses darkGlassField so the glass is not created just to be detached.
        setChildAttached(landscapeContainer, darkGlassField, showDarkGlass)

        val showNanoMonitor = DebugOptions.isNanoMonitorVisible()
        val monitor = nanoMonitor
        // The monitor is added only once, on the first pass where it is enabled.
        if (showNanoMonitor && monitor.parent == null) {
            addChild(monitor)
        }
        monitor.setVisible(showNanoMonitor)
        if (showNanoMonitor) {
            monitor.validate()
            monitor.setX(0f)
            monitor.setY((stageHeight / 2).toFloat())
        }
        Threads.getMainController().getQueue().flush()
        engine.getGlView().requestRender()
    }

    private fun computeClipOffset(): Int {
        // Gives 75% of the screen size, truncated, or 0 while inactive.
        val h = (ScreenInfo.getSize() * 0.75f).toInt()
        return if (inactive) 0 else h
    }

}

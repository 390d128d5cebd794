/*
 * The wallpaper screen of a low-RAM device: the landscape fills the stage under its panel, with
 * no inspector, mirror or covers.
 */
package wallpaper.view

import yo.wallpaper.Wallpaper

class SimpleWallpaperScreen(engine: Wallpaper.WallpaperEngine) : BaseWallpaperScreen(engine) {
    override fun createInspector() {
    }

    override fun doLayout() {
        if (!isLandscapeReady()) return
        val stage = requireStage()
        landscapeController.getLandscapeNest().setSize(stage.getPixelWidth().toFloat(), stage.getPixelHeight().toFloat())
        landscapePanel.validate()
        landscapePanel.setX((getWidth() / 2 - landscapePanel.getWidth() / 2).toInt().toFloat())
        landscapePanel.setY(90 * stage.getUiManager().getScale())
    }
}

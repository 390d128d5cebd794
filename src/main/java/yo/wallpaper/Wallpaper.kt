/*
 * The live wallpaper service. Its engine creates the renderer and the wallpaper controller; once
 * the surface has a size it shows the wait screen, starts the default landscape, names it in
 * AppState and runs the purge check. New surface sizes resize the stage, changed settings lay
 * the screen out again, and a tap reaches the landscape.
 */
package yo.wallpaper

import android.app.WallpaperManager
import android.content.SharedPreferences
import android.os.Bundle
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.purge.AppState
import app.purge.PurgeScheduler
import base.AppPreferences
import gl.GlRenderer
import gl.GlView
import inspector.InspectorModel
import model.LandscapeModel
import scene.Landscape
import wallpaper.view.WallpaperController
import yo.lib.mp.model.YoModel
import yo.lib.mp.model.landscape.LandscapeInfo
import yo.lib.mp.model.landscape.LandscapeInfoCollection

class Wallpaper : WallpaperService() {
    override fun onCreateEngine(): Engine = WallpaperEngine()

    /**
     * Android calls onCreate on the engine before any other callback, which fills the lateinit
     * renderer, view and controller that every later callback uses.
     */
    inner class WallpaperEngine : Engine() {
        private val landscapeModel = LandscapeModel()
        private val inspectorModel = InspectorModel()
        private lateinit var renderer: GlRenderer
        private lateinit var glView: GlView
        private lateinit var controller: WallpaperController
        // Set only in start, so the setup runs once, and taps that arrive before it are ignored.
        private var started = false
        // Any preference change, whatever its key, triggers a new layout of the screen; the
        // listener is registered in start and removed in onDestroy.
        private val settingsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> controller.screen.invalidateLayout() }

        fun getLandscapeModel() = landscapeModel

        fun getInspectorModel() = inspectorModel

        fun getController() = controller

        fun getGlView() = glView

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // The renderer gets the display density so it can scale to the screen.
            renderer = GlRenderer(resources.displayMetrics.density)
            glView = GlView(renderer)
            controller = WallpaperController(this, renderer)
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            // Every surface change resizes the renderer, but only the first one starts the
            // wallpaper.
            renderer.setSize(width, height)
            if (!started) start()
        }

        // The default landscape id comes from preferences, so it is "village" when none is set;
        // its info is stored in the collection before the landscape is built from it, and the wait
        // screen is hidden once start returns.
        private fun start() {
            started = true
            controller.createWaitScreen()
            val info = LandscapeInfo(YoModel.landscapeManager.defaultLandscapeId)
            LandscapeInfoCollection.put(info)
            controller.start(Landscape(info))
            controller.waitScreenController.hide()
            AppState.controller = controller.screen.landscapeController
            AppPreferences.get().prefs.registerOnSharedPreferenceChangeListener(settingsListener)
            // The purge runs here on the first start, and PurgeSchedulerTest expects it to act
            // only once the stored next purge time has passed.
            PurgeScheduler().runPurgeIfDue()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // Rendering pauses while the wallpaper is hidden, and the landscape model refreshes
            // each time it becomes visible again.
            renderer.setPaused(!visible)
            if (visible) landscapeModel.update()
        }

        // Only tap commands after start are handled, at the tap's integer coordinates; the result
        // is always null.
        override fun onCommand(action: String?, x: Int, y: Int, z: Int, extras: Bundle?, resultRequested: Boolean): Bundle? {
            if (started && action == WallpaperManager.COMMAND_TAP) controller.screen.landscapeController.onTap(x.toFloat(), y.toFloat())
            return null
        }

        override fun onDestroy() {
            // The listener is removed before the controller is destroyed, so a later preference
            // change cannot relayout a destroyed screen.
            AppPreferences.get().prefs.unregisterOnSharedPreferenceChangeListener(settingsListener)
            controller.destroy()
            super.onDestroy()
        }
    }
}

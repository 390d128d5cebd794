/*
 * The live wallpaper, run through its service: start, layout, settings, taps and destroy.
 */
package yo.wallpaper

import android.app.ActivityManager
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.purge.AppState
import base.AppPreferences
import controls.CoverBox
import display.ScreenInfo
import geom.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reflection.Mirror
import java.time.Duration
import testing.idle
import testing.startWallpaper
import rs.lib.mp.pixi.Container
import rs.lib.mp.pixi.Quad
import util.mapRange
import wallpaper.view.SimpleWallpaperScreen
import widgets.InspectorPanel
import yo.core.options.GeneralOptions
import yo.host.ui.alarm.AlarmListActivity

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    /**
     * commit writes the preference synchronously, and idle then runs the main-looper work, so the
     * wallpaper has reacted before the next assertion.
     */
    private fun set(key: String, on: Boolean) {
        AppPreferences.get().prefs.edit().putBoolean(key, on).commit()
        idle()
    }

    @Test
    fun startLaysOutTheStageAndDestroyCleansUp() {
        // startWallpaper lays the wallpaper out at 1080x1920, the size that the first assertions
        // expect.
        val engine = startWallpaper()
        val stage = engine.getController().stage
        val screen = engine.getController().screen
        // The UI scale multiplies the fixed offsets checked below. For example, with a scale of 2
        // the panel sits at y 180.
        val scale = stage.getUiManager().getScale()
        val nest = screen.landscapeController.getLandscapeNest()
        val panel = (screen.getChildByName("hud") as Container).getChildByName("landscape_panel")!!
        assertSame(screen, stage.getChildren()[0])
        // The landscape nest sits two levels under the screen, inside a container that the mirror
        // test below shifts.
        assertSame(screen, nest.parent!!.parent)
        assertEquals(listOf(1080f, 1920f), listOf(nest.width, nest.height))
        assertEquals(90 * scale, panel.y)
        // The panel is centred horizontally and cut to whole pixels. For example, a width of 301
        // gives (1080 - 301) / 2 = 389.5, which becomes 389.
        assertEquals(((1080 - panel.width) / 2).toInt().toFloat(), panel.x)
        assertNotNull(stage.getChildByName("wait_screen:Wallpaper"))
        assertSame(screen.landscapeController, AppState.controller)
        assertEquals("village", AppState.controller.getView().getLandscape().getId())
        // Starting the wallpaper must set a purge time.
        assertTrue(GeneralOptions.nextPurgeTime > 0)

        // A resize to 800x600 must reach the nest and the screen width, without a restart.
        engine.onSurfaceChanged(engine.surfaceHolder, PixelFormat.RGBA_8888, 800, 600)
        assertEquals(listOf(800f, 600f, 800f), listOf(nest.width, nest.height, screen.width))

        // Destroy must dispose the screen, remove the listeners it added to the nest, the
        // landscape model and the stage, and release the renderer.
        engine.onDestroy()
        assertTrue(screen.isDisposed)
        assertFalse(nest.onLandscapeChanged.hasListeners())
        assertFalse(engine.getLandscapeModel().onChange.hasListeners() || stage.onResize.hasListeners())
        assertFalse(engine.getController().renderer.isInitialized())
    }

    @Test
    fun settingsShowTheInspectorMirrorAndCovers() {
        val engine = startWallpaper()
        val screen = engine.getController().screen
        val scale = engine.getController().stage.getUiManager().getScale()
        val nest = screen.landscapeController.getLandscapeNest()
        val container = nest.parent!!
        set("wallpaper.inspector", true)
        val hud = screen.getChildByName("hud") as Container
        val inspector = hud.getChildByName("background") as InspectorPanel
        // The inspector is right-aligned with a margin of 10 * scale, then floored. For example,
        // with a scale of 2 and a width of 300, floor(1080 - 20 - 300) = 760.
        assertEquals(Math.floor(1080.0 - 10 * scale - inspector.width).toFloat(), inspector.x)
        // While the inspector shows, the landscape panel moves below it, with a gap of 2.5 *
        // scale.
        assertEquals(90 * scale + inspector.height + 2.5f * scale, hud.getChildByName("landscape_panel")!!.y)
        set("wallpaper.inspector", false)
        // Turning the inspector off hides the same instance instead of removing or replacing it.
        assertSame(inspector, hud.getChildByName("background"))
        assertFalse(inspector.isVisible)

        set("wallpaper.mirror", true)
        val mirror = container.getChildByName("mirror") as Mirror
        // The clip is 75% of the screen size, cut to an integer. The mirror takes that height, and
        // the container is shifted up by the same amount.
        val clip = (ScreenInfo.getSize() * 0.75f).toInt().toFloat()
        assertEquals(listOf(nest.getLandscape().getLandHeight(), clip, -clip), listOf(mirror.y, mirror.height, container.y))
        set("wallpaper.mirror", false)
        assertNull(mirror.parent)
        // The container's return to 0 is only checked after 300 ms of main-looper time, so the
        // shift back is not immediate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(0f, container.y)

        set("wallpaper.dark_glass", true)
        val glass = container.getChildByName("darkGlass") as Quad
        // The glass alpha follows the sun elevation, with 3 to 5 degrees mapped to 0 to 1. So at 4
        // degrees the alpha is 0.5, and below 3 degrees it is 0.
        val elevation = engine.getLandscapeModel().getAstro().getSunState().elevation.degrees.toFloat()
        assertEquals(listOf(1080f, 1920f, mapRange(elevation, 3f, 5f, 0f, 1f)), listOf(glass.width, glass.height, glass.alpha))
        set("wallpaper.top_cover", true)
        // While the dark glass is on, the top cover does not appear. It appears only once the
        // glass is turned off, with a height of 82 * scale cut to an integer.
        assertNull(screen.getChildByName("top_cover"))
        set("wallpaper.dark_glass", false)
        assertEquals((82 * scale).toInt().toFloat(), (screen.getChildByName("top_cover") as CoverBox).height)
        assertNull(glass.parent)
    }

    @Test
    fun aTapOnTheAlarmClockOpensTheAlarmList() {
        val engine = startWallpaper()
        val clock = engine.getController().screen.landscapeController.getLandscapeNest().getLandscape().getAlarmClock()
        // These are the clock's local coordinates of the global origin. Under a pure translation,
        // a tap at 1 minus them lands at local (1, 1), just inside the clock.
        val origin = clock.globalToLocal(Point(0f, 0f), Point(0f, 0f))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        engine.onCommand(WallpaperManager.COMMAND_TAP, 1 - origin.x.toInt(), 1 - origin.y.toInt(), 0, null, false)
        idle()
        val intent = app.nextStartedActivity
        assertEquals(AlarmListActivity::class.java.name, intent.component!!.className)
        // A service context can only start an activity in a new task, so the NEW_TASK bit must be
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // A tap at the global origin misses the clock, so no activity may start.
        engine.onCommand(WallpaperManager.COMMAND_TAP, 0, 0, 0, null, false)
        idle()
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun aLowRamDeviceGetsTheSimpleScreen() {
        val context = RuntimeEnvironment.getApplication()
        // The low-RAM flag must be set before startWallpaper, because the screen type is chosen
        // when the wallpaper starts.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setIsLowRamDevice(true)
        assertTrue(startWallpaper().getController().screen is SimpleWallpaperScreen)
    }
}

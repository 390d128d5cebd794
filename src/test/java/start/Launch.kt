/*
 * Starts one component under Robolectric the way Android would and prints what it shows:
 * -Dlaunch=<activity class> [-Dextras=key=value,...], -Dlaunch=wallpaper [-Dsize=WxH], or
 * -Dlaunch=characters. Run by the README's start command, not by the test suite.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.PixelFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rs.lib.mp.pixi.Container
import rs.lib.mp.pixi.DisplayNode
import testing.awaitFragment
import testing.idle
import testing.startWallpaper

/**
 * The Robolectric runner gives this test an Android runtime, so activities and the wallpaper
 * service can be built without a device.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun launch() {
        // Without -Dlaunch the units settings activity is the target. Any value other than
        // "characters" or "wallpaper" is taken as an activity class name.
        when (val target = System.getProperty("launch", "yo.ui.settings.UnitsSettingsActivity")) {
            "characters" -> CharactersExample.main(arrayOf())
            "wallpaper" -> {
                val engine = startWallpaper()
                // The size is split on "x" into two ints, for example "1080x1920" gives 1080 and
                // 1920. A value with no "x" fails the destructuring, and a part that is not a
                // number fails toInt.
                val (width, height) = System.getProperty("size", "1080x1920").split("x").map { it.toInt() }
                // startWallpaper has already laid out the wallpaper at 1080x1920. This resizes it
                // to the requested size, and idle runs the posted work before the stage is
                // printed.
                engine.onSurfaceChanged(engine.surfaceHolder, PixelFormat.RGBA_8888, width, height)
                idle()
                print(engine.getController().stage, "")
            }
            else -> {
                // asSubclass throws if the named class is not an Activity, so a mistyped target
                // fails before any intent is built.
                val type = Class.forName(target).asSubclass(Activity::class.java)
                val intent = Intent(RuntimeEnvironment.getApplication(), type)
                // An empty property splits into one empty string, which the filter drops, so no
                // extras are added.
                for (extra in System.getProperty("extras", "").split(",").filter { it.isNotEmpty() }) {
                    // A limit of 2 keeps any further "=" inside the value. An entry with no "="
                    // fails the destructuring.
                    val (key, value) = extra.split("=", limit = 2)
                    // Types are tried in this order: boolean, int, double, then string. So "3"
                    // goes in as Int 3, "3.5" as Double 3.5 and "yes" as a String.
                    when {
                        value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                        value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                        value.toDoubleOrNull() != null -> intent.putExtra(key, value.toDouble())
                        else -> intent.putExtra(key, value)
                    }
                }
                // setup drives the activity through create, start and resume before its views are
                // read.
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                // The returned fragment is ignored. The call is made to wait for the model and
                // idle the looper, so fragment views exist before printing.
                if (activity is androidx.fragment.app.FragmentActivity) awaitFragment(activity, 0)
                println("title: " + activity.title + if (activity.isFinishing) " (finished)" else "")
                print(activity.window.decorView)
            }
        }
    }

    /**
     * Text is printed depth-first in child order. Views that are not shown are skipped along with
     * their whole subtree, since isShown also needs every ancestor to be visible.
     */
    private fun print(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }

    /**
     * Each node gets one line with its name, or its class name when it has none, plus its position
     * and size. Children are indented two more spaces. Hidden nodes are marked, but their children
     * are still printed.
     */
    private fun print(node: DisplayNode, indent: String) {
        println("$indent${node.name ?: node.javaClass.simpleName} at ${node.x},${node.y} size ${node.width}x${node.height}" +
            if (node.isVisible) "" else " hidden")
        if (node is Container) for (child in node.getChildren()) print(child, indent + "  ")
    }
}

/*
 * Widget configuration screens: what each WidgetConfig shows, Done, and a missing widget id.
 */
package j9

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import base.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import yo.lib.mp.model.mp.R
import yo.widget.clock.ClockWidgetConfigurationActivity
import yo.widget.small.MiniWidgetConfigurationActivity

@RunWith(RobolectricTestRunner::class)
class WidgetConfigActivityTest {
    /**
     * Launches the screen for the given widget id and checks that the preview and resize views are
     * shown exactly as expected, then returns the activity for further steps.
     */
    private fun open(type: Class<out Activity>, widgetId: Int, preview: Boolean, resize: Boolean): Activity {
        val activity = Robolectric.buildActivity(type, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
        assertEquals(listOf(preview, resize), listOf(R.id.widget_preview, R.id.widget_resize).map { activity.findViewById<View>(it)!!.isShown })
        return activity
    }

    @Test
    fun previewAndResizeThenDoneStoresTheChoices() {
        // The clock screen shows both the preview and the resize option.
        val activity = open(ClockWidgetConfigurationActivity::class.java, 7, preview = true, resize = true)
        activity.findViewById<CheckBox>(R.id.widget_resize)!!.isChecked = true
        activity.findViewById<View>(R.id.widget_done)!!.performClick()
        val prefs = AppPreferences.get().prefs
        // Done stores kind 5 and the checked resize option under keys that contain the widget id.
        assertEquals(listOf<Any>(5, true), listOf(prefs.getInt("widget.7.kind", 0), prefs.getBoolean("widget.7.resize", false)))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A configuration screen must return RESULT_OK with the same widget id for the host to add
        // the widget.
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun resizeOnly() {
        // The mini screen shows the resize option but no preview; open does all the checking.
        open(MiniWidgetConfigurationActivity::class.java, 8, preview = false, resize = true)
    }

    @Test
    fun aMissingWidgetIdCancels() {
        // With no widget id extra, the screen finishes at once and returns RESULT_CANCELED.
        val activity = Robolectric.buildActivity(ClockWidgetConfigurationActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}

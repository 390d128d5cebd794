/*
 * The water line of the widget text parts: in the configuration preview over the cached weather
 * and the units in use, and the hidden branches and style change on a host.
 */
package app.widget

import E6.UnitsSettingsModel
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import app.widget.status.WaterStatusPart
import app.widget.water.WaterTextWidgetPart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.sql
import text.FontStyle
import text.TextField
import units.UnitSystem
import weather.WeatherData
import yo.lib.mp.model.mp.R
import yo.widget.clock.ClockWidgetConfigurationActivity

@RunWith(RobolectricTestRunner::class)
class WidgetPartsTest {
    /**
     * Opens the clock configuration screen for widget 3 and reads each child of the preview as
     * text, or as "hidden" when it is not shown.
     */
    private fun previewLines(): List<String> {
        val intent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3)
        val preview = Robolectric.buildActivity(ClockWidgetConfigurationActivity::class.java, intent).setup().get()
            .findViewById<ViewGroup>(R.id.widget_preview)!!
        return (0 until preview.childCount).map { preview.getChildAt(it) as TextView }
            .map { if (it.isShown) it.text.toString() else "hidden" }
    }

    @Test
    fun previewShowsWaterInTheUnitsInUse() {
        sql("INSERT INTO json_map VALUES (?, ?)", WeatherData.CURRENT_KEY, """{"temperature": 12, "water": 18.5}""")
        // A cached water reading of 18.5 °C rounds to 19 on both preview lines.
        assertEquals(listOf("Water 19°", "Water 19°"), previewLines())
        val items = UnitsSettingsModel().items
        items[0].value = 1
        // After the first units item is set to 1, the lines are expected to read 65, which is 18.5
        // °C in Fahrenheit (65.3) rounded.
        assertEquals(listOf("Water 65°", "Water 65°"), previewLines())
        items[1].value = 1
        // Setting the second units item to 1 hides both lines.
        assertEquals(listOf("hidden", "hidden"), previewLines())
    }

    @Test
    fun noWaterHidesTheLineAndStyleChangesReapply() {
        // A new WeatherData has no water reading, since hasWater is false and water is NaN.
        val host = WidgetHost(WeatherData(UnitSystem.current), FontStyle(14f))
        val status = TextField(host.fontStyle).apply { name = "[water]" }
        host.addChild(status)
        val statusPart = WaterStatusPart().apply { attach(host) }
        val textPart = WaterTextWidgetPart().apply { attach(host) }
        statusPart.update()
        textPart.update()
        // With no water, the status text is "?", and both the "[water]" field and the text line
        // are hidden.
        assertEquals(listOf("?", false, false), listOf(statusPart.text, status.isVisible, textPart.displayObject.isVisible))
        host.setTextColor(0xff336699.toInt())
        host.setTextAlpha(0.5f)
        val line = textPart.displayObject as TextField
        // The color and alpha set on the host must carry over to the line's multColor and alpha.
        assertEquals(listOf(0xff336699.toInt(), 0.5f), listOf(line.multColor, line.alpha))
    }
}

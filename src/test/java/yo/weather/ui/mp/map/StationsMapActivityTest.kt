/*
 * The stations map screen, with and without a location in its intent.
 */
package yo.weather.ui.mp.map

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import e9.MapIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.awaitFragment

@RunWith(RobolectricTestRunner::class)
class StationsMapActivityTest {
    /**
     * Every opening checks that the action bar shows the up button, then returns the fragment from
     * the map container.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(StationsMapActivity::class.java, intent).setup().get().let {
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, it.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        // The !! fails the test if no fragment appears after the model loads and the polling ends.
        awaitFragment(it, MapIds.mapContainerId)!!
    }

    @Test
    fun centresOnTheIntentsLocationOrNone() {
        // The latitude and longitude extras must reach the fragment's arguments and centre the
        // map.
        val centred = open(Intent().putExtra("latitude", 55.75).putExtra("longitude", 37.62))
        assertEquals(37.62, centred.arguments!!.getDouble("longitude"), 0.0)
        // The doubles print through string concatenation, so 55.75 and 37.62 appear exactly as
        // given.
        assertEquals("Map centred on 55.75, 37.62", (centred.view as TextView).text)
        val plain = open(Intent())
        // Without location extras, the fragment gets no arguments at all, and the map keeps its
        // plain "Map" text.
        assertNull(plain.arguments)
        assertEquals("Map", (plain.view as TextView).text)
    }
}

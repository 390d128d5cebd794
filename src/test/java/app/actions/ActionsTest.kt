/*
 * Action icons load from the app's resources; weather settings intents carry their arguments.
 */
package app.actions

import app.actions.icons.ActionIconMapper
import app.intents.WeatherSettingsIntents
import args.ScreenArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActionsTest {
    @Test
    fun eachActionHasAnIconAndOtherIdsThrow() {
        // Nine single-bit ids, from 1 up to 2^28; getDrawable must resolve each mapped resource id
        // to a drawable.
        for (action in listOf(1, 2, 16, 256, 4096, 65536, 1048576, 16777216, 268435456)) {
            assertNotNull(RuntimeEnvironment.getApplication().getDrawable(ActionIconMapper.getIconForAction(action)))
        }
        // 3 and 17 each combine two bits and 0 has no bit, so none of them maps to an icon and
        // each must throw IllegalArgumentException.
        for (action in listOf(3, 0, 17)) {
            assertThrows(IllegalArgumentException::class.java) { ActionIconMapper.getIconForAction(action) }
        }
    }

    @Test
    fun intentsCarryTheirArgumentsWithTheirTypes() {
        // The arguments mix a string, an int and a boolean, and each must come back from the
        // extras with its own type.
        val current = WeatherSettingsIntents.createCurrentWeatherSettingsIntent(ScreenArgs(mapOf("name" to "home", "count" to 3, "on" to true)))
        val extras = current.extras!!
        assertEquals("yo.lib.mp.ui.ACTION_CURRENT_WEATHER_SETTINGS", current.action)
        assertEquals(listOf<Any?>("home", 3, true), listOf(extras.getString("name"), extras.get("count"), extras.get("on")))
        // A null argument gives an intent with no extras bundle at all rather than an empty one.
        val forecast = WeatherSettingsIntents.createForecastWeatherSettingsIntent(null)
        assertEquals("yo.lib.mp.ui.ACTION_FORECAST_WEATHER_SETTINGS", forecast.action)
        assertNull(forecast.extras)
    }
}

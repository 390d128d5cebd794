/*
 * Action icons load from the app's resources; weather settings intents carry their arguments.
 */
package app.actions;

import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import app.actions.icons.ActionIconMapper;
import app.intents.WeatherSettingsIntents;

import args.ScreenArgs;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    @Test
    public void eachActionHasAnIconAndOtherIdsThrow() {
        for (int action : new int[]{1, 2, 16, 256, 4096, 65536, 1048576, 16777216, 268435456}) {
            assertNotNull(RuntimeEnvironment.getApplication().getDrawable(ActionIconMapper.getIconForAction(action)));
        }
        for (int action : new int[]{3, 0, 17}) {
            assertThrows(IllegalArgumentException.class, () -> ActionIconMapper.getIconForAction(action));
        }
    }

    @Test
    public void intentsCarryTheirArgumentsWithTheirTypes() {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("name", "home");
        values.put("count", 3);
        values.put("on", true);
        Intent current = WeatherSettingsIntents.createCurrentWeatherSettingsIntent(new ScreenArgs(values));
        Bundle extras = current.getExtras();
        assertEquals("yo.lib.mp.ui.ACTION_CURRENT_WEATHER_SETTINGS", current.getAction());
        assertEquals("home", extras.getString("name"));
        assertEquals(3, extras.get("count"));
        assertEquals(true, extras.get("on"));
        Intent forecast = WeatherSettingsIntents.createForecastWeatherSettingsIntent(null);
        assertEquals("yo.lib.mp.ui.ACTION_FORECAST_WEATHER_SETTINGS", forecast.getAction());
        assertNull(forecast.getExtras());
    }
}

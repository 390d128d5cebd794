/*
 * The water line of the widget text parts: through the configuration preview, and the hidden
 * branches and style change on a host.
 */
package app.widget;

import static org.junit.Assert.*;

import E6.UnitsSettingsModel;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver;
import app.widget.status.WaterStatusPart;
import app.widget.water.WaterTextWidgetPart;
import java.util.Properties;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import text.FontStyle;
import text.TextField;
import units.UnitSystem;
import weather.WeatherData;
import yo.lib.mp.model.YoModel;
import yo.lib.mp.model.mp.R;
import yo.widget.clock.ClockWidgetConfigurationActivity;

@RunWith(RobolectricTestRunner.class)
public class WidgetPartsTest {

    private static void assertPreview(String text) {
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3);
        ViewGroup preview = Robolectric.buildActivity(ClockWidgetConfigurationActivity.class, intent).setup().get()
                .findViewById(R.id.widget_preview);
        for (int i = 0; i < 2; i++) {
            assertEquals(text, ((TextView) preview.getChildAt(i)).getText().toString());
            assertTrue(preview.getChildAt(i).isShown());
        }
    }

    @Test
    public void previewShowsWaterInTheUnitsInUse() {
        YoModel.INSTANCE.getDatabase();
        String path = RuntimeEnvironment.getApplication().getDatabasePath("landscape.db").getPath();
        JdbcSqliteDriver driver = new JdbcSqliteDriver("jdbc:sqlite:" + path, new Properties());
        driver.execute(null, "INSERT OR REPLACE INTO json_map(id, json) VALUES (?, ?)", 2, statement -> {
            statement.bindString(0, WeatherData.CURRENT_KEY);
            statement.bindString(1, "{\"temperature\":12,\"water\":18.5}");
            return Unit.INSTANCE;
        });
        driver.close();
        assertPreview("Water 19°");
        new UnitsSettingsModel().items.get(0).setValue(1);
        assertPreview("Water 65°");
    }

    @Test
    public void hiddenLinesAndStyleChange() {
        WeatherData data = new WeatherData(new UnitSystem(UnitSystem.CELSIUS, false));
        data.hasWater = true;
        data.water = 18f;
        WidgetHost host = new WidgetHost(data, new FontStyle(14f));
        TextField status = new TextField(host.getFontStyle());
        status.setName("[water]");
        host.addChild(status);
        WaterStatusPart statusPart = new WaterStatusPart();
        statusPart.attach(host);
        WaterTextWidgetPart textPart = new WaterTextWidgetPart();
        textPart.attach(host);
        for (WeatherData weather : new WeatherData[]{data, new WeatherData(UnitSystem.getCurrent())}) {
            host.model.weather = weather;
            statusPart.update();
            textPart.update();
            assertEquals("?", status.getText());
            assertFalse(status.isVisible() || textPart.getDisplayObject().isVisible());
        }
        host.setTextColor(0xff336699);
        host.setTextAlpha(0.5f);
        TextField line = (TextField) textPart.getDisplayObject();
        assertEquals(0xff336699, line.getMultColor());
        assertEquals(0.5f, line.getAlpha(), 0);
    }
}

/*
 * Widget configuration screens: what each WidgetConfig shows, Done, and a missing widget id.
 */
package j9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.CheckBox;
import base.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import yo.lib.mp.model.mp.R;
import yo.widget.clock.ClockWidgetConfigurationActivity;
import yo.widget.small.MiniWidgetConfigurationActivity;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigActivityTest {

    private static Activity open(Class<? extends Activity> type, int widgetId) {
        return Robolectric.buildActivity(type, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
    }

    private static void assertShown(Activity activity, boolean preview, boolean resize) {
        assertEquals(preview, activity.findViewById(R.id.widget_preview).isShown());
        assertEquals(resize, activity.findViewById(R.id.widget_resize).isShown());
    }

    @Test
    public void previewAndResizeThenDone() {
        Activity activity = open(ClockWidgetConfigurationActivity.class, 7);
        assertShown(activity, true, true);
        ((CheckBox) activity.findViewById(R.id.widget_resize)).setChecked(true);
        activity.findViewById(R.id.widget_done).performClick();
        assertEquals(5, AppPreferences.get().prefs.getInt("widget.7.kind", 0));
        assertTrue(AppPreferences.get().prefs.getBoolean("widget.7.resize", false));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void resizeOnly() {
        Activity activity = open(MiniWidgetConfigurationActivity.class, 8);
        assertShown(activity, false, true);
    }

    @Test
    public void missingWidgetIdCancels() {
        Activity activity = Robolectric.buildActivity(ClockWidgetConfigurationActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

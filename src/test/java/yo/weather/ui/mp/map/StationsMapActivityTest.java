/*
 * The stations map screen, with and without a location in its intent.
 */
package yo.weather.ui.mp.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import e9.MapIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import yo.lib.mp.model.YoModel;

@RunWith(RobolectricTestRunner.class)
public class StationsMapActivityTest {

    private static Fragment open(Intent intent) throws Exception {
        StationsMapActivity activity = Robolectric.buildActivity(StationsMapActivity.class, intent).setup().get();
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        YoModel.buildAsyncAccess().join();
        Fragment fragment = null;
        for (int i = 0; i < 200 && fragment == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            fragment = activity.getSupportFragmentManager().findFragmentById(MapIds.mapContainerId);
        }
        return fragment;
    }

    @Test
    public void centresOnTheIntentsLocationOrNone() throws Exception {
        Fragment fragment = open(new Intent().putExtra("latitude", 55.75).putExtra("longitude", 37.62));
        assertEquals(37.62, fragment.getArguments().getDouble("longitude"), 0);
        assertEquals("Map centred on 55.75, 37.62", ((TextView) fragment.getView()).getText());

        fragment = open(new Intent());
        assertNull(fragment.getArguments());
        assertEquals("Map", ((TextView) fragment.getView()).getText());
    }
}

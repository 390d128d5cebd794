/*
 * The units settings screen: its items under the settings theme, and choosing Fahrenheit.
 */
package yo.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import E6.UnitsSettingsModel;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import units.UnitSystem;
import yo.lib.mp.model.YoModel;

@RunWith(RobolectricTestRunner.class)
public class UnitsSettingsActivityTest {

    @Test
    public void showsItemsUnderThemeAndStoresChoice() throws Exception {
        UnitsSettingsActivity activity = Robolectric.buildActivity(UnitsSettingsActivity.class).setup().get();
        YoModel.buildAsyncAccess().join();
        Fragment fragment = null;
        for (int i = 0; i < 200 && fragment == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        ViewGroup list = (ViewGroup) fragment.getView();
        assertEquals(0x7f170015, ((ContextThemeWrapper) list.getContext()).getThemeResId());
        RadioGroup unit = (RadioGroup) list.getChildAt(1);
        RadioGroup water = (RadioGroup) list.getChildAt(3);
        assertEquals("Celsius", ((RadioButton) unit.getChildAt(0)).getText());
        assertEquals("Fahrenheit", ((RadioButton) unit.getChildAt(1)).getText());
        assertEquals("Hidden", ((RadioButton) water.getChildAt(1)).getText());
        assertEquals(unit.getChildAt(0).getId(), unit.getCheckedRadioButtonId());

        unit.getChildAt(1).performClick();
        assertEquals(1, new UnitsSettingsModel().items.get(0).getValue());
        assertEquals(UnitSystem.FAHRENHEIT, UnitSystem.getCurrent().getTemperatureUnit());
    }
}

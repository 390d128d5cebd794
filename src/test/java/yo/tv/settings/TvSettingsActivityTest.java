/*
 * The TV settings screen: its guided actions, choosing a sub-action, the two Back branches and
 * the unsupported restore.
 */
package yo.tv.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import Q8.TvSettingsFragment;
import android.os.Bundle;
import android.os.Looper;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import units.UnitSystem;

@RunWith(RobolectricTestRunner.class)
public class TvSettingsActivityTest {

    @Test
    public void choicesAreSubActionsAndBackCollapsesThenFinishes() {
        TvSettingsActivity activity = Robolectric.buildActivity(TvSettingsActivity.class).setup().get();
        TvSettingsFragment fragment = (TvSettingsFragment) GuidedStepSupportFragment
                .getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        List<GuidedAction> actions = fragment.getActions();
        List<GuidedAction> units = actions.get(0).getSubActions();
        assertEquals("Celsius", units.get(0).getTitle());
        assertEquals("Fahrenheit", units.get(1).getTitle());
        assertEquals("Hidden", actions.get(1).getSubActions().get(1).getTitle());

        fragment.onSubGuidedActionClicked(units.get(1));
        assertEquals(UnitSystem.FAHRENHEIT, UnitSystem.getCurrent().getTemperatureUnit());

        fragment.expandSubActions(actions.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isSubActionsExpanded());
        activity.onBackPressed();
        assertFalse(fragment.isSubActionsExpanded());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restoringFinishes() {
        assertTrue(Robolectric.buildActivity(TvSettingsActivity.class).create(new Bundle()).get().isFinishing());
    }
}

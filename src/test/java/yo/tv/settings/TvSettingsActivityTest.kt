/*
 * The TV settings screen: its guided actions, choosing a sub-action, the two Back branches and
 * the unsupported restore.
 */
package yo.tv.settings

import Q8.TvSettingsFragment
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.idle
import units.UnitSystem

@RunWith(RobolectricTestRunner::class)
class TvSettingsActivityTest {
    @Test
    fun choicesAreSubActionsAndBackCollapsesThenFinishes() {
        val activity = Robolectric.buildActivity(TvSettingsActivity::class.java).setup().get()
        // The cast fails the test if the current guided step is not a TvSettingsFragment.
        val fragment = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager) as TvSettingsFragment
        val actions = fragment.actions
        // Sub-action titles are flattened in action order and then sub-action order, so the four
        // titles also fix which action owns which choice.
        assertEquals(listOf("Celsius", "Fahrenheit", "Shown", "Hidden"), actions.flatMap { it.subActions.map { sub -> sub.title } })
        // Clicking the second sub-action of the first action, "Fahrenheit", must change the
        // current temperature unit right away.
        fragment.onSubGuidedActionClicked(actions[0].subActions[1])
        assertEquals(UnitSystem.FAHRENHEIT, UnitSystem.current.temperatureUnit)

        fragment.expandSubActions(actions[1])
        // Idling lets the expansion finish before its state is checked.
        idle()
        assertTrue(fragment.isSubActionsExpanded)
        // The first Back only collapses the open sub-actions and leaves the activity running. The
        // second Back then finishes it.
        activity.onBackPressed()
        assertFalse(fragment.isSubActionsExpanded || activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun restoringFinishes() {
        // Passing a non-null Bundle to create behaves like a restore from saved state, and the
        // activity must finish at once.
        assertTrue(Robolectric.buildActivity(TvSettingsActivity::class.java).create(Bundle()).get().isFinishing)
    }
}

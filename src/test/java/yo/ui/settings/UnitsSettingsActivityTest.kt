/*
 * The units settings screen: its items under the settings theme, and choosing Fahrenheit.
 */
package yo.ui.settings

import E6.UnitsSettingsModel
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.awaitFragment
import units.UnitSystem

@RunWith(RobolectricTestRunner::class)
class UnitsSettingsActivityTest {
    @Test
    fun showsItemsUnderTheThemeAndStoresTheChoice() {
        val activity = Robolectric.buildActivity(UnitsSettingsActivity::class.java).setup().get()
        // The !! fails the test if no fragment appears in the content container after the model
        // loads and the polling ends.
        val list = awaitFragment(activity, android.R.id.content)!!.view as ViewGroup
        // The list must be inflated under a ContextThemeWrapper carrying exactly this theme
        // resource id.
        assertEquals(0x7f170015, (list.context as ContextThemeWrapper).themeResId)
        // The two radio groups sit at child indexes 1 and 3 of the fragment's list.
        val unit = list.getChildAt(1) as RadioGroup
        val water = list.getChildAt(3) as RadioGroup
        val choices = listOf(unit, water).flatMap { group -> (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text } }
        assertEquals(listOf("Celsius", "Fahrenheit", "Shown", "Hidden"), choices)
        // Before any click, the first unit button, Celsius, is the checked one.
        assertEquals(unit.getChildAt(0).id, unit.checkedRadioButtonId)
        unit.getChildAt(1).performClick()
        // A newly built model reads the stored choice back: the first item's value is 1, the index
        // of the clicked Fahrenheit button.
        assertEquals(1, UnitsSettingsModel().items[0].value)
        assertEquals(UnitSystem.FAHRENHEIT, UnitSystem.current.temperatureUnit)
    }

    @Test
    fun aRestoredScreenKeepsItsOneFragment() {
        val controller = Robolectric.buildActivity(UnitsSettingsActivity::class.java).setup()
        awaitFragment(controller.get(), android.R.id.content)
        // recreate goes through save and restore. The test then checks that restoring does not add
        // a second fragment next to the one the fragment manager restored.
        controller.recreate()
        awaitFragment(controller.get(), android.R.id.content)
        assertEquals(1, controller.get().supportFragmentManager.fragments.size)
    }
}

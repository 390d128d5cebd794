/*
 * The alarm list screen opens.
 */
package yo.host.ui.alarm

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlarmListActivityTest {
    @Test
    fun opens() {
        // setup runs the full start-up sequence, so an activity that finishes itself during create
        // fails here.
        assertFalse(Robolectric.buildActivity(AlarmListActivity::class.java).setup().get().isFinishing)
    }
}

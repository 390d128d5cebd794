/*
 * The alarm list screen opens.
 */
package yo.host.ui.alarm;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {

    @Test
    public void opens() {
        assertFalse(Robolectric.buildActivity(AlarmListActivity.class).setup().get().isFinishing());
    }
}

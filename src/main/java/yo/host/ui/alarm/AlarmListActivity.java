/*
 * The alarm list screen: a plain screen under the app's theme.
 */
package yo.host.ui.alarm;

import androidx.appcompat.app.AppCompatActivity;

public class AlarmListActivity extends AppCompatActivity {
}

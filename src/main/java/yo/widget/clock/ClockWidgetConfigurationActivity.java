/*
 * Configures a widget through WidgetConfigActivity built with the value 5, enabling both preview
 * and resizing in its WidgetConfig.
 */
package yo.widget.clock;

import j9.WidgetConfig;
import j9.WidgetConfigActivity;

public final class ClockWidgetConfigurationActivity extends WidgetConfigActivity {

    public ClockWidgetConfigurationActivity() {
        super(5);
        WidgetConfig config = new WidgetConfig();
        config.showPreview = true;
        config.allowResize = true;
        setConfig(config);
    }
}

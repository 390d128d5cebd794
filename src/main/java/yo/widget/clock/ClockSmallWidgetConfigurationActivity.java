/*
 * Configures a widget through WidgetConfigActivity built with the value 6, enabling both preview
 * and resizing in its WidgetConfig.
 */
package yo.widget.clock;

import j9.WidgetConfig;
import j9.WidgetConfigActivity;

public final class ClockSmallWidgetConfigurationActivity extends WidgetConfigActivity {

    public ClockSmallWidgetConfigurationActivity() {
        super(6);
        WidgetConfig config = new WidgetConfig();
        config.showPreview = true;
        config.allowResize = true;
        setConfig(config);
    }
}

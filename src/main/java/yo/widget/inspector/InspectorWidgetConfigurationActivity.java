/*
 * Configures a widget through WidgetConfigActivity built with the value 4, enabling both preview
 * and resizing in its WidgetConfig.
 */
package yo.widget.inspector;

import j9.WidgetConfig;
import j9.WidgetConfigActivity;

public class InspectorWidgetConfigurationActivity extends WidgetConfigActivity {

    public InspectorWidgetConfigurationActivity() {
        super(4);
        WidgetConfig config = new WidgetConfig();
        config.showPreview = true;
        config.allowResize = true;
        setConfig(config);
    }
}

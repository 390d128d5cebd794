/*
 * Configures a widget through WidgetConfigActivity built with 1, enabling only resizing;
 * showPreview keeps WidgetConfig's default.
 */
package yo.widget.small;

import j9.WidgetConfig;
import j9.WidgetConfigActivity;

public class MiniWidgetConfigurationActivity extends WidgetConfigActivity {

    public MiniWidgetConfigurationActivity() {
        super(1);
        WidgetConfig config = new WidgetConfig();
        config.allowResize = true;
        setConfig(config);
    }
}

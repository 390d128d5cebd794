/*
 * Configures a widget through WidgetConfigActivity built with 3, enabling only preview;
 * allowResize keeps WidgetConfig's default.
 */
package yo.widget.forecast;

import j9.WidgetConfig;
import j9.WidgetConfigActivity;

public class ForecastWidgetConfigurationActivity extends WidgetConfigActivity {
    public ForecastWidgetConfigurationActivity() {
        super(3);
        WidgetConfig config = new WidgetConfig();
        config.showPreview = true;
        this.setConfig(config);
    }
}

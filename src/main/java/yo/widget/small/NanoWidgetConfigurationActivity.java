/*
 * Configures a widget through WidgetConfigActivity built with 2, enabling resizing; showPreview
 * keeps its default.
 */
package yo.widget.small;

import j9.WidgetConfig;
import j9.WidgetConfigActivity;

public class NanoWidgetConfigurationActivity extends WidgetConfigActivity {
	
	public NanoWidgetConfigurationActivity(){
		super(2);
		WidgetConfig config = new WidgetConfig();
		config.allowResize = true;
		setConfig(config);
	}
}

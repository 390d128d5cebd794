/*
 * What a widget's configuration screen offers: a preview and the resize choice.
 */
package j9;

public class WidgetConfig {
    public boolean showPreview;
    public boolean allowResize;
}

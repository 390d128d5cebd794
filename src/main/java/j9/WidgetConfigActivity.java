/*
 * Configures the widget that EXTRA_APPWIDGET_ID names: a preview over the current weather and the
 * resize choice, as its WidgetConfig allows; Done stores the choices and returns RESULT_OK.
 */
package j9;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import app.widget.WidgetHost;
import app.widget.status.WaterStatusPart;
import app.widget.water.WaterTextWidgetPart;

import base.AppPreferences;

import gl.GlRenderer;

import text.FontStyle;
import text.TextField;
import text.TextFieldFactory;

import weather.WeatherData;

import yo.lib.mp.model.mp.R;

/**
 * Subclasses pass the widget kind to store. setConfig must be called before onCreate, because
 * onCreate reads config's flags.
 */
public abstract class WidgetConfigActivity extends AppCompatActivity {
    private final int widgetKind;
    /**
     * Both flags default to false, which means no preview and a hidden resize box.
     */
    private WidgetConfig config = new WidgetConfig();

    protected WidgetConfigActivity(int widgetKind) {
        this.widgetKind = widgetKind;
    }

    public void setConfig(WidgetConfig config) {
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields INVALID_APPWIDGET_ID and takes the early return below.
        int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Finishes without calling setResult, so the caller gets the default cancelled result.
            finish();
            return;
        }
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.widget_config);
        ViewGroup preview = findViewById(R.id.widget_preview);
        if (config.showPreview) {
            showPreview(preview);
        } else {
            preview.setVisibility(View.GONE);
        }
        CheckBox resize = findViewById(R.id.widget_resize);
        // The box is still read on Done, but resize is stored as true only when config allows it
        // and the box is checked.
        resize.setVisibility(config.allowResize ? View.VISIBLE : View.GONE);
        findViewById(R.id.widget_done).setOnClickListener(v -> {
            // Keys are built per widget id; widget 42 gets "widget.42.kind" and
            // "widget.42.resize". apply writes the change in the background.
            AppPreferences.get().prefs.edit()
                    .putInt("widget." + widgetId + ".kind", widgetKind)
                    .putBoolean("widget." + widgetId + ".resize", config.allowResize && resize.isChecked())
                    .apply();
            // Returns the widget id with RESULT_OK, which the app widget host needs in order to
            // keep the new widget.
            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
            finish();
        });
    }

    private void showPreview(ViewGroup preview) {
        // The preview uses the current weather, loaded when the preview is built.
        WidgetHost host = new WidgetHost(WeatherData.loadCurrent(), new FontStyle(14f));
        TextField status = TextFieldFactory.INSTANCE.create(host.getFontStyle());
        status.setName("[water]");
        // The status field is added to the host before the parts attach and update.
        host.addChild(status);
        WaterStatusPart statusPart = new WaterStatusPart();
        statusPart.attach(host);
        WaterTextWidgetPart textPart = new WaterTextWidgetPart();
        // attach adds the part's display object to the host and registers the part for style
        // changes.
        textPart.attach(host);
        statusPart.update();
        // Both parts fill their text once, before the host is rendered into the preview.
        textPart.update();
        new GlRenderer(getResources().getDisplayMetrics().density).renderText(host, preview);
    }
}

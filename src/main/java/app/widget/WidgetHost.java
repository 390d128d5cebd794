/*
 * The display container that widget parts live on: it holds the model they read, its named text
 * fields, and the text style; a style change tells each attached part.
 */
package app.widget;

import app.widget.water.BaseWidgetPart;

import java.util.ArrayList;
import java.util.List;

import rs.lib.mp.pixi.Container;

import text.FontStyle;
import text.TextField;

import weather.WeatherData;

public class WidgetHost extends Container {
    public final Model model;
    private final FontStyle fontStyle;
    private final List<BaseWidgetPart> parts = new ArrayList<>();
    private int textColor = 0xffffffff;
    private float textAlpha = 1f;

    public WidgetHost(WeatherData weather, FontStyle fontStyle) {
        this.model = new Model();
        model.weather = weather;
        this.fontStyle = fontStyle;
    }

    public TextField findTextField(String name) {
        return (TextField) getChildByName(name);
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    public void setTextColor(int color) {
        textColor = color;
        onStyleChange();
    }

    public void setTextAlpha(float alpha) {
        textAlpha = alpha;
        onStyleChange();
    }

    public void addPart(BaseWidgetPart part) {
        parts.add(part);
    }

    private void onStyleChange() {
        for (BaseWidgetPart part : parts) part.onStyleChange();
    }

    public static final class Model {
        public WeatherData weather;
    }
}

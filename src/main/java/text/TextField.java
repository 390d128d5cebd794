/*
 * A line of text in a font style, tinted by a multiplied colour; its size follows the text.
 */
package text;

import rs.lib.mp.pixi.DisplayNode;

public class TextField extends DisplayNode {
    public int alignment;
    private final FontStyle fontStyle;
    private String text = "";
    private int multColor = 0xffffffff;

    public TextField(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        setSize(text.length() * fontStyle.size * 0.6f, fontStyle.size * 1.2f);
    }

    public int getMultColor() {
        return multColor;
    }

    public void setMultColor(int multColor) {
        this.multColor = multColor;
    }
}

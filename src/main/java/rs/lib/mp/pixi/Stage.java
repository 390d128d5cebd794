/*
 * The root of the display tree, sized in pixels by its renderer; onResize tells of a new size.
 */
package rs.lib.mp.pixi;

import gl.GlRenderer;

import rs.core.event.Signal;

import ui.UiManager;

/**
 * Root of the display tree. Its logical size follows the pixel size that its owner sets, and it
 * owns the UiManager with the display scale.
 */
public class Stage extends Container {
    public final Signal<Object> onResize = new Signal<>();
    private final GlRenderer renderer;
    private final UiManager uiManager;
    private int pixelWidth;
    private int pixelHeight;

    public Stage(GlRenderer renderer, float scale) {
        this.renderer = renderer;
        this.uiManager = new UiManager(scale);
        setName("stage");
    }

    public GlRenderer getRenderer() {
        return renderer;
    }

    public UiManager getUiManager() {
        return uiManager;
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public int getPixelHeight() {
        return pixelHeight;
    }

    public void setPixelSize(int width, int height) {
        // Setting the same size again does nothing and dispatches no event.
        if (pixelWidth == width && pixelHeight == height) return;
        pixelWidth = width;
        pixelHeight = height;
        // The logical size is set equal to the pixel size, which runs the children's onSizeChange
        // layout.
        setSize(width, height);
        // Dispatched after the size is stored, so listeners read the new size; the stage itself is
        // the payload.
        onResize.dispatch(this);
    }
}

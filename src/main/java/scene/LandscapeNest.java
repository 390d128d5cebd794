/*
 * Holds the landscape on show, sized to the nest, with its clip rectangle, bottom padding and
 * whether it is active.
 */
package scene;

import model.LandscapeModel;

import rs.core.event.Signal;
import rs.lib.mp.pixi.Container;
import rs.lib.mp.pixi.Rectangle;

/**
 * Holds one landscape at a time as a child and keeps it the same size as the nest. setLandscape
 * swaps in the new landscape, sizes it and then dispatches onLandscapeChanged.
 * WallpaperLandscapePanel and UiSchemeController listen to this signal.
 */
public class LandscapeNest extends Container {
    public final Signal<NestEvent> onLandscapeChanged = new Signal<>();
    private final LandscapeModel model;
    private final Context context = new Context();
    private Landscape landscape;
    private Rectangle clipRect;
    private boolean active;

    public LandscapeNest(LandscapeModel model) {
        this.model = model;
        setName("landscape_nest");
    }

    public Landscape getLandscape() {
        return landscape;
    }

    public void setLandscape(Landscape landscape) {
        // The old landscape is only removed from the children, not disposed.
        if (this.landscape != null) removeChild(this.landscape);
        this.landscape = landscape;
        addChild(landscape);
        // Sizing a new landscape from 0x0 to the nest's size runs its layout.
        landscape.setSize(getWidth(), getHeight());
        // Dispatched after sizing, so listeners see the landscape laid out.
        onLandscapeChanged.dispatch(new NestEvent(landscape));
    }

    @Override
    protected void onSizeChange() {
        // Resizing the nest passes the new size on to the landscape.
        if (landscape != null) landscape.setSize(getWidth(), getHeight());
    }

    public void setClipRect(Rectangle clipRect) {
        this.clipRect = clipRect;
    }

    public Context getContext() {
        return context;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public static class Context {
        private float bottomPadding;

        public void setBottomPadding(float bottomPadding) {
            this.bottomPadding = bottomPadding;
        }
    }
}

/*
 * The wallpaper's landscape panel: the name of the landscape in the nest, kept up to date.
 */
package panel;

import controls.LandscapePanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rs.core.event.Event;

import scene.Landscape;
import scene.LandscapeNest;
import scene.NestEvent;

import text.FontStyle;
import text.TextField;
import text.TextFieldFactory;

/**
 * Shows the id of the nest's current landscape as a title and keeps it current through the nest's
 * onLandscapeChanged signal. Each change sets the text and dispatches onChange right away; the
 * size is recomputed later, when the posted layout runs doLayout. The listener is removed before
 * the children are disposed.
 */
public class WallpaperLandscapePanel extends LandscapePanel {
    private final LandscapeNest nest;
    private final TextField title = TextFieldFactory.INSTANCE.create(new FontStyle(16f));
    /**
     * The listener is kept in a field because removeListener needs this same instance to find it
     * in the list.
     */
    private final Function1<NestEvent, Unit> nestListener = event -> {
        update();
        return Unit.INSTANCE;
    };

    public WallpaperLandscapePanel(LandscapeNest nest) {
        this.nest = nest;
        setName("landscape_panel");
        addChild(title);
        nest.onLandscapeChanged.addListener(nestListener);
        update();
    }

    private void update() {
        Landscape landscape = nest.getLandscape();
        // With no landscape the title is left empty.
        title.setText(landscape == null ? "" : landscape.getId());
        invalidateLayout();
        onChange.dispatch(new Event("change"));
    }

    @Override
    protected void doLayout() {
        // The panel must be on a stage by the time it is laid out, or requireStage throws. For
        // example, "forest" at size 16 is 57.6 wide, so at scale 2 the panel becomes 155.2 by 96.
        float scale = requireStage().getUiManager().getScale();
        title.setX(10 * scale);
        setSize((title.getWidth() + 20) * scale, 48 * scale);
        onLayoutChange.dispatch(new Event("layout"));
    }

    @Override
    protected void doBeforeChildrenDispose() {
        nest.onLandscapeChanged.removeListener(nestListener);
    }
}

/*
 * A landscape: placeholder art of a sky over a land whose line is the land height, with an alarm
 * clock standing on it, laid out over the landscape's size.
 */
package scene;

import rs.lib.mp.pixi.Container;
import rs.lib.mp.pixi.Quad;

import yo.lib.mp.model.landscape.LandscapeInfo;

/**
 * Draws a sky, a land and an alarm clock as three flat Quads and lays them out in onSizeChange
 * whenever its size changes. The land begins at a fixed fraction of the height, and the clock is a
 * square that stands on the land line.
 */
public class Landscape extends Container {
    /**
     * Fraction of the height, from the top, where the land begins.
     */
    private static final float LAND_LEVEL = 0.6f;
    private final LandscapeInfo info;
    private final ViewInfo viewInfo = new ViewInfo(true);
    private final Quad sky = new Quad();
    private final Quad land = new Quad();
    private final Quad alarmClock = new Quad();

    public Landscape(LandscapeInfo info) {
        this.info = info;
        setName("landscape");
        sky.setName("sky");
        land.setName("land");
        alarmClock.setName("alarm_clock");
        // All four corners get the same opaque ARGB colour, so each quad is a flat fill.
        for (int i = 0; i < 4; i++) {
            sky.setVertexColor(i, 0xff7fb8e8);
            land.setVertexColor(i, 0xff4f8a3c);
            alarmClock.setVertexColor(i, 0xffd04030);
        }
        // The order of adding is the drawing order: sky, then land, then the clock on top.
        addChild(sky);
        addChild(land);
        addChild(alarmClock);
    }

    public LandscapeInfo getInfo() {
        return info;
    }

    public LandscapeInfo requireInfo() {
        // Unlike getInfo, this throws when there is no info.
        if (info == null) throw new IllegalStateException("Landscape has no info");
        return info;
    }

    public String getId() {
        return info == null ? null : info.getId();
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }

    public float getLandHeight() {
        // The land's y, meaning the sky height in pixels; it is 0 until the landscape is first
        // sized.
        return land.getY();
    }

    public Quad getAlarmClock() {
        return alarmClock;
    }

    @Override
    protected void onSizeChange() {
        // Example for 800x1280: landY = 768, so the sky is 800x768, the land is at y 768 and
        // 800x512, and the clock is 80x80 at (560, 688).
        float landY = (float) Math.floor(getHeight() * LAND_LEVEL);
        float clockSize = getWidth() / 10;
        sky.setSize(getWidth(), landY);
        land.setY(landY);
        land.setSize(getWidth(), getHeight() - landY);
        alarmClock.setX(getWidth() * 0.7f);
        alarmClock.setY(landY - clockSize);
        alarmClock.setSize(clockSize, clockSize);
    }

    public static class ViewInfo {
        public final boolean supportsMirror;

        public ViewInfo(boolean supportsMirror) {
            this.supportsMirror = supportsMirror;
        }
    }
}

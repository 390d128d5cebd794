/*
 * Holds the panels drawn over the landscape.
 */
package ui;

import rs.lib.mp.pixi.Container;

public class HudContainer extends Container {
    public HudContainer() {
        setName("hud");
    }
}

/*
 * The id of the stations map's fragment container.
 */
package e9;

import yo.lib.mp.model.mp.R;

public abstract class MapIds {
    public static int mapContainerId = R.id.map_container;
}

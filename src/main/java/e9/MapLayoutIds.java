/*
 * The layout id of the stations map screen.
 */
package e9;

import yo.lib.mp.model.mp.R;

public abstract class MapLayoutIds {
    public static int mapLayoutId = R.layout.stations_map;
}

/*
 * The layout id of the TV settings screen.
 */
package Z3;

import yo.lib.mp.model.mp.R;

public abstract class PurgeIds {
    public static int mainLayoutId = R.layout.tv_settings;
}

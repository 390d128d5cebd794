/*
 * Holds action icon drawable ids.
 */
package drawables;

import yo.lib.mp.model.mp.R;

public abstract class ActionDrawables {
    public static int action2Icon = R.drawable.ic_action_2;
    public static int action4096Icon = R.drawable.ic_action_4096;
}

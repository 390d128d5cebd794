/*
 * Holds drawable resource identifiers as static ints that are not final, so any code can reassign
 * them; each hex-named field spells its value in hexadecimal, and the action icons come from R.
 */
package app.resources;

import yo.lib.mp.model.mp.R;

public abstract class DrawableIds {
    /**
     * For example, 0x7f0800e7 is 0x7f080000 plus 0xe7, that is 2131230720 + 231 = 2131230951.
     */
    public static int drawable7f0800e7 = 2131230951;
    public static int drawable7f0800fa = 2131230970;
    public static int drawable7f0800fb = 2131230971;
    public static int drawable7f0800fc = 2131230972;
    public static int drawable7f080101 = 2131230977;
    public static int drawable7f080104 = 2131230980;
    public static int drawable7f080105 = 2131230981;
    public static int drawable7f080106 = 2131230982;
    public static int drawable7f08010a = 2131230986;
    public static int drawable7f08010b = 2131230987;
    public static int drawable7f08012d = 2131231021;
    public static int drawable7f080163 = 2131231075;
    public static int drawable7f080167 = 2131231079;
    public static int drawable7f080168 = 2131231080;
    public static int drawable7f0801c2 = 2131231170;
    public static int action1Icon = R.drawable.ic_action_1;
    public static int action256Icon = R.drawable.ic_action_256;
    public static int action65536Icon = R.drawable.ic_action_65536;
    public static int action1048576Icon = R.drawable.ic_action_1048576;
    public static int action16777216Icon = R.drawable.ic_action_16777216;
    public static int action268435456Icon = R.drawable.ic_action_268435456;
}

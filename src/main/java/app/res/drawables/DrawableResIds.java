/*
 * Holds drawable resource ids as public static, non-final int fields, so any code can read them or
 * reassign them at runtime.
 */
package app.res.drawables;

public abstract class DrawableResIds {
   public static int drawable7f0801d2 = 2131231186;
   public static int drawable7f0801d6 = 2131231190;
   public static int drawable7f0801dd = 2131231197;
   public static int drawable7f0801de = 2131231198;
   public static int drawable7f0801df = 2131231199;
   public static int drawable7f0801f1 = 2131231217;
   public static int drawable7f0801f3 = 2131231219;
}

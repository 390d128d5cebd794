/*
 * Holds a single theme resource id in a mutable public static field.
 */
package app.res.theme;

public abstract class ThemeResIds {
   public static int themeResId = 2132213781;
}

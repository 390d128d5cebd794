/*
 * Holds two int ids in mutable public static fields.
 */
package androidx.activity;

public abstract class s_2 {
   public static int a = 2131362742;
   public static int b = 2131363064;
}

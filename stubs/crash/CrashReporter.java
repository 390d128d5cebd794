/*
 * Stand-in for the crash-reporting service, which is outside the app: it logs the keys and the
 * reports that the app would send.
 */
package crash;

import android.util.Log;

public final class CrashReporter {
    public static void setKey(String key, String value) {
        Log.w("crash", "key " + key + "=" + value);
    }

    public static void report(Throwable error) {
        Log.e("crash", "report", error);
    }
}

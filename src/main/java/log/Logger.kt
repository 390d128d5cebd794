/*
 * The app's log, on Android's.
 */
package log

import android.util.Log

object Logger {
    @JvmStatic
    fun info(message: String) {
        Log.i("app", message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w("app", message)
    }
}

/*
 * The app's shared preferences, where options and settings live.
 */
package base

import android.content.Context
import android.content.SharedPreferences
import util.AppContext

class AppPreferences(@JvmField val prefs: SharedPreferences) {
    fun getUiScheme(): String = prefs.getString("ui_scheme", "light")!!

    companion object {
        @JvmStatic
        fun get() = AppPreferences(AppContext.getContext().getSharedPreferences("options", Context.MODE_PRIVATE))
    }
}

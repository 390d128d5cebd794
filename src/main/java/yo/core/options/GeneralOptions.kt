/*
 * General options, kept in the app's shared preferences.
 */
package yo.core.options

import android.content.SharedPreferences
import base.AppPreferences

object GeneralOptions {
    val prefs: SharedPreferences
        get() = AppPreferences.get().prefs

    /**
     * A purge time in milliseconds, read as 0 when unset; apply() updates the in-memory value at
     * once and writes it to disk later.
     */
    @JvmStatic
    var nextPurgeTime: Long
        get() = prefs.getLong("next_purge_time", 0L)
        set(value) = prefs.edit().putLong("next_purge_time", value).apply()

    /**
     * Falls back to "village" when nothing is stored.
     */
    val defaultLandscapeId: String
        get() = prefs.getString("default_landscape", "village")!!

    /**
     * Null when no home location is stored.
     */
    val homeLocationId: String?
        get() = prefs.getString("home_location", null)
}

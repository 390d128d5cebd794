/*
 * Debug options, kept in the app's preferences.
 */
package yo.lib.mp.model.options

import base.AppPreferences

object DebugOptions {
    fun isNanoMonitorVisible(): Boolean = AppPreferences.get().prefs.getBoolean("debug.nano_monitor", false)
}

/*
 * The wallpaper's settings, kept in the app's preferences; all off by default.
 */
package settings

import base.AppPreferences

/**
 * Each switch reads its boolean from the app's shared preferences on every call, so a change shows
 * at the next read. A missing key reads as false.
 */
object WallpaperSettings {
    class Switch(private val key: String) {
        fun isEnabled(): Boolean = AppPreferences.get().prefs.getBoolean(key, false)

        /**
         * Visibility follows the enabled state.
         */
        fun isVisible(): Boolean = isEnabled()
    }

    val inspector = Switch("wallpaper.inspector")
    val mirror = Switch("wallpaper.mirror")
    /**
     * Private, read only through isTopCoverEnabled.
     */
    private val topCover = Switch("wallpaper.top_cover")
    private val darkGlass = Switch("wallpaper.dark_glass")

    fun isTopCoverEnabled(): Boolean = topCover.isEnabled()

    fun isDarkGlassEnabled(): Boolean = darkGlass.isEnabled()
}

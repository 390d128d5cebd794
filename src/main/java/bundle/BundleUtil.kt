/*
 * Puts a map's String, Int, Long, Boolean, Float and Double values into a Bundle.
 */
package bundle

import android.os.Bundle

object BundleUtil {
    @JvmStatic
    fun toBundle(map: Map<String, Any?>): Bundle = Bundle().apply {
        for ((key, value) in map) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Double -> putDouble(key, value)
            }
        }
    }
}

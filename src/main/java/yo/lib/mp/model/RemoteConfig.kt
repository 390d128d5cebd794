/*
 * Values a server would send; with none here, the defaults shipped as bool resources.
 */
package yo.lib.mp.model

import util.AppContext

class RemoteConfig {
    fun getBoolean(key: String): Boolean {
        val context = AppContext.getContext()
        val id = context.resources.getIdentifier(key, "bool", context.packageName)
        return id != 0 && context.resources.getBoolean(id)
    }
}

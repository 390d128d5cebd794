/*
 * Translations from the app's string resources; a key without one stands for itself.
 */
package i18n

import util.AppContext

object Texts {
    @JvmStatic
    fun get(key: String): String {
        val context = AppContext.getContext()
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id == 0) key else context.getString(id)
    }
}

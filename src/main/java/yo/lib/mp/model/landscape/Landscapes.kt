/*
 * Landscape infos and ids. A remote (server photo) landscape id is a fixed prefix plus a short
 * id; its files are cached in a folder named by the short id under the cache path.
 */
package yo.lib.mp.model.landscape

import java.io.File
import util.AppContext
import yo.core.options.GeneralOptions

class LandscapeInfo(val id: String) {
    companion object {
        @JvmStatic
        fun isRemote(id: String?): Boolean = id != null && id.startsWith(LandscapeServer.ID_PREFIX)
    }
}

object LandscapeInfoCollection {
    private val infos = HashMap<String, LandscapeInfo>()

    @JvmStatic
    @Synchronized
    fun put(info: LandscapeInfo) {
        infos[info.id] = info
    }

    @JvmStatic
    @Synchronized
    fun getOrNull(id: String): LandscapeInfo? = infos[id]
}

object LandscapeServer {
    const val ID_PREFIX = "remote:"

    @JvmStatic
    fun getCachePath(): String = File(AppContext.getContext().cacheDir, "landscapes").path

    @JvmStatic
    fun parseShortId(id: String): String = id.removePrefix(ID_PREFIX)

    @JvmStatic
    fun resolvePhotoLandscapeId(shortId: String): String = ID_PREFIX + shortId
}

class RandomLandscapeController {
    val currentId: String?
        get() = GeneralOptions.prefs.getString("random_landscape_current", null)

    val nextId: String?
        get() = GeneralOptions.prefs.getString("random_landscape_next", null)
}

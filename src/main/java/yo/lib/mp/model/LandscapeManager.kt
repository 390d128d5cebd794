/*
 * Tells which landscapes the app uses: the default one, the random rotation's, a location's.
 */
package yo.lib.mp.model

import location.Location
import yo.core.options.GeneralOptions
import yo.lib.mp.model.landscape.RandomLandscapeController

class LandscapeManager {
    val defaultLandscapeId: String
        get() = GeneralOptions.defaultLandscapeId

    val randomController = RandomLandscapeController()

    companion object {
        fun findLandscapeId(location: Location): String? = location.landscapeId
    }
}

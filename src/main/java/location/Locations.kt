/*
 * The user's locations, rows of the location table, each a json of its weather location, its
 * landscape and its coordinates. City infos are json_map rows keyed by the normalized city id.
 */
package location

import org.json.JSONObject
import yo.core.options.GeneralOptions
import yo.lib.mp.model.YoModel

class LocationWeather(val locationId: String, val isCityRequired: Boolean)

class Location(json: String) {
    private val data = JSONObject(json)
    val weather: LocationWeather = data.getJSONObject("weather").let {
        LocationWeather(it.getString("locationId"), it.optBoolean("cityRequired"))
    }
    val landscapeId: String? = data.optString("landscapeId").ifEmpty { null }
    val latitude = data.optDouble("latitude", 0.0)
    val longitude = data.optDouble("longitude", 0.0)
}

object LocationIdUtil {
    /** City ids come with or without the "gn:" prefix; the normal form has it. */
    @JvmStatic
    fun normalize(id: String): String = if (id.startsWith("gn:")) id else "gn:$id"
}

object LocationManager {
    @JvmStatic
    fun getLocationIds(): Set<String> = YoModel.database.locationQueries.selectIds().toSet()

    @JvmStatic
    fun getLocation(id: String): Location = Location(YoModel.database.locationQueries.selectJson(id)!!)

    @JvmStatic
    fun findCityInfo(cityId: String): String? = YoModel.database.jsonMapQueries.selectJson(cityId)

    fun getHomeLocation(): Location? = GeneralOptions.homeLocationId?.let { getLocation(it) }
}

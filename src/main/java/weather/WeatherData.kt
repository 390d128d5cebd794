/*
 * Weather readings in Celsius, with the units they are shown in. The current weather is cached as
 * json in the json_map table.
 */
package weather

import org.json.JSONObject
import units.UnitSystem
import yo.lib.mp.model.YoModel

class WeatherData(units: UnitSystem) {
    @JvmField
    var temperature = Float.NaN
    @JvmField
    var hasWater = false
    @JvmField
    var water = Float.NaN
    @JvmField
    val context = WeatherContext(units)

    class WeatherContext(@JvmField val units: UnitSystem)

    companion object {
        const val CURRENT_KEY = "weather/current"

        /** The cached current weather in the units in use; no cache gives no readings. */
        @JvmStatic
        fun loadCurrent(): WeatherData {
            val data = WeatherData(UnitSystem.current)
            val json = YoModel.database.jsonMapQueries.selectJson(CURRENT_KEY) ?: return data
            val weather = JSONObject(json)
            data.temperature = weather.optDouble("temperature").toFloat()
            data.hasWater = weather.has("water")
            data.water = weather.optDouble("water").toFloat()
            return data
        }
    }
}

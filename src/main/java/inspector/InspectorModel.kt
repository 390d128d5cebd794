/*
 * The inspector's model: the current weather.
 */
package inspector

import weather.WeatherData

class InspectorModel {
    fun getState(): WeatherData = WeatherData.loadCurrent()
}

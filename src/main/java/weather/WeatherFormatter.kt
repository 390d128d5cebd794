/*
 * Formats weather readings for display.
 */
package weather

import kotlin.math.roundToInt
import units.UnitSystem

object WeatherFormatter {
    /**
     * Turns a Celsius reading into display text: NaN becomes "?", and any other value is converted
     * to the units' temperature unit, rounded, and given a degree sign, with an optional plus and
     * unit name.
     */
    @JvmStatic
    fun formatTemperature(celsius: Float, units: UnitSystem, showUnit: Boolean, showPlus: Boolean): String {
        // The check runs before conversion, so a missing reading prints "?" with no plus or unit
        // even when both are requested.
        if (celsius.isNaN()) return "?"
        // Rounding happens after conversion, and a .5 tie rounds upward; for example, 18.5 °C
        // becomes 19 in Celsius.
        val value = units.toTemperatureUnit(celsius).roundToInt()
        // The plus sign depends on the rounded value, so 0.3 °C prints "0°" without a plus, and
        // negative values get their minus from the number itself.
        return (if (showPlus && value > 0) "+" else "") + value + "°" + (if (showUnit) units.temperatureUnit else "")
    }

    /** The water temperature in the units' temperature unit. */
    @JvmStatic
    fun formatWater(data: WeatherData, units: UnitSystem, showUnit: Boolean, showPlus: Boolean): String =
        formatTemperature(data.water, units, showUnit, showPlus)
}

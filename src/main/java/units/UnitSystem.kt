/*
 * The units in use: the temperature unit and whether the water temperature shows. The current
 * one is stored in the options.
 */
package units

import base.AppPreferences

class UnitSystem(val temperatureUnit: String, val isWaterEnabled: Boolean) {
    /** A Celsius temperature in this system's unit. */
    fun toTemperatureUnit(celsius: Float): Float = if (temperatureUnit == FAHRENHEIT) celsius * 9 / 5 + 32 else celsius

    companion object {
        const val CELSIUS = "C"
        const val FAHRENHEIT = "F"

        @JvmStatic
        var current: UnitSystem
            get() = AppPreferences.get().prefs.let {
                UnitSystem(it.getString("units.temperature", CELSIUS)!!, it.getBoolean("units.water", true))
            }
            set(value) {
                AppPreferences.get().prefs.edit().putString("units.temperature", value.temperatureUnit)
                    .putBoolean("units.water", value.isWaterEnabled).apply()
            }
    }
}

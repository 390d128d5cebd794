/*
 * The landscape's model: the sky over the home location now. update recomputes it and tells
 * listeners.
 */
package model

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import location.LocationManager
import rs.core.event.ChangeEvent
import rs.core.event.Signal
import time.TimeUtil

/**
 * Keeps the sun's current elevation over the home location and tells listeners when it changes.
 * LandscapeModel.update has Astro recompute and store a SunState, then dispatches a ChangeEvent,
 * so listeners that read getAstro().getSunState() get the new value. Astro keeps its last result,
 * and getSunState computes one only on the first read. The elevation is worked out from the time
 * in milliseconds and the latitude and longitude in degrees.
 */
class LandscapeModel {
    @JvmField
    val onChange = Signal<ChangeEvent>()
    private val astro = Astro()

    fun getAstro(): Astro = astro

    fun update() {
        astro.update()
        onChange.dispatch(ChangeEvent())
    }
}

class Angle(@JvmField val degrees: Double)

class SunState(@JvmField val elevation: Angle)

class Astro {
    private var sunState: SunState? = null

    fun getSunState(): SunState = sunState ?: update()

    fun update(): SunState {
        val home = LocationManager.getHomeLocation()
        // With no home location, latitude and longitude 0 are used.
        return SunState(Angle(sunElevation(TimeUtil.now(), home?.latitude ?: 0.0, home?.longitude ?: 0.0))).also { sunState = it }
    }

    companion object {
        /** The sun's elevation in degrees at a time (ms) and place, from its mean orbit. */
        fun sunElevation(time: Long, latitude: Double, longitude: Double): Double {
            // Days counted from an epoch 10957.5 days after the Unix epoch. For example, time
            // 946728000000 gives 0 days, which makes the mean anomaly 357.529 degrees.
            val days = time / 86400000.0 - 10957.5
            val anomaly = Math.toRadians(357.529 + 0.98560028 * days)
            val eclipticLongitude = Math.toRadians(280.459 + 0.98564736 * days + 1.915 * sin(anomaly) + 0.020 * sin(2 * anomaly))
            val obliquity = Math.toRadians(23.439 - 0.00000036 * days)
            val declination = asin(sin(obliquity) * sin(eclipticLongitude))
            val rightAscension = atan2(cos(obliquity) * sin(eclipticLongitude), cos(eclipticLongitude))
            // The mean sidereal angle at Greenwich plus the longitude, minus the right ascension,
            // gives the local hour angle in radians.
            val hourAngle = Math.toRadians(280.46061837 + 360.98564736629 * days + longitude) - rightAscension
            val lat = Math.toRadians(latitude)
            // sin(elevation) = sin(lat)·sin(dec) + cos(lat)·cos(dec)·cos(hourAngle); asin keeps
            // the result within −90..90 degrees.
            return Math.toDegrees(asin(sin(lat) * sin(declination) + cos(lat) * cos(declination) * cos(hourAngle)))
        }
    }
}

// Stands in for the mad.location.manager.lib location library (Kalman-filter GPS library, not served by the registry).
package mad.location.manager.lib.Services

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/** Hands the device's fixes on unfiltered (no Kalman filter). */
class LocationService(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private lateinit var settings: Settings
    private var running = false

    private val listener = LocationListener { location ->
        ServicesHelper.locationServiceInterfaces.forEach { it.locationChanged(location) }
    }

    fun IsRunning() = running

    fun reset(settings: Settings) {
        this.settings = settings
    }

    fun start() {
        locationManager.requestLocationUpdates(
            settings.provider.providerName,
            settings.gpsMinTime.toLong(),
            settings.gpsMinDistance.toFloat(),
            listener,
            Looper.getMainLooper()
        )
        running = true
    }

    fun stop() {
        locationManager.removeUpdates(listener)
        running = false
    }
}

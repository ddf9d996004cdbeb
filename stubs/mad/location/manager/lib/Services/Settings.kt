// Stands in for the mad.location.manager.lib location library (Kalman-filter GPS library, not served by the registry).
package mad.location.manager.lib.Services

import android.location.LocationManager

class Settings(
    accelerationDeviation: Double,
    val gpsMinDistance: Int,
    val gpsMinTime: Int,
    positionMinTime: Int,
    geoHashPrecision: Int,
    geoHashMinPointCount: Int,
    sensorFrequencyHz: Double,
    logger: (String, String) -> Unit,
    filterMockGpsCoordinates: Boolean,
    useMockGps: Boolean,
    useKalmanFilter: Boolean,
    velFactor: Double,
    posFactor: Double,
    val provider: LocationProvider
) {
    enum class LocationProvider(val providerName: String) {
        GPS(LocationManager.GPS_PROVIDER)
    }
}

// Stands in for the mad.location.manager.lib location library (Kalman-filter GPS library, not served by the registry).
package mad.location.manager.lib.Commons

object Utils {
    const val ACCELEROMETER_DEFAULT_DEVIATION = 0.1
}

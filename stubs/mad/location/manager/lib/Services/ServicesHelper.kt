// Stands in for the mad.location.manager.lib location library (Kalman-filter GPS library, not served by the registry).
package mad.location.manager.lib.Services

import android.content.Context
import mad.location.manager.lib.Interfaces.LocationServiceInterface

object ServicesHelper {
    val locationServiceInterfaces = LinkedHashSet<LocationServiceInterface>()
    private var locationService: LocationService? = null

    fun addLocationServiceInterface(locationServiceInterface: LocationServiceInterface) {
        locationServiceInterfaces.add(locationServiceInterface)
    }

    fun removeLocationServiceInterface(locationServiceInterface: LocationServiceInterface) {
        locationServiceInterfaces.remove(locationServiceInterface)
    }

    /**
     * Calls request at once; the library binds its Android service and calls back when connected.
     */
    fun getLocationService(context: Context, request: (LocationService) -> Unit) {
        val service = locationService ?: LocationService(context.applicationContext).also { locationService = it }
        request(service)
    }
}

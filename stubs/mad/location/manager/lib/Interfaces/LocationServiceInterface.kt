// Stands in for the mad.location.manager.lib location library (Kalman-filter GPS library, not served by the registry).
package mad.location.manager.lib.Interfaces

import android.location.Location

interface LocationServiceInterface {
    fun locationChanged(location: Location?)
}

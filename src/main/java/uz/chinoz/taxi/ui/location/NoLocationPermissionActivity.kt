/*
 * Screen shown while location cannot be used; its check button leads the user to whichever
 * requirement is still missing. A tap first checks the fine-location permission, then whether the
 * GPS provider is on. When both pass, it opens the splash screen.
 */
package uz.chinoz.taxi.ui.location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.view.View
import androidx.core.content.ContextCompat
import uz.chinoz.taxi.databinding.AcitivityNoLocationPermissionBinding
import uz.chinoz.taxi.extensions.openSplashActivity
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

class NoLocationPermissionActivity : TaxiBaseActivity<AcitivityNoLocationPermissionBinding>() {
    override fun bindBinding(): AcitivityNoLocationPermissionBinding {
        return AcitivityNoLocationPermissionBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // The activity itself is the click listener, so every tap arrives in onClick below.
        binding.checkButton.setOnClickListener(this)
    }

    override fun setupToolbar() {
    }

    override fun onClick(v: View) {
        if (v === binding.checkButton) {
            // Order matters: with both the permission and GPS off, the first tap opens the app's
            // settings, and the user must tap again to reach location settings.
            when {
                isLocationPermissionTurnedOff() -> {
                    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                    // A package URI for this app makes the details page open on this app's own
                    // entry, where the permission can be granted.
                    val uri = Uri.fromParts("package",
                        this.packageName,
                        null)
                    intent.data = uri
                    startActivity(intent)
                }
                isGPSTurnedOff() -> {
                    startActivity(Intent(ACTION_LOCATION_SOURCE_SETTINGS))
                }
                else -> {
                    openSplashActivity(this)
                }
            }
        }
    }

    /**
     * Returns true whenever fine location is not granted.
     */
    fun isLocationPermissionTurnedOff(): Boolean {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true when the GPS location provider is disabled.
     */
    fun isGPSTurnedOff(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Only the GPS provider counts, so location from the network alone still reports GPS as
        // off.
        return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}

/*
 * Records a track between the start and stop buttons and saves it as a GPX file through FileUtil.
 * onCreate wires the buttons and requests fine location permission; the start button is made
 * visible once that permission is held. Start (which needs write permission) creates an empty
 * points list and joins the location library's service, whose locationChanged callbacks append to
 * that list. Stop leaves the service, writes the list and clears it. A non-null points means a
 * recording is in progress, and onDestroy relies on that to release the service.
 */
package uz.chinoz.taxi

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import mad.location.manager.lib.Commons.Utils
import mad.location.manager.lib.Interfaces.LocationServiceInterface
import mad.location.manager.lib.Services.ServicesHelper
import mad.location.manager.lib.Services.Settings
import uz.chinoz.taxi.databinding.ActivityMapBinding
import uz.chinoz.taxi.models.CustomLocation

class MapActivity : AppCompatActivity(), View.OnClickListener, LocationListener,
    LocationServiceInterface {

    lateinit var binding: ActivityMapBinding
    lateinit var locationManager: LocationManager
    /**
     * Null while not recording; fixes that arrive then are dropped by locationChanged.
     */
    var points: ArrayList<CustomLocation>? = null

    companion object {
        /**
         * Only results carrying this code are handled in onRequestPermissionsResult.
         */
        const val REQUEST_CODE_LOCATION = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // The only use of this manager is removeUpdates in stopListener.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        binding.startButton.setOnClickListener(this)
        binding.stopButton.setOnClickListener(this)

        setupLocation()
    }

    override fun onClick(v: View) {
        if (v == binding.startButton) {
            // Without write permission the first tap only asks for it, under request code 0.
            // onRequestPermissionsResult ignores that code, so the user must tap start again after
            // granting.
            if (!canWriteExternalPermission()) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
            } else {
                startListener()
                binding.startButton.visibility = View.GONE
                binding.stopButton.visibility = View.VISIBLE
            }
        } else if (v == binding.stopButton) {
            stopListener()
            binding.stopButton.visibility = View.GONE
            binding.startButton.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After launching the history screen, control still falls through to super, whose result
        // is returned.
        if (item.itemId == R.id.hisory)
            startActivity(Intent(this, HistoryListActivity::class.java))


        return super.onOptionsItemSelected(item)
    }

    fun canWriteExternalPermission() =
        (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)

    fun startListener() {
        // A fresh list, so each recording starts empty.
        points = ArrayList()
        val provider = Settings.LocationProvider.GPS
        val pathAccuracy = 10.0

        // The activity is added as a listener before the service is fetched;
        // releaseLocationService removes it again.
        ServicesHelper.addLocationServiceInterface(this)
        ServicesHelper.getLocationService(this) { locationService ->
            if (!locationService.IsRunning()) {
                locationService.stop()
                locationService.reset(
                    Settings(
                        Utils.ACCELEROMETER_DEFAULT_DEVIATION,
                        30,
                        2000,
                        500,
                        6,
                        2,
                        pathAccuracy,
                        { _, _ -> },
                        true, false, true, 1.0, 1.0, provider
                    )
                )

                locationService.start()
            }
        }
    }

    fun stopListener() {
        // This removes only updates registered with locationManager for this listener; the
        // location library's are released below. The toast tells whether the file was written.
        locationManager.removeUpdates(this)
        releaseLocationService()
        // saved is null when no recording was active. Only an explicit false from
        // writeLocationList shows NOT SAVED; true or null show SAVED.
        val saved = points?.let { FileUtil.writeLocationList(this, it) }
        // Clearing the list right after writing means later locationChanged calls are ignored and
        // onDestroy does not release the service a second time.
        points = null
        Toast.makeText(this, if (saved == false) "NOT SAVED" else "SAVED", Toast.LENGTH_SHORT).show()
    }

    /** Unregisters from the location library, and stops its service when no one else listens to it. */
    private fun releaseLocationService() {
        ServicesHelper.removeLocationServiceInterface(this)
        ServicesHelper.getLocationService(this) {
            // This runs after the activity has removed itself, so the service is stopped only if
            // no other listener is left registered.
            if (ServicesHelper.locationServiceInterfaces.isEmpty()) it.stop()
        }
    }

    fun setupLocation() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            binding.startButton.visibility = View.VISIBLE
            moveToCurrentLocation()
        } else {
            // Permission is requested whether or not a rationale is expected, so a user who denied
            // it once is asked again and the start button can still appear.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_LOCATION)
        }
    }

    fun moveToCurrentLocation() {
    }

    override fun onLocationChanged(newLocation: Location) {
    }

    fun drawRoadToMap() {
    }

    override fun locationChanged(location: Location?) {
        // Null locations are skipped. The stored time is the fix time in milliseconds, which
        // writeGpx formats as the track point's timestamp.
        if (location != null) points?.add(CustomLocation(location.latitude, location.longitude, location.time))
    }

    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderDisabled(provider: String) {}
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_LOCATION) {
            // An empty grantResults, as when the request is cancelled, leaves the start button
            // unchanged.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.startButton.visibility = View.VISIBLE
                moveToCurrentLocation()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recording still running when the screen goes releases the location library.
        if (points != null) releaseLocationService()
    }

    override fun onStart() {
        super.onStart()
    }
}

package uz.chinoz.taxi.ui.splash

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import moxy.presenter.InjectPresenter

import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.databinding.SplashActivityBinding
import uz.chinoz.taxi.extensions.openLoginActivity
import uz.chinoz.taxi.extensions.openMainTabActivity
import uz.chinoz.taxi.extensions.openNoLocationPermissionActivity
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

/**
 * Routes the user on launch: login, missing location access, profile fetch (retried until it
 * succeeds), or main tabs.
 */
class SplashActivity : TaxiBaseActivity<SplashActivityBinding>(), SplashView {

    @InjectPresenter lateinit var presenter: SplashPresenter

    override fun bindBinding(): SplashActivityBinding {
        return SplashActivityBinding.inflate(layoutInflater)
    }

    override fun setupToolbar() {
    }

    override fun setupViews() {
        // Login is checked before location, so a logged-out user goes to login even with GPS off.
        if (AuthDatabase.isLogined) {
            if(isLocationPermissionTurnedOff() || isGPSTurnedOff()){
                openNoLocationPermissionActivity(this)
            } else{
                // The profile is fetched only when none is stored. Otherwise the main tabs open
                // after 500 ms.
                if (AuthDatabase.accountInfo == null) presenter.getProfile()
                else Handler(Looper.getMainLooper()).postDelayed({ openMainTabActivity(this) }, 500)
            }
        } else {
            openLoginActivity(this)
        }
    }

    /**
     * Returns true whenever fine location is not granted.
     */
    fun isLocationPermissionTurnedOff(): Boolean{
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Only the GPS provider counts, so network-based location alone still reports GPS as off.
     */
    fun isGPSTurnedOff(): Boolean{
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onLoadingProfile() {
    }

    override fun onErrorProfile() {
        // Asked again a second later until the profile comes (e.g. once the network is back),
        // unless the screen is closing, as when a failed session renewal opened the login.
        Handler(Looper.getMainLooper()).postDelayed({ if (!isFinishing) presenter.getProfile() }, 1000)
    }

    override fun onSuccessProfile() {
        // The main tabs open 200 ms after a successful profile fetch.
        Handler(Looper.getMainLooper()).postDelayed({ openMainTabActivity(this) }, 200)
    }

    override fun onClick(v: View) {
    }
}

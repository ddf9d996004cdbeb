/*
 * Exercises the about page, the no-connection screen and the no-location screen under Robolectric
 * without the test server. Each test builds the activity, clicks its check button or reads its
 * views, and checks what was shown or which activity or settings intent was started. The outcomes
 * are steered through Robolectric shadows of the connectivity, location and permission services.
 */
package uz.chinoz.taxi.profile

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uz.chinoz.taxi.ui.about.AboutActivity
import uz.chinoz.taxi.ui.location.NoLocationPermissionActivity
import uz.chinoz.taxi.ui.main_tab.MainTabActivity
import uz.chinoz.taxi.ui.no_connection.NoConnectionActivity
import uz.chinoz.taxi.ui.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class SideScreensTest {

    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aboutShowsTheAssetPageTitled() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Ilova haqida", about.binding.toolbar.titleTextView.text.toString())
        val page = app.assets.open("about_app.html").bufferedReader().readText()
        // The web view must be loaded with exactly the asset's text, compared as a string with the
        // last data given to it.
        assertEquals(page, shadowOf(about.binding.webView).lastLoadData.data)
    }

    @Test
    fun noConnectionCheckOpensMainTabsOnlyWhenConnected() {
        val screen = Robolectric.buildActivity(NoConnectionActivity::class.java).setup().get()
        screen.binding.checkButton.performClick()
        // With Robolectric's default active network, the check goes straight to main tabs.
        assertEquals(MainTabActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Clearing the active network makes the same check fail: nothing starts and a toast is
        // shown instead.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        screen.binding.checkButton.performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals("NO INTERNET", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noLocationCheckOpensPermissionThenGpsSettingsThenSplash() {
        val screen = Robolectric.buildActivity(NoLocationPermissionActivity::class.java).setup().get()
        val location = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // GPS is off from the start, so the second check stops at the location settings.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Each click returns the one intent it started and takes it off the queue.
        fun check() = screen.binding.checkButton.performClick().let { shadowOf(screen).nextStartedActivity }

        // Without the location permission, the first check opens this app's details page in
        // settings, addressed by package.
        val appSettings = check()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.action)
        assertEquals("package:uz.chinoz.taxi", appSettings.dataString)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, check().action)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // With the permission granted and GPS on, the check goes on to splash.
        assertEquals(SplashActivity::class.java.name, check().component!!.className)
    }
}

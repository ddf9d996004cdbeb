/*
 * Starts SplashActivity under Robolectric without signing anyone in, and checks that the next
 * activity it started is LoginActivity.
 */
package uz.chinoz.taxi

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.chinoz.taxi.ui.auth.login.LoginActivity
import uz.chinoz.taxi.ui.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherWithNobodyLoggedInLandsOnLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // If the splash started nothing or the intent has no component, this line throws instead
        // of the assertion failing.
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}

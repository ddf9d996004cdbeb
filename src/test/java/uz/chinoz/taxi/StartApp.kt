package uz.chinoz.taxi

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.chinoz.taxi.ui.splash.SplashActivity

/** The README's start: the app from its LAUNCHER activity against the stub server; prints the screen it lands on. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("Stub server: ${TestHost.server.baseUrl} ${TestHost.server.socketUrl}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestHost.idleUntil { shadowOf(splash).nextStartedActivity?.also { println("Landed on: ${it.component?.className}") } != null }
    }
}

package uz.chinoz.taxi

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.chinoz.taxi.ui.splash.SplashActivity

/** The README's starts: the app from its LAUNCHER activity against the stub server, and the GPS track recorder from its own entry. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("Stub server: ${TestHost.server.baseUrl} ${TestHost.server.socketUrl}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestHost.idleUntil { shadowOf(splash).nextStartedActivity?.also { println("Landed on: ${it.component?.className}") } != null }
    }

    /** Prints the recorder's screen: the buttons it shows to a driver who has granted the location permission. */
    @Test
    fun recorder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val recorder = TestHost.launch(R.string.track_recorder).get()
        println("Launcher entry \"${recorder.title}\": ${recorder.javaClass.name}")
        println("Buttons shown: ${buttons(recorder.window.decorView).filter { it.isShown }.map { it.text }}")
    }

    private fun buttons(view: View): List<Button> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else listOfNotNull(view as? Button)
}

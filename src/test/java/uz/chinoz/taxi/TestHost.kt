package uz.chinoz.taxi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import taxiserver.TaxiServer
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.models.account.AccountInfo
import uz.chinoz.taxi.models.auth.LoginData
import uz.chinoz.taxi.models.auth.RegistrationResponse
import uz.chinoz.taxi.rest.BaseCallback
import uz.chinoz.taxi.rest.service.AccountRestService
import uz.chinoz.taxi.rest.service.AuthRestService

/** The host's setup shared by the tests: the stub server the app's BuildConfig points at, and waiting on the main looper. */
object TestHost {

    val server: TaxiServer by lazy {
        // Retrofit picks its platform by the JVM's name: as on a phone, its callbacks come on the main looper.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
        TaxiServer(URI(BuildConfig.BASE_URL).port, URI(BuildConfig.SOCKET_BASE_URL).port).start()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Builds and shows a screen; [closeOpened] destroys it after the test, so its timers, GPS listeners and socket subscription end there. */
    fun <T : Activity> open(activityClass: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(activityClass, intent).setup().also { opened += it }

    /** Starts the package's launcher entry (MAIN/LAUNCHER through the package manager) whose label is [label], as a phone's launcher does. */
    @Suppress("UNCHECKED_CAST")
    fun launch(label: Int): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entry = app.packageManager.queryIntentActivities(launcher, 0).single { it.loadLabel(app.packageManager) == app.getString(label) }.activityInfo
        return Robolectric.buildActivity(Class.forName(entry.name) as Class<Activity>, launcher.setClassName(entry.packageName, entry.name)).setup()
    }

    fun closeOpened() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    /** Runs the main looper's work until [done] holds; the app's network calls run on real threads meanwhile. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Signs [phone] in through the app's own rest services and stores the account. */
    fun signIn(phone: String): AccountInfo {
        server
        var account: AccountInfo? = null
        AuthRestService.registration(phone, callback<RegistrationResponse> {
            AuthRestService.smsConfirm(phone, server.smsCode(phone)!!, callback<LoginData> {
                AccountRestService.getAccountInfo(callback { account = it })
            })
        })
        idleUntil { account != null }
        check(AuthDatabase.isLogined)
        return account!!
    }

    fun <T> callback(onSuccess: (T) -> Unit) = object : BaseCallback<T> {
        override fun onSuccess(element: T) = onSuccess(element)
        override fun onError() = throw AssertionError("request failed")
        override fun onLoading() = Unit
    }
}

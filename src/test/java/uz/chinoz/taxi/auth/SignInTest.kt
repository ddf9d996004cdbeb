/*
 * Robolectric tests that take a driver through sign-in: the login screen's phone entry, the
 * six-field SMS code screen, and the splash screen's routing for a signed-in user. Every test
 * talks to the shared fake backend in TestHost.server, and reads from it the SMS code it issues
 * and the account it holds. Two tests point a private Api field of AuthRestService or
 * AccountRestService, by reflection, at a local server that answers 500, and put the real one back
 * in a finally block. Network results are awaited with TestHost.idleUntil, and splash delays are
 * passed by idling the main looper by a set time.
 */
package uz.chinoz.taxi.auth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.models.auth.RegistrationResponse
import uz.chinoz.taxi.rest.Api
import uz.chinoz.taxi.rest.service.AccountRestService
import uz.chinoz.taxi.rest.service.AuthRestService
import uz.chinoz.taxi.ui.auth.login.LoginActivity
import uz.chinoz.taxi.ui.auth.sms.SmsActivity
import uz.chinoz.taxi.ui.main_tab.MainTabActivity
import uz.chinoz.taxi.ui.location.NoLocationPermissionActivity
import uz.chinoz.taxi.ui.splash.SplashActivity

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun setUp() {
        // The value is thrown away; the read makes whatever first access to TestHost.server does
        // happen before any screen or REST call in the test.
        TestHost.server
    }

    /**
     * Peeks without taking the intent off the queue, so a test can still take it later with
     * nextStartedActivity, as the first test does; null means nothing has been started yet.
     */
    private fun Activity.started(): String? = shadowOf(this).peekNextStartedActivity()?.component?.className

    /**
     * False when no dialog has been made yet, so a screen that never showed its progress dialog
     * reads as not busy.
     */
    private fun progressShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    /**
     * Registers the phone so the fake server issues a code, then builds SmsActivity with the same
     * phone extra that LoginActivity passes, skipping the login screen.
     */
    private fun smsScreen(phone: String): SmsActivity {
        AuthRestService.registration(phone, TestHost.callback<RegistrationResponse> {})
        // The registration callback does nothing, so readiness is judged by the server holding a
        // code for this phone.
        TestHost.idleUntil { TestHost.server.smsCode(phone) != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), SmsActivity::class.java).putExtra(SmsActivity.KEY_BUNDLE_PHONE_NUMBER, phone)
        return Robolectric.buildActivity(SmsActivity::class.java, intent).setup().get()
    }

    /**
     * Splash routing depends on both the fine-location permission and the GPS provider, so the two
     * are set together on the shadows.
     */
    private fun location(granted: Boolean, gpsOn: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        else shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
    }

    @Test
    fun phoneNumberAndSmsCodeSignInOpensMainTabs() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The typed space must be gone from the extra checked below: "+998 71004001" becomes
        // "+99871004001".
        login.binding.phoneNumberEditText.setText("+998 71004001")
        login.binding.loginButton.performClick()
        // Waits for the SMS screen to be started, then checks that the progress dialog was
        // dismissed by then.
        TestHost.idleUntil { login.started() != null }
        assertFalse(progressShown())
        // Taking the real intent means the SMS screen below gets exactly the extras the login
        // screen sent.
        val toSms = shadowOf(login).nextStartedActivity
        assertEquals(SmsActivity::class.java.name, toSms.component!!.className)
        assertEquals("+99871004001", toSms.getStringExtra(SmsActivity.KEY_BUNDLE_PHONE_NUMBER))

        val sms = Robolectric.buildActivity(SmsActivity::class.java, toSms).setup().get()
        // Types one digit of the code the server issued into each field, in order.
        TestHost.server.smsCode("+99871004001")!!.forEachIndexed { i, digit -> sms.editTextList[i].setText(digit.toString()) }
        sms.binding.loginButton.performClick()
        TestHost.idleUntil { sms.started() != null }
        assertEquals(MainTabActivity::class.java.name, sms.started())
        assertTrue(AuthDatabase.isLogined)
    }

    @Test
    fun phoneFieldKeepsPrefixAndThirteenCharacters() {
        // Checks three cases: the "+998" prefix shows on an empty screen, a shorter text is put
        // back to the prefix, and a longer one is cut to 13 characters, so "+998901234567890"
        // becomes "+998901234567".
        val field = Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding.phoneNumberEditText
        assertEquals("+998", field.text.toString())
        field.setText("+99")
        assertEquals("+998", field.text.toString())
        field.setText("+998901234567890")
        assertEquals("+998901234567", field.text.toString())
    }

    @Test
    fun smsFieldsAdvanceFocusEnableLoginOnTheSixthAndDeleteClearsAll() {
        val sms = smsScreen("+998710040002")
        val fields = sms.editTextList
        assertTrue(fields[0].isFocused)
        // Filling each of the first five fields moves focus to the next one, and the login button
        // stays off until the sixth is filled.
        for (i in 0 until 5) {
            fields[i].setText("${i + 1}")
            assertTrue(fields[i + 1].isFocused)
            assertFalse(sms.binding.loginButton.isEnabled)
        }
        fields[5].setText("6")
        assertTrue(sms.binding.loginButton.isEnabled)

        // A delete key in a middle field empties all six fields and sends focus back to the first.
        fields[3].dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertTrue(fields.all { it.text.isEmpty() })
        assertTrue(fields[0].isFocused)
    }

    @Test
    fun serverErrorOnLoginAndWrongSmsCodeLeaveTheUserWhereTheyAre() {
        // Port 0 takes any free port; every path gets status 500 with no body, as the -1 length
        // asks.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        // AuthRestService is a shared object, so its real Api is kept here and restored in
        // finally; otherwise later calls would keep going to the stopped server.
        val api = ReflectionHelpers.getField<Api>(AuthRestService, "apiWithoutToken")
        try {
            // Retrofit needs a base URL that ends with a slash, hence "/api/".
            ReflectionHelpers.setField(AuthRestService, "apiWithoutToken", Retrofit.Builder()
                .baseUrl("http://127.0.0.1:${failing.address.port}/api/").addConverterFactory(GsonConverterFactory.create())
                .build().create(Api::class.java))
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.binding.phoneNumberEditText.setText("+998710040003")
            login.binding.loginButton.performClick()
            // The dialog shows at once on the click, before any reply comes back.
            assertTrue(progressShown())
            TestHost.idleUntil { !progressShown() }
            assertNull(login.started())
        } finally {
            ReflectionHelpers.setField(AuthRestService, "apiWithoutToken", api)
            failing.stop(0)
        }

        val sms = smsScreen("+998710040004")
        // Adds one to each digit, modulo 10, so every digit is wrong: 123456 becomes 234567, and 9
        // becomes 0.
        val wrong = TestHost.server.smsCode("+998710040004")!!.map { (it - '0' + 1) % 10 }
        wrong.forEachIndexed { i, digit -> sms.editTextList[i].setText("$digit") }
        sms.binding.loginButton.performClick()
        TestHost.idleUntil { !progressShown() }
        assertNull(sms.started())
        assertFalse(AuthDatabase.isLogined)
        // The code is still held after the failed attempt, so a wrong entry does not use it up.
        assertNotNull(TestHost.server.smsCode("+998710040004"))
    }

    @Test
    fun splashSendsALoggedInUserWithoutPermissionOrGpsToNoLocation() {
        // Each case builds a new SplashActivity, because routing happens during setup, and the
        // result is read right away with no idling.
        TestHost.signIn("+998710040005")
        location(granted = false, gpsOn = true)
        val noPermission = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(NoLocationPermissionActivity::class.java.name, noPermission.started())
        location(granted = true, gpsOn = false)
        val gpsOff = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(NoLocationPermissionActivity::class.java.name, gpsOff.started())
    }

    @Test
    fun splashFetchesAMissingAccountThenOpensMainTabs() {
        // Clearing the stored account makes the splash fetch it; the fetched one must equal what
        // signIn returned.
        val account = TestHost.signIn("+998710040006")
        AuthDatabase.accountInfo = null
        location(granted = true, gpsOn = true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestHost.idleUntil { AuthDatabase.accountInfo != null }
        assertEquals(account, AuthDatabase.accountInfo)
        // Once the account is in, 200 ms of main-looper time is enough for the splash to move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainTabActivity::class.java.name, splash.started())
    }

    @Test
    fun splashAsksAgainForAnAccountItFailedToFetch() {
        TestHost.signIn("+998710040008")
        AuthDatabase.accountInfo = null
        location(granted = true, gpsOn = true)
        // Counts the requests that reach the failing server, so the test knows the first fetch has
        // failed.
        val asked = AtomicInteger()
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { asked.incrementAndGet(); it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        val api = ReflectionHelpers.getField<Api>(AccountRestService, "api")
        ReflectionHelpers.setField(AccountRestService, "api", Retrofit.Builder().baseUrl("http://127.0.0.1:${failing.address.port}/api/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(Api::class.java))
        val splash = try {
            // The real Api is put back as soon as one request has failed, so the splash's next
            // attempt reaches the fake backend and succeeds.
            Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { TestHost.idleUntil { asked.get() == 1 } }
        } finally {
            ReflectionHelpers.setField(AccountRestService, "api", api)
            failing.stop(0)
        }
        // Each poll moves the looper on 100 ms, so a retry posted with a delay gets to run.
        TestHost.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); splash.started() != null }
        assertEquals(MainTabActivity::class.java.name, splash.started())
    }

    @Test
    fun splashWithAStoredAccountOpensMainTabsAfterHalfASecond() {
        TestHost.signIn("+998710040007")
        location(granted = true, gpsOn = true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Nothing starts during setup; the main tabs open only after 500 ms of looper time.
        assertNull(splash.started())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(MainTabActivity::class.java.name, splash.started())
    }
}

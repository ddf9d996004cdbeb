/*
 * Checks how the REST layer renews a signed-in session. Tests sign in through TestHost, have the
 * test server expire tokens, then call AccountRestService.getAccountInfo and wait. An expired
 * access token must be replaced and the call must still succeed. An expired refresh token, refused
 * with 400 or 401, must end in onError, a cleared session and LoginActivity. One test listens to
 * the logger named after OkHttpClient during sign-in and checks that no line contains the access
 * token.
 */
package uz.chinoz.taxi.rest

import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.models.account.AccountInfo
import uz.chinoz.taxi.rest.service.AccountRestService
import uz.chinoz.taxi.ui.auth.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class SessionRenewalTest {

    @Test
    fun expiredAccessTokenIsRefreshedAndTheRequestRetried() {
        TestHost.signIn("+998900000201")
        val old = AuthDatabase.loginData!!
        // Only the access token expires, so the refresh token can still renew it.
        TestHost.server.expire(old.accessToken!!)
        var account: AccountInfo? = null
        AccountRestService.getAccountInfo(TestHost.callback { account = it })
        // The account arrives only after the refresh and the retry have gone through.
        TestHost.idleUntil { account != null }
        assertNotEquals(old.accessToken, AuthDatabase.loginData!!.accessToken)
    }

    @Test
    fun refusedRefreshClearsTheSessionAndOpensLogin() = refuseRefresh("+998900000202")

    /** A token server that refuses the refresh with 401 rather than OAuth's 400. */
    @Test
    fun refreshRefusedWith401ClearsTheSessionToo() {
        // Restored in finally, so a failing assert does not leave later tests with a server that
        // answers 401.
        TestHost.server.refusedRefreshStatus = 401
        try { refuseRefresh("+998900000203") } finally { TestHost.server.refusedRefreshStatus = 400 }
    }

    @Test
    fun aReleaseBuildLogsNoTokens() {
        val lines = mutableListOf<String>()
        val handler = object : Handler() {
            // Lines may be published from any thread, so the list is locked both here and when it
            // is read.
            override fun publish(record: LogRecord) = synchronized(lines) { lines += record.message; Unit }
            override fun flush() = Unit
            override fun close() = Unit
        }
        // The handler is removed in finally so it collects no lines from later tests.
        val log = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(handler) }
        try {
            TestHost.signIn("+998900000204")
            val token = AuthDatabase.loginData!!.accessToken!!
            assertFalse(synchronized(lines) { lines.any { token in it } })
        } finally { log.removeHandler(handler) }
    }

    private fun refuseRefresh(phone: String) {
        TestHost.signIn(phone)
        // Both tokens expire, so the refresh itself is refused.
        AuthDatabase.loginData!!.let { TestHost.server.expire(it.accessToken!!); TestHost.server.expire(it.refreshToken!!) }
        var failed = false
        AccountRestService.getAccountInfo(object : BaseCallback<AccountInfo> {
            override fun onSuccess(element: AccountInfo) = Unit
            override fun onError() { failed = true }
            override fun onLoading() = Unit
        })
        TestHost.idleUntil { failed }
        // After onError the main looper runs a further half second, so work posted after the
        // failure, such as opening login, has run before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(AuthDatabase.isLogined)
        // The login screen is started from the application, so it is read from the application's
        // shadow rather than an activity's.
        assertEquals(LoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}

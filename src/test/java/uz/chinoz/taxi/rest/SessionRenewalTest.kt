package uz.chinoz.taxi.rest

import java.time.Duration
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
        TestHost.server.expire(old.accessToken!!)
        var account: AccountInfo? = null
        AccountRestService.getAccountInfo(TestHost.callback { account = it })
        TestHost.idleUntil { account != null }
        assertNotEquals(old.accessToken, AuthDatabase.loginData!!.accessToken)
    }

    @Test
    fun refusedRefreshClearsTheSessionAndOpensLogin() {
        TestHost.signIn("+998900000202")
        AuthDatabase.loginData!!.let { TestHost.server.expire(it.accessToken!!); TestHost.server.expire(it.refreshToken!!) }
        var failed = false
        AccountRestService.getAccountInfo(object : BaseCallback<AccountInfo> {
            override fun onSuccess(element: AccountInfo) = Unit
            override fun onError() { failed = true }
            override fun onLoading() = Unit
        })
        TestHost.idleUntil { failed }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(AuthDatabase.isLogined)
        assertEquals(LoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}

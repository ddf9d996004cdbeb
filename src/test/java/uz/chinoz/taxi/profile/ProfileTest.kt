/*
 * Tests the driver's profile tab in MainTabActivity, the standalone ProfileActivity, and the
 * screens and actions reached from them. profileTab signs in, selects the third tab and briefly
 * attaches a reflective recorder to the presenter, so it can wait until every request the tab sent
 * has been answered. Tests then read the fragment's bindings or call its view callbacks directly.
 * startedBy empties Robolectric's queue of started activities before a click, so the intent it
 * returns belongs to that click. Session and language outcomes are read from AuthDatabase and
 * LanguageDatabase.
 */
package uz.chinoz.taxi.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.database.AuthDatabase
import uz.chinoz.taxi.models.account.AccountPaymentInfo
import uz.chinoz.taxi.ui.about.AboutActivity
import uz.chinoz.taxi.ui.auth.login.LoginActivity
import uz.chinoz.taxi.ui.main_tab.MainTabActivity
import uz.chinoz.taxi.ui.myorder.MyOrderListActivity
import uz.chinoz.taxi.ui.profile.ProfileActivity
import uz.chinoz.taxi.ui.profile.ProfileFragment
import uz.chinoz.taxi.ui.profile.ProfileView
import uz.chinoz.taxi.ui.profile.advanced_settings.ProfileAdvancedSettingsActivity
import uz.chinoz.taxi.ui.splash.SplashActivity
import uz.simple.base.database.LanguageDatabase

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() {
        TestHost.server
    }

    /**
     * A null intent lets Robolectric build its default launch intent; the language test passes the
     * intent a card started.
     */
    private fun mainTabs(intent: Intent? = null) = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().get()

    /**
     * Main tabs with the profile tab selected once every request the tab sent is answered: the profile and payment on
     * creation and again on resume. A late answer would redraw the switch from older data. [account] edits the
     * server's account first.
     */
    private fun profileTab(phone: String, account: (JsonObject) -> Unit = {}): Pair<MainTabActivity, ProfileFragment> {
        TestHost.signIn(phone)
        // The callback edits the driver's stored account JSON under the server lock before the
        // screen exists, so the very first load already sees the change.
        synchronized(TestHost.server) { account(TestHost.server.drivers[phone]!!.account) }
        val main = mainTabs()
        val commands = mutableListOf<String>()
        val recorder = recorder(commands)
        // Registered before the tab is selected so the start of the fragment is caught; false
        // limits it to fragments of this manager, not their children.
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                // Attaching at start, after creation, means the recorder misses the loading calls
                // of the creation requests but still sees their answers.
                if (f is ProfileFragment) f.presenter.attachView(recorder)
            }
        }, false)
        // Index 2 is the profile tab, the same index whose title the language test reads.
        main.binding.tabLayout.getTabAt(2)!!.select()
        // The pager builds the tab's fragment on its next layout.
        TestHost.idleUntil { main.supportFragmentManager.fragments.any { it is ProfileFragment } }
        val fragment = main.pagerAdapter.profileFragment
        // The recorder attaches once the fragment has started: the two loads of its creation are not among its loadings.
        TestHost.idleUntil {
            // Each answered request gives one onSuccess or onError, but only the resume requests
            // were announced to the recorder through onLoading, hence the plus two; for example,
            // two resume loads give 2 onLoading calls, and the wait ends at 4 answers.
            fragment.isResumed && commands.count { it.startsWith("onSuccess") || it.startsWith("onError") } == commands.count { it.startsWith("onLoading") } + 2
        }
        // Detached so that later commands reach only the fragment's own view.
        fragment.presenter.detachView(recorder)
        return main to fragment
    }

    /** A profile view beside the fragment's own that writes down the name of each command the presenter gives it. */
    private fun recorder(commands: MutableList<String>) =
        Proxy.newProxyInstance(ProfileView::class.java.classLoader, arrayOf(ProfileView::class.java)) { view, method, args ->
            when (method.name) {
                "equals" -> view === args[0]
                "hashCode" -> System.identityHashCode(view)
                else -> commands.add(method.name).let { null }
            }
        } as ProfileView

    private fun startedBy(activity: Activity, click: () -> Unit): Intent {
        // Empties the queue of activities started earlier, such as during setup; the loop body
        // does nothing.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        click()
        // Null when the click started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun profileTabShowsTheAccountAndOpensItsScreens() {
        val (main, fragment) = profileTab("+998901100001")
        fragment.binding.run {
            assertEquals("Karimov Aziz", nameTextView.text.toString())
            assertEquals("+998901100001", phoneNumberTextView.text.toString())
            assertEquals("Chevrolet Cobalt(10 A 123 BC)", carTextView.text.toString())
            assertEquals("Daromad: 150 000 so'm", balanceTextView.text.toString())
            assertEquals(View.VISIBLE, paymentLinearLayout.visibility)
            assertEquals("Top up your balance", paymentTitleTextView.text.toString())
            // Each menu row is clicked in turn, and the component it started is compared with the
            // screen it is paired with.
            mapOf(historyLinearLayout to MyOrderListActivity::class.java, aboutLinearLayout to AboutActivity::class.java,
                advancedLinearLayout to ProfileAdvancedSettingsActivity::class.java).forEach { (view, screen) ->
                assertEquals(screen.name, startedBy(main) { view.performClick() }.component!!.className)
            }
        }
    }

    @Test
    fun paymentBlockNeedsBothTitleAndDescription() {
        val (_, fragment) = profileTab("+998901100002")
        // Each case leaves one of the two texts null, and the block must stay hidden for both.
        listOf(AccountPaymentInfo(null, true, "Title"), AccountPaymentInfo("Description", true, null)).forEach {
            // The data is set and the fragment's callback is called by hand, so no request is
            // involved and visibility depends on this data alone.
            fragment.presenter.accountPaymentInfo = it
            fragment.onSuccessAccountPaymentInfo()
            assertEquals(View.GONE, fragment.binding.paymentLinearLayout.visibility)
        }
    }

    @Test
    fun activeSwitchSendsTheStatusAndShowsTheServersAnswer() {
        val phone = "+998901100003"
        // The account starts inactive, so the click turns the switch on.
        val (_, fragment) = profileTab(phone) { it.addProperty("active", false) }
        val switch = fragment.binding.switchActive
        assertFalse(switch.isChecked)
        switch.performClick()
        // Waits on the presenter's accountInfo, which the server's answer replaces, rather than on
        // the switch, which the click alone already flips.
        TestHost.idleUntil { fragment.presenter.accountInfo!!.isActive }
        assertTrue(synchronized(TestHost.server) { TestHost.server.drivers[phone]!!.account["active"].asBoolean })
        // The new state is also kept in AuthDatabase, not only on the server and the screen.
        assertTrue(AuthDatabase.accountInfo!!.isActive)
        assertTrue(switch.isChecked)
    }

    @Test
    fun aLateProfileRedrawsTheSwitchWithoutSendingItsStatus() {
        val phone = "+998901100007"
        val (_, fragment) = profileTab(phone)
        // Kept from before the click, to be replayed later as a stale answer.
        val loaded = fragment.presenter.accountInfo!!
        fragment.binding.switchActive.performClick()
        TestHost.idleUntil { !fragment.presenter.accountInfo!!.isActive }
        val commands = mutableListOf<String>()
        // Attached only after the click's request was answered, so commands hold only what the
        // stale redraw triggers.
        fragment.presenter.attachView(recorder(commands))
        // a profile requested before the click answers after it, still active
        fragment.presenter.accountInfo = loaded
        fragment.onSuccessProfile()
        // The redraw from the old active account must not send a status request, and the server
        // keeps the inactive state the click sent.
        assertFalse("onLoadingProfileActive" in commands)
        assertFalse(synchronized(TestHost.server) { TestHost.server.drivers[phone]!!.account["active"].asBoolean })
    }

    @Test
    fun languageCardsReopenMainTabsInTheirLanguage() {
        val (main, fragment) = profileTab("+998901100004")
        // The ru card is tried first and then the uz card, so uz is the language left saved for
        // the final check.
        listOf(fragment.binding.ruCardView to "Профиль", fragment.binding.uzCardView to "Profil").forEach { (card, profile) ->
            val intent = startedBy(main) { card.performClick() }
            assertEquals(MainTabActivity::class.java.name, intent.component!!.className)
            // Main tabs are rebuilt from the intent the card started, and the third tab's title
            // shows which language took effect.
            assertEquals(profile, mainTabs(intent).binding.tabLayout.getTabAt(2)!!.text)
        }
        assertEquals("uz", LanguageDatabase.language)
    }

    @Test
    fun logoutClearsTheSessionAndLandsOnLogin() {
        val (main, fragment) = profileTab("+998901100005")
        // Logout starts the splash screen; that intent is replayed below to see where splash goes
        // without a session.
        val splash = startedBy(main) { fragment.binding.logoutButton.performClick() }
        assertFalse(AuthDatabase.isLogined)
        assertEquals(null, AuthDatabase.accountInfo)
        // With the session cleared, splash goes on to LoginActivity.
        val login = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
    }

    @Test
    fun profileScreenShowsTheAccount() {
        TestHost.signIn("+998901100006")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The name arrives asynchronously, so the test waits until it is no longer empty.
        TestHost.idleUntil { profile.binding.nameTextView.text.isNotEmpty() }
        assertEquals("Karimov Aziz", profile.binding.nameTextView.text.toString())
        assertEquals("+998901100006", profile.binding.phoneNumberTextView.text.toString())
        assertEquals("Chevrolet Cobalt(10 A 123 BC)", profile.binding.carTextView.text.toString())
    }
}

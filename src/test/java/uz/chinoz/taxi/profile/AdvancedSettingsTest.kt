/*
 * Tests the advanced settings screen: it lists three options for the signed-in driver, the
 * switches flip them, and Send posts the new values, which are checked on the server after the
 * success toast.
 */
package uz.chinoz.taxi.profile

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.databinding.ItemProfileAdvancedSettingsBinding
import uz.chinoz.taxi.ui.profile.advanced_settings.ProfileAdvancedSettingsActivity

@RunWith(RobolectricTestRunner::class)
class AdvancedSettingsTest {

    @Test
    fun sendPostsTheSwitchedValues() {
        val phone = "+998901300001"
        TestHost.signIn(phone)
        val settings = Robolectric.buildActivity(ProfileAdvancedSettingsActivity::class.java).setup().get()
        // Waits until the recycler holds three row views before binding them.
        TestHost.idleUntil { settings.binding.recyclerView.childCount == 3 }
        val items = (0 until 3).map { ItemProfileAdvancedSettingsBinding.bind(settings.binding.recyclerView.getChildAt(it)) }
        assertEquals(listOf("Conditioner" to true, "Luggage" to false, "Child seat" to false),
            items.map { it.titleTextView.text.toString() to it.switchView.isChecked })
        items[0].switchView.performClick()
        items[1].switchView.performClick()
        settings.binding.sendButton.performClick()
        TestHost.idleUntil { ShadowToast.getTextOfLatestToast() == "Yangilandi" }
        val sent = synchronized(TestHost.server) {
            TestHost.server.drivers[phone]!!.options.map { it.asJsonObject["id"].asInt to it.asJsonObject["has_option"].asBoolean }
        }
        // Ids 1 to 3 follow the row order; the first two values are the initial ones flipped, and
        // the third is unchanged.
        assertEquals(listOf(1 to false, 2 to true, 3 to false), sent)
    }
}

package uz.chinoz.taxi.ui.main_tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import uz.chinoz.taxi.ui.main.MainFragment
import uz.chinoz.taxi.ui.order.offline.OfflineOrderFragment
import uz.chinoz.taxi.ui.profile.ProfileFragment

class MainTabPagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    /**
     * The fragment last built for each position. The pager asks again when it rebuilds a page
     * (after recycling it or restoring its state), and each request gets a new fragment.
     */
    lateinit var mainFragment: MainFragment
        private set
    lateinit var offlineOrderFragment: OfflineOrderFragment
        private set
    lateinit var profileFragment: ProfileFragment
        private set

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MainFragment().also { mainFragment = it }
            // Any position other than 0 or 1 gets the profile fragment.
            1 -> OfflineOrderFragment().also { offlineOrderFragment = it }
            else -> ProfileFragment().also { profileFragment = it }
        }
    }

    /**
     * Positions run 0 to 2.
     */
    override fun getItemCount(): Int = 3
}

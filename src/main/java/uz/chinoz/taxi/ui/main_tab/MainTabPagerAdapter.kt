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
     * Each fragment is built once with the adapter and returned whenever its position is
     * requested.
     */
    val mainFragment = MainFragment()
    val offlineOrderFragment = OfflineOrderFragment()
    val menuFragment = ProfileFragment()

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> mainFragment
            // Any position other than 0 or 1 gets the profile fragment.
            1 -> offlineOrderFragment
            else -> menuFragment
        }
    }

    /**
     * Positions run 0 to 2.
     */
    override fun getItemCount(): Int = 3
}

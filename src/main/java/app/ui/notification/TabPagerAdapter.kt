package app.ui.notification

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(val fragment: Fragment, private val contractId: String) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        // Fixed at three pages, and each page receives its position and the contract it lists.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return NotificationTabFragment(position, contractId)
    }
}

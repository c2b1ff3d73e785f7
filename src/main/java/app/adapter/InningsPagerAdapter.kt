package app.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class InningsPagerAdapter(fragment: Fragment, val title: String) : FragmentStateAdapter(fragment) {
    /**
     * Always reports three pages, whatever the title.
     */
    override fun getItemCount() = 3

}

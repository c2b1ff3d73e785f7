package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.commentary.OdiMatchesFragment
import app.commentary.T20MatchesFragment
import app.commentary.TestMatchesFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MatchFormatPagerAdapter(fragment: Fragment, val title: String?) : FragmentStateAdapter(fragment) {
    /**
     * Always reports three pages, whatever the title.
     */
    override fun getItemCount() = 3

    /** The T20, ODI and TEST lists, each told by "titleTab" whether to show recent matches. */
    override fun createFragment(position: Int): Fragment {
        val page = when (position) {
            0 -> T20MatchesFragment()
            1 -> OdiMatchesFragment()
            else -> TestMatchesFragment()
        }
        return page.apply { arguments = Bundle().apply { putString("titleTab", title) } }
    }

}

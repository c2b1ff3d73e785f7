/*
 * Checks the schedule screen under Robolectric. Each test launches from the splash and opens the
 * schedule from the bottom navigation. It then compares the match keys in each format list with
 * the keys the schedule data should give. The tab helper selects a format tab and waits for its
 * list to fill or show its empty view; keys reads the items back from the adapter. The
 * empty-format test edits the data before launching.
 */
package com.nordero

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.commentary.MatchTabsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.nordero.models.Match
import com.nordero.ui.activity.HomeActivity
import com.nordero.ui.activity.LiveMatchDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 6: the schedule, recent / upcoming, by format. */
class ScheduleJobsTest : AppTestBase() {
    /**
     * Indexed by tab position 0 to 2, in the same T20, ODI, TEST order that the first test asserts
     * for the tab labels.
     */
    private val lists = listOf(R.id.t20_Matches_RecyclerView, R.id.odi_Matches_RecyclerView, R.id.test_Matches_RecyclerView)

    /** Opens format tab [tab] (0 T20, 1 ODI, 2 TEST) and returns its list once the schedule has filled it. */
    private fun tab(home: HomeActivity, tab: Int): RecyclerView {
        home.findViewById<TabLayout>(R.id.fragment_my_matches_tab_layout).getTabAt(tab)!!.select()
        var list: RecyclerView? = null
        waitFor("tab $tab") {
            list = home.findViewById(lists[tab])
            // The list must be on screen, which also waits out the tab switch. A format with no
            // matches counts as loaded once the empty view in the list's parent shows, even though
            // its adapter holds zero items.
            list?.isShown == true && (list!!.adapter!!.itemCount > 0 || (list!!.parent as View).findViewById<View>(R.id.emptyView).isShown)
        }
        return list!!
    }

    /**
     * keys reads the adapter's public matches field by reflection, so getField throws if that
     * field is renamed or made non-public; the cast to List<Match> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun keys(list: RecyclerView) = (list.adapter!!.javaClass.getField("matches").get(list.adapter) as List<Match>).map { it.matchId }

    @Test
    fun scheduleShowsUpcomingT20AndOpensDetail() {
        val home = launchFromSplash()
        tapNav(home, R.id.topic_navigation)
        assertTrue(home.findViewById<View>(R.id.schedule_nav).isShown)
        val tabs = home.findViewById<TabLayout>(R.id.fragment_my_matches_tab_layout)
        assertEquals(listOf("T20", "ODI", "TEST"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list = tab(home, 0)
        assertEquals(listOf("indaus_2026_t20_01"), keys(list))
        // Waits for the row view itself before clicking, because a filled adapter alone does not
        // mean the row has been laid out yet.
        waitFor("row") { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.ll_root_view).performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(LiveMatchDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("indaus_2026_t20_01", detail.getStringExtra("key"))
    }

    @Test
    fun recentAndUpcomingSplitAtTodayAndFilterByFormat() {
        val home = launchFromSplash()
        tapNav(home, R.id.topic_navigation)
        tapNav(home, R.id.tvRecent, R.id.schedule_nav)
        assertEquals("recent", home.supportFragmentManager.findFragmentById(R.id.home_container)!!.requireArguments().getString("titleTab"))
        assertEquals(listOf("wisl_2026_t20_02"), keys(tab(home, 0)))
        assertEquals(listOf("engpak_2026_odi_01"), keys(tab(home, 1)))
        assertEquals(listOf("afgire_2026_test_01"), keys(tab(home, 2)))
        tapNav(home, R.id.tvUpcoming, R.id.schedule_nav)
        assertEquals(listOf("indaus_2026_t20_01"), keys(tab(home, 0)))
        assertEquals(listOf("banzim_2026_odi_02"), keys(tab(home, 1)))
        assertEquals(listOf("nzrsa_2026_test_01"), keys(tab(home, 2)))
        tapNav(home, R.id.home_navigation)
        assertEquals(View.GONE, home.findViewById<View>(R.id.schedule_nav).visibility)
    }

    @Test
    fun formatWithoutMatchesShowsEmptyView() {
        // Every test-format match becomes first-class before launch, so the TEST tab gets no rows
        // and shows its empty view while T20 keeps its one match.
        rewrite("schedule") { it.replace("\"format\":\"test\"", "\"format\":\"first-class\"") }
        val home = launchFromSplash()
        tapNav(home, R.id.topic_navigation)
        assertEquals(1, tab(home, 0).adapter!!.itemCount)
        val list = tab(home, 2)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, (list.parent as View).findViewById<View>(R.id.emptyView).visibility)
    }
}

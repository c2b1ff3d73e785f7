/*
 * Drives the match detail screen the way a user does and checks each of its four tabs and the
 * squad screen. DetailTestBase opens a match from its home card by series name, waits for the live
 * line, selects tabs, and binds every row of a list through its adapter. Rows are bound this way
 * so that off-screen rows can be read too. The three series constants pick the started T20 chase,
 * the completed ODI and the unstarted Test. Each job starts with openCard and usually waits for
 * liveLine(), since the other tabs are checked only after the live line is filled.
 */
package com.nordero

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.commentary.CommentaryFragment
import app.commentary.MatchInfoFragment
import app.commentary.MatchLineFragment
import app.commentary.ScoreCardFragment
import app.viewmodel.SharedViewModel
import com.google.android.material.tabs.TabLayout
import com.nordero.models.data.TeamsSquad
import com.nordero.ui.activity.HomeActivity
import com.nordero.ui.activity.LiveMatchDetailActivity
import com.nordero.ui.activity.SquadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Each constant is matched as a prefix of a card's series name text.
 */
const val T20 = "Australia tour of India"     // indaus_2026_t20_01, started, IND chasing 169
const val ODI = "Pakistan tour of England"    // engpak_2026_odi_01, completed
const val TEST = "South Africa tour of New Zealand"  // nzrsa_2026_test_01, not started

/** Opens the match detail from a home card, as a user does, and reads its tabs. */
abstract class DetailTestBase : AppTestBase() {
    /**
     * Waits for all three cards, then steps the pager forward until the wanted card is among its
     * child pages. The pager keeps only nearby pages as children, so later cards are not there
     * until it moves.
     */
    fun openCard(series: String, home: HomeActivity = launchFromSplash()): LiveMatchDetailActivity {
        val cards = home.findViewById<ViewPager>(R.id.home_banner_vp)
        waitFor("the home cards") { (cards.adapter?.count ?: 0) == 3 }
        fun page() = (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { it.text(R.id.tv_score_card_series_name).startsWith(series) }
        while (page() == null) cards.currentItem++
        page()!!.performClick()
        return open(home, LiveMatchDetailActivity::class.java)
    }

    /** Selects tab [i] and returns its fragment once resumed. */
    fun <T : Fragment> LiveMatchDetailActivity.tab(i: Int, type: Class<T>): T {
        // Returns the first fragment of the given type that is resumed, so a fragment that has not
        // yet resumed is skipped.
        findViewById<TabLayout>(R.id.detail_tabs).getTabAt(i)!!.select()
        var f: T? = null
        waitFor("tab $i") { f = supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isResumed }; f != null }
        return f!!
    }

    fun LiveMatchDetailActivity.liveLine(): View {
        // The target field is one of the last parts of the live line to be filled, so a non-empty
        // target means the view has been bound.
        waitFor("the live line") { findViewById<TextView>(R.id.tv_target)?.text?.isNotEmpty() == true }
        return findViewById(R.id.detail_pager)
    }

    /**
     * Takes the activity as its owner, so every call returns the same SharedViewModel instance for
     * that activity.
     */
    val LiveMatchDetailActivity.shared get() = ViewModelProvider(this)[SharedViewModel::class.java]

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Every row of a list, bound by its own adapter. */
    @Suppress("UNCHECKED_CAST")
    fun RecyclerView.rows(): List<View> {
        // The cast is unchecked because the adapter's holder type is not known here.
        val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Builds and binds a new holder for every position, whatever is laid out on screen.
        // Off-screen rows are therefore included.
        return (0 until a.itemCount).map { i -> a.createViewHolder(this, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView }
    }

    /**
     * Rows without a view of that id are skipped, so one list can be filtered by row kind.
     */
    fun List<View>.texts(id: Int) = mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /**
     * The text of the latest toast, or null if none has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}

class MatchDetailJobsTest : DetailTestBase() {
    @Test
    fun job7_detailOpensFromAHomeCardWithToolbarAndFourKeyedTabs() {
        val d = openCard(T20).apply { liveLine() }
        assertEquals("IND vs AUS", d.window.decorView.text(R.id.detail_toolbar_title))
        val tabs = d.findViewById<TabLayout>(R.id.detail_tabs)
        // Reads the tab titles in order from the tab layout.
        assertEquals(listOf("Live", "Commentary", "Scorecard", "Info"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Every tab fragment must receive the same match key in its arguments.
        listOf(MatchLineFragment::class.java, CommentaryFragment::class.java, ScoreCardFragment::class.java, MatchInfoFragment::class.java)
            .forEachIndexed { i, type -> assertEquals("indaus_2026_t20_01", d.tab(i, type).requireArguments().getString("key")) }
    }

    @Test
    fun job8_liveLineShowsTheChaseAndPollsTheCurrentOver() {
        val v = openCard(T20).liveLine()
        // Batting side first with its overs, then the bowling side with its full 20 overs.
        assertEquals(listOf("IND 52/1", "(5.2)", "AUS 168/6", "(20.0)"),
            listOf(R.id.batting_team_name_tv, R.id.batting_team_over_tv, R.id.bowling_team_name_tv, R.id.bowling_team_over_tv).map { v.text(it) })
        // 117 runs needed. Balls left are 120 − 32 = 88, the required rate is 117 × 6 / 88 ≈ 7.98,
        // the current rate is 52 / 5.33 = 9.75, and the target is 168 + 1 = 169.
        assertEquals(listOf("117", "88", "7.98", "9.75", "169"),
            listOf(R.id.tv_crr, R.id.tv_ball_remaining, R.id.tv_required_run_rate, R.id.tv_current_run_rate, R.id.tv_target).map { v.text(it) })
        assertEquals(listOf("Vikram Chopra", "16", "Rahul Bhatt", "24", "Josh Quinn"),
            listOf(R.id.tv_batman1_name, R.id.tv_batman1_run, R.id.tv_batman2_name, R.id.tv_batman2_run, R.id.bowler_name_tv).map { v.text(it) })
        assertEquals("1st T20I: India vs Australia at Wankhede Stadium, Mumbai", v.text(R.id.description_tv))
        // newest first: over 6 (two balls), then over 5
        assertEquals(listOf("1", "0", "1", "2", "4", "0", "1", "1"),
            v.findViewById<RecyclerView>(R.id.previous_balls_rv).rows().texts(R.id.textview))
        waitFor("a poll of the current over") { api.requestCount("rest/v2/match/indaus_2026_t20_01/balls/a_1_6") > 0 }
    }

    @Test
    fun job9_commentaryListsBallsWithOverSummariesAndPagesBackToTheFirstOver() {
        // The first request for the page of over 47 fails. Scrolling asks for it again.
        failNext("balls/a_1_47")  // a failed page is asked for again on the next scroll
        val f = openCard(ODI).apply { liveLine() }.tab(1, CommentaryFragment::class.java)
        val rv = f.requireView().findViewById<RecyclerView>(R.id.fragment_commentary_recycler_view)
        // Over 48 fills seven rows before any earlier page is loaded.
        waitFor("the last over") { (rv.adapter?.itemCount ?: 0) >= 7 }
        val last = rv.rows().first()
        assertEquals("47.6", last.text(R.id.over_data))
        assertTrue(last.text(R.id.commentary_data).endsWith("Six to win the match!"))
        assertEquals("END OF OVER 48", last.text(R.id.over))
        assertEquals(View.VISIBLE, last.findViewById<View>(R.id.llManOfMatch).visibility)
        assertEquals("J Carver", last.text(R.id.tvMom))
        // Scrolls up one pixel and then far down on each attempt, so the list scrolls again every
        // time. The loop stops at the toast shown when no page is left.
        waitFor("over 47 and then the end") { rv.scrollBy(0, -1); rv.scrollBy(0, 10_000); toast() == "No more data" }
        // Seven rows for over 48 and six for over 47, with over 47's summary at index 7.
        assertEquals(13, rv.adapter!!.itemCount)
        assertEquals("END OF OVER 47", rv.rows()[7].text(R.id.over))
    }

    @Test
    fun job10_scorecardShowsTheFirstInningsBattingBowlingWicketsAndDidNotBat() {
        val v = openCard(T20).apply { liveLine() }.tab(2, ScoreCardFragment::class.java).requireView()
        waitFor("the scorecard") { v.findViewById<RecyclerView>(R.id.scoreboard_teamA).adapter != null }
        // The first innings belongs to the side that batted first.
        assertEquals(listOf("AUS", "168/6 (20.0 ov)"), listOf(v.text(R.id.tv_team_name).trim(), v.text(R.id.tv_score_name)))
        val rows = v.findViewById<RecyclerView>(R.id.scoreboard_teamA).rows()
        // Batting, bowling, wicket and did-not-bat rows share one list. Each check reads only the
        // rows that have that view.
        assertEquals(listOf("Liam Ward", "Jack Hale", "Oliver Fenton", "Tom Crane", "Sam Doyle", "Ben Pryce", "Riley Lowe", "Nathan Boyd"),
            rows.texts(R.id.batsmanName))
        assertEquals(listOf("Harish Rao", "Mohit Sethi", "Ankit Verma", "Deepak Pillai", "Karthik Menon"), rows.texts(R.id.bowlerName))
        assertEquals("Jack Hale", rows.texts(R.id.wicketName).first())
        // Six wickets, matching 168/6.
        assertEquals(6, rows.texts(R.id.wicketName).size)
        // Only the did-not-bat row is visible, and its names end with a separator.
        assertEquals(listOf("Josh Quinn, Mitch Tate, Adam Reid, "),
            rows.filter { it.findViewById<View>(R.id.didnotbatStringlayout).visibility == View.VISIBLE }.texts(R.id.didnotbatString))
    }

    @Test
    fun job11_matchInfoShowsTheMatchAndATeamTapOpensTheSquads() {
        val zone = TimeZone.getDefault()
        // Uses a fixed zone so the formatted start time does not depend on the machine. The old
        // zone is restored in finally, so later tests are not affected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val d = openCard(T20).apply { liveLine() }
            val v = d.tab(3, MatchInfoFragment::class.java).requireView()
            waitFor("the match info") { v.text(R.id.tv_venue).isNotEmpty() }
            // The card's timestamp is in seconds, and Date takes milliseconds.
            val start = Date(d.shared.liveMatchResponse.value!!.data.card.start_date.timestamp * 1000L)
            assertEquals(listOf("Australia tour of India 2026", "India vs Australia,1st T20I",
                SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.getDefault()).format(start),
                "Wankhede Stadium, Mumbai", "AUS won the toss and chose to bat", "AUS", "IND"),
                listOf(R.id.tv_series_name, R.id.tv_match_name, R.id.tv_match_time, R.id.tv_venue, R.id.tv_toss,
                    R.id.team_one_name, R.id.team_two_name).map { v.text(it).trim() })
            v.findViewById<View>(R.id.rel_team_one).performClick()
            // Reads the intent the activity started instead of opening the squad screen.
            val squad = shadowOf(d).nextStartedActivity
            assertEquals(SquadActivity::class.java.name, squad.component!!.className)
            assertEquals("a", squad.getStringExtra("team"))
            // The squad is sent as a Serializable extra that carries both playing elevens.
            val xis = squad.getSerializableExtra("TeamSquad") as TeamsSquad
            assertEquals(listOf("Aman Arora", "Liam Ward"), listOf(xis.playing_xi_a, xis.playing_xi_b).map { it.first().name })
            assertEquals(listOf(11, 11), listOf(xis.playing_xi_a.size, xis.playing_xi_b.size))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun job12_squadScreenShowsBothElevensFirstBattingSideFirstOnTheTappedTeam() {
        val d = openCard(T20).apply { liveLine() }
        val v = d.tab(3, MatchInfoFragment::class.java).requireView()
        waitFor("the match info") { v.text(R.id.tv_venue).isNotEmpty() }
        v.findViewById<View>(R.id.rel_team_two).performClick()
        // Team two was tapped, so the squad screen opens on its second page.
        val s = open(d, SquadActivity::class.java)
        val pager = s.findViewById<ViewPager>(R.id.view_pager)
        // The side that batted first comes first in the page titles.
        assertEquals(listOf("AUS", "IND"), (0..1).map { pager.adapter!!.getPageTitle(it).toString().trim() })
        assertEquals(1, pager.currentItem)
        val lists = listOf(R.id.recycler_view_player, R.id.recycler_view_playerb).map { s.findViewById<RecyclerView>(it).rows() }
        assertEquals(listOf(11, 11), lists.map { it.size })
        // Each list starts with its side's first player, the batting-first side first.
        assertEquals(listOf("Liam Ward", "Aman Arora"), lists.map { it.texts(R.id.tv_player_name).first() })
        assertEquals("batsman", lists[0].texts(R.id.tvPlayerStatus).first())
    }
}

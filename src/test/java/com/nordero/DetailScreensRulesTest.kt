/*
 * Robolectric tests of the match detail tabs, using DetailTestBase's openCard, tab and text
 * helpers against the mocked API. Each test opens a match card, waits for one tab's data and
 * checks what the user sees. The tests cover end-of-over summaries and duplicate-free commentary,
 * the scorecard's innings switch, and the squad refused before the match starts.
 */
package com.nordero

import android.os.Looper.getMainLooper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CommentaryAdapter
import app.commentary.CommentaryFragment
import app.commentary.MatchInfoFragment
import app.commentary.ScoreCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class DetailScreensRulesTest : DetailTestBase() {
    @Test
    fun overClosesWithItsSummaryAndThePolledOverIsListedOnce() {
        val d = openCard(T20).apply { liveLine() }
        val rv = d.tab(1, CommentaryFragment::class.java).requireView().findViewById<RecyclerView>(R.id.fragment_commentary_recycler_view)
        // Waits for at least 8 rows. Exactly one of the first 8 must show the end-of-over summary
        // layout, and single() fails on zero or two.
        waitFor("overs 6 and 5") { (rv.adapter?.itemCount ?: 0) >= 8 }
        val end5 = rv.rows().take(8).single { it.findViewById<View>(R.id.summery_lay).visibility == View.VISIBLE }
        assertEquals(listOf("END OF OVER 5", "( 9 RUNS )", "IND", "51 - 1", "V Chopra", "15(9)", "R Bhatt", "24(16)", "A Reid", "1.0-0-9-0"),
            listOf(R.id.over, R.id.over_total_run, R.id.team, R.id.runs, R.id.batsman1, R.id.batsman1_run, R.id.batsman2,
                R.id.batsman2_run, R.id.bowler, R.id.bowler_run).map { end5.text(it) })
        // Counts polls of the current over's ball page, moves the clock 11 seconds and waits for
        // two more. This way the refreshed page has been merged at least twice before duplicates
        // are checked.
        val polls = api.requestCount("rest/v2/match/indaus_2026_t20_01/balls/a_1_6")
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor("two more polls") { api.requestCount("rest/v2/match/indaus_2026_t20_01/balls/a_1_6") >= polls + 2 }
        // Keeps scrolling until the "No more data" toast appears, i.e. until older overs stop
        // loading.
        waitFor("the first over") { rv.scrollBy(0, 10_000); toast() == "No more data" }
        val keys = (rv.adapter as CommentaryAdapter).keys
        // 34 keys in the whole list; equal list and set sizes mean no ball was added twice by the
        // repeated polls.
        assertEquals(34, keys.size)
        assertEquals(keys.size, keys.toSet().size)
    }

    @Test
    fun inningsToggleSwitchesListHeaderAndFallOfWickets() {
        val v = openCard(T20).apply { liveLine() }.tab(2, ScoreCardFragment::class.java).requireView()
        val (first, second) = listOf(R.id.scoreboard_teamA, R.id.scoreboard_teamB).map { v.findViewById<RecyclerView>(it) }
        // Clicking the toggle before the second list has its adapter would check an empty list.
        waitFor("the scorecard") { second.adapter != null }
        v.findViewById<View>(R.id.inningTwo).performClick()
        // The toggle shows one innings list and hides the other, and the header then shows that
        // innings' team and score.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(first.visibility, second.visibility))
        assertEquals(listOf("IND", "52/1 (5.2 ov)"), listOf(v.text(R.id.tv_team_name).trim(), v.text(R.id.tv_score_name)))
        val rows = second.rows()
        assertEquals(listOf("Aman Arora", "Rahul Bhatt", "Vikram Chopra"), rows.texts(R.id.batsmanName))
        assertEquals(listOf("Josh Quinn", "Mitch Tate", "Adam Reid"), rows.texts(R.id.bowlerName))
        // The second innings has one fall of wicket, so single() reads its name, score and over
        // from the only row.
        assertEquals(listOf("Aman Arora", "23-1", "2.4"), listOf(R.id.wicketName, R.id.score, R.id.over).map { rows.texts(it).single() })
        v.findViewById<View>(R.id.inningOne).performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(first.visibility, second.visibility))
        assertEquals("AUS", v.text(R.id.tv_team_name).trim())
        // Back on the first innings only the first fall-of-wicket row is checked, since that list
        // may hold more.
        assertEquals(listOf("Jack Hale", "31-1", "3.1"), listOf(R.id.wicketName, R.id.score, R.id.over).map { first.rows().texts(it).first() })
    }

    @Test
    fun squadIsNotOfferedBeforeTheMatchStarts() {
        val d = openCard(TEST)
        val v = d.tab(3, MatchInfoFragment::class.java).requireView()
        waitFor("the match info") { v.text(R.id.tv_venue).isNotEmpty() }
        v.findViewById<View>(R.id.rel_team_one).performClick()
        assertEquals("Team squad not announced yet", toast())
        // A null next activity shows the click only toasted and opened no squad screen.
        assertNull(shadowOf(d).nextStartedActivity)
    }
}

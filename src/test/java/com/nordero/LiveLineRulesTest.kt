/*
 * Checks the live line's rules for the current over. These cover how recent balls are labelled and
 * coloured, the chase figures once a chase is won, and polling. A match that is in progress is
 * polled every five seconds, a failed poll is retried, and polling stops once the token is
 * rejected. The Robolectric main looper is advanced by hand with idle(), and quiet() gives real
 * time for a request that must not come. nextPoll compares references, so each poll must put a new
 * response object into the shared view model before the test moves on.
 */
package com.nordero

import android.os.Looper.getMainLooper
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.commentary.CommentaryFragment
import app.commentary.MatchLineFragment
import app.cricket.util.TokenStore
import com.nordero.models.response.BallByBallApiResponse
import com.nordero.ui.activity.LiveMatchDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LiveLineRulesTest : DetailTestBase() {
    /**
     * Counts requests to the ball endpoint of one match key, with the started T20 as the default.
     */
    private fun polls(key: String = "indaus_2026_t20_01") = api.requestCount("rest/v2/match/$key/balls")

    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits a little real time for a request that must not come. */
    private fun quiet() = Thread.sleep(300)

    /** Waits until a poll answer newer than [last] reached the live line. */
    private fun LiveMatchDetailActivity.nextPoll(last: Any? = null): Any {
        // Uses !== rather than equality, so an answer with the same content still counts as a new
        // poll.
        waitFor("a poll answer") { shared.ballByBallResponse.value.let { it != null && it !== last } }
        return shared.ballByBallResponse.value!!
    }

    @Test
    fun recentBallsAreLabelledAndColouredByOutcome() {
        val d = openCard(ODI)
        val rows = d.liveLine().findViewById<RecyclerView>(R.id.previous_balls_rv).rows()
        // over 48 then over 47, newest first; a plain wide is runs + extras - 1 = "0wd"
        assertEquals(listOf("6", "2", "0", "1", "0wd", "2", "1", "2", "1", "W", "0", "4", "1"), rows.texts(R.id.textview))
        // Maps each label to its card colour. Repeated labels collapse to one entry, so each label
        // is checked once.
        val colour = rows.associate { it.text(R.id.textview) to it.findViewById<CardView>(R.id.cardView).cardBackgroundColor.defaultColor }
        mapOf("6" to R.color.bowl_bg_six, "4" to R.color.bowl_bg_four, "W" to R.color.red, "0" to R.color.bowl_bg_gray,
            "1" to R.color.green_3A932F, "0wd" to R.color.bowl_bg_extra)
            .forEach { (label, res) -> assertEquals(label, d.getColor(res), colour[label]) }
    }

    @Test
    fun wonChaseNeedsNoRunsAndKeepsItsBallsLeft() {
        val v = openCard(ODI).liveLine()
        // In the won ODI chase the runs still needed are 0 and 12 balls stay unused, so the
        // required rate is 0.0.
        assertEquals(listOf("0", "12", "0.0"), listOf(R.id.tv_crr, R.id.tv_ball_remaining, R.id.tv_required_run_rate).map { v.text(it) })
    }

    @Test
    fun pollsTheCurrentOverEveryFiveSecondsUntilItsLastLegalBall() {
        // the over's sixth delivery is a wide (numbered 6, bowled again): the over is not over yet
        rewrite("balls/a_1_6") { it.replace("\"ball\":\"2\",\"over_str\":\"5.2\",\"ball_type\":\"normal\"", "\"ball\":\"6\",\"over_str\":\"5.6\",\"ball_type\":\"wide\"") }
        val d = openCard(T20).apply { liveLine() }
        var last = d.nextPoll()
        assertEquals("wide", (last as BallByBallApiResponse).data.let { it.balls[it.over.balls.last()]!!.ball_type })
        // Each round moves the clock 4.8 s and checks that no poll has come, then moves it 0.3 s
        // more and expects the next one.
        repeat(2) { i ->
            idle(4_800); quiet()
            assertEquals("no poll before 5 s", i + 1, polls())
            idle(300)
            last = d.nextPoll(last)
            assertEquals(i + 2, api.requestCount("rest/v2/match/indaus_2026_t20_01/balls/a_1_6"))
        }
    }

    @Test
    fun failedPollIsTriedAgainFiveSecondsLater() {
        // Only the first request for over 6 fails. The retry five seconds later is answered.
        failNext("balls/a_1_6")
        val d = openCard(T20).apply { liveLine() }
        waitFor("the failed poll") { polls() == 1 }
        idle(5_100)
        d.nextPoll()
        assertEquals(2, polls())
    }

    @Test
    fun completedOrNotStartedMatchIsNeverPolled() {
        val home = launchFromSplash()
        openCard(ODI, home).liveLine()
        val test = openCard(TEST, home)
        waitFor("the not started card") { test.shared.liveMatchResponse.value != null }
        assertEquals("NZ vs RSA", test.window.decorView.text(R.id.detail_toolbar_title))
        // Twelve seconds is more than two poll periods, yet neither the completed ODI nor the
        // unstarted Test is asked for balls.
        idle(12_000); quiet()
        assertEquals(listOf(0, 0), listOf(polls("engpak_2026_odi_01"), polls("nzrsa_2026_test_01")))
    }

    @Test
    fun rejectedTokenIsClearedAndPollingStops() {
        val d = openCard(T20).apply { liveLine() }
        d.nextPoll()
        // Subtracting polls() from the match's request count leaves only the card requests. The
        // test waits until that figure reaches two, so the reload after the first poll has
        // happened.
        waitFor("the card reload after the poll") { api.requestCount("rest/v2/match/indaus_2026_t20_01") - polls() == 2 }
        api.revokeTokens()
        // The next poll comes after five seconds and is refused with the revoked token.
        idle(5_100)
        waitFor("the rejected token to be cleared") { TokenStore(d).accessToken.isEmpty() }
        val n = polls()
        // Once the token is cleared, no poll follows within two further periods.
        idle(12_000); quiet()
        assertEquals(n, polls())
    }

    @Test
    fun speakerTogglesSpeechAndStillSpeaksAfterATabSwitch() {
        val d = openCard(T20)
        val speaker = d.liveLine().findViewById<View>(R.id.speaker)
        fun tts() = shadowOf(d.supportFragmentManager.fragments.filterIsInstance<MatchLineFragment>().single().textToSpeech)
        assertTrue("opens silent", tts().spokenTextList.isEmpty())
        speaker.performClick()
        // Speaks the chase summary. IND need 169 − 52 = 117 runs, and 5.2 overs is 32 balls,
        // leaving 120 − 32 = 88.
        assertEquals("IND 52/1 in 5.2. IND need 117 runs in 88 balls", tts().lastSpokenText)
        speaker.performClick()
        assertTrue(tts().isStopped)
        assertEquals(1, tts().spokenTextList.size)
        // Moves to the commentary tab and back. The live line fragment's speaker must still work
        // after that, and the second click of the earlier pair stopped speech.
        d.tab(1, CommentaryFragment::class.java)
        d.tab(0, MatchLineFragment::class.java).requireView().findViewById<View>(R.id.speaker).performClick()
        assertEquals("speaks again once back on the live line", 2, tts().spokenTextList.size)
    }
}

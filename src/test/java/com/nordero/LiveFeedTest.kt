/*
 * Checks that frames pushed over the live feed change what the home cards and then the match
 * detail screen show. Each frame is JSON built by frame() and sent through feed, and the
 * assertions read the rendered text. The home screen is launched first and its cards must be
 * loaded before anything is sent. Once the detail screen opens, both activities are connected, so
 * the test waits for two feed clients. Later frames build on earlier ones: score and favourite
 * need the match info, and removing a session needs both sessions to be there.
 */
package com.nordero

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.nordero.ui.activity.LiveMatchDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.Shadows.shadowOf

class LiveFeedTest : AppTestBase() {
    /**
     * Walks the view tree depth first and collects the text of every TextView, in child order. Any
     * other leaf view adds nothing, so the list holds only visible labels and values.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Wraps one invocation per entry of lines in a single envelope. Each entry is placed whole
     * inside the "A" array, so an entry such as "\"m1\",\"x\"" becomes two arguments. All
     * invocations share the same method name.
     */
    private fun frame(method: String, vararg lines: String) =
        """{"C":"c1","M":[${lines.joinToString(",") { """{"H":"hub","M":"$method","A":[$it]}""" }}]}"""

    /**
     * One frame with two invocations: the match itself, then its back and lay rates for both
     * sides.
     */
    private val matchInfo = frame("OnMatchInfo",
        """{"MatchId":"m1","Teams":"India vs Australia","StartTime":"t","Status":"open","Volume":"9","MatchType":"t20"}""",
        """{"BackF":"1.85","LayF":"1.90","BackS":"2.10","LayS":"2.20"}""")

    /**
     * A single back price for one side of match m1. The test sends it once at 2.5 and once at 1.5.
     */
    private fun marketRate(price: Double, team: String) = frame("OnMarketRate",
        """{"MatchId":"m1","MarketType":"match","RateType":"$team","BackLays":[{"Price":$price,"PriceVol":10}]}""")

    /**
     * India on 100/2 after 12.3 of 20 overs. Paired with a chase of 169, this gives the required
     * figures asserted below.
     */
    private val score = frame("OnScore",
        """{"MatchId":"m1","Name":"India","Score":"100/2","Over":"12.3/20","RunRate":"8.0","BatOrBall":"b","Fours":"1","OnFiledDetail":"","Sixs":"0","Wides":"0"}""")

    @Test
    fun pushedFramesUpdateHomeCardsAndLiveLine() {
        val home = launchFromSplash()
        val cards = home.findViewById<ViewPager>(R.id.home_banner_vp)
        waitFor("cards and the feed") { (cards.adapter?.count ?: 0) > 0 && feed.clients() == 1 }
        feed.send(matchInfo)
        // The card shows rates below 2 by their decimal digits, so 1.85 and 1.90 appear as "85"
        // and "90".
        waitFor("the rates below 2 on the card") { texts(cards).containsAll(listOf("85", "90")) }
        feed.send(marketRate(2.5, "England"))
        feed.send(marketRate(1.5, "India"))
        feed.send(score)
        waitFor("favourite and score on the card") { texts(cards).containsAll(listOf("I", "100/2")) }
        // England was priced at 2.5 and India at 1.5. Only India's initial shows up as the
        // favourite.
        assertTrue("a price of 2 or more names no favourite", "E" !in texts(cards))

        (0 until cards.childCount).map { cards.getChildAt(it) }.first { "IND" in texts(it) }.performClick()
        val detail = open(home, LiveMatchDetailActivity::class.java)
        // Home stays started under Robolectric, so both screens are connected
        waitFor("the live line and its feed") {
            detail.findViewById<TextView>(R.id.batting_team_name_tv)?.text?.isNotEmpty() == true && feed.clients() == 2
        }
        // Sent again because the detail screen only began listening after the first frames were
        // sent.
        feed.send(matchInfo)
        waitFor("market rates") { detail.findViewById<TextView>(R.id.market_rate_1_iv).text == "85" }
        assertEquals("90", detail.findViewById<TextView>(R.id.market_rate_2_iv).text)
        feed.send(marketRate(1.5, "India"))
        feed.send(score)
        fun session(name: String) = frame("OnSession",
            """{"MatchId":"m1","Name":"$name","No":"40","NoValue":"100","Status":"open","Yes":"42","YesValue":"90"}""")
        // back to back: both frames are in before the main looper runs again
        feed.send(session("6 over runs IND"))
        feed.send(session("10 over runs IND"))
        // Gives the feed time to deliver both session frames before the wait begins.
        Thread.sleep(500)
        val sessions = detail.findViewById<RecyclerView>(R.id.sessionRV)
        waitFor("score, favourite and both sessions shown") {
            detail.findViewById<TextView>(R.id.tv_fav_team).text == "I" &&
                texts(sessions).containsAll(listOf("6 over runs IND", "10 over runs IND"))
        }
        assertEquals("I 100/2", detail.findViewById<TextView>(R.id.batting_team_name_tv).text)
        // 12.3 of 20 overs: 45 balls left for the 69 runs still needed
        assertEquals(listOf("45", "9.2"), listOf(R.id.tv_ball_remaining, R.id.tv_required_run_rate).map { detail.findViewById<TextView>(it).text.toString() })
        // A blank team name still keeps its place in front of the score, so the label starts with
        // a space.
        feed.send(score.replace("\"India\"", "\" \""))
        waitFor("a score without a team name") { detail.findViewById<TextView>(R.id.batting_team_name_tv).text == " 100/2" }
        // Two arguments, the match id and the session name, remove just that one session row.
        feed.send(frame("OnSessionRemove", "\"m1\",\"6 over runs IND\""))
        waitFor("the removed session's row gone") { "6 over runs IND" !in texts(sessions) }
        assertTrue("10 over runs IND" in texts(sessions))
        feed.send(frame("OnLiveCommentry", "\"m1\",\"Four through covers\""))
        waitFor("the commentary line") { detail.findViewById<TextView>(R.id.other_text).text == "Four through covers" }
        // Commentary is spoken as well as shown, through the TextToSpeech instance created most
        // recently.
        assertEquals("Four through covers", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }
}

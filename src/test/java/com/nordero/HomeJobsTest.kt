/*
 * Robolectric tests of the home screen built on AppTestBase. Each launches through the splash
 * screen against the mocked API and checks the cards, news, live list, badge and token handling
 * through the views a user sees. Helpers read the card pager adapter's keys, the TextView badges
 * added to the bottom bar, and the indicator's dot styles.
 */
package com.nordero

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style.FILL
import android.graphics.Paint.Style.STROKE
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.ScoreCardPagerAdapter
import app.commentary.HomeFragment
import app.cricket.util.TokenStore
import app.ui.handlers.LoadingWebViewClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordero.ui.activity.HomeActivity
import com.nordero.ui.activity.LiveMatchDetailActivity
import com.nordero.ui.activity.NewsWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Jobs 2-5: home cards, news, token refresh, live matches; and a failed start. */
class HomeJobsTest : AppTestBase() {
    private fun cards(home: HomeActivity) = home.findViewById<ViewPager>(R.id.home_banner_vp)
    /**
     * Null until the pager has a ScoreCardPagerAdapter, so waits compare with == 3 instead of
     * reading size.
     */
    private fun cardKeys(home: HomeActivity) = (cards(home).adapter as ScoreCardPagerAdapter?)?.cards?.map { it.key }
    /**
     * Badges are TextViews added straight onto the bar, so every direct TextView child counts and
     * a second badge would show up as a second entry.
     */
    private fun badges(home: HomeActivity) = home.findViewById<BottomNavigationView>(R.id.bottom_nav).let { nav ->
        (0 until nav.childCount).map { nav.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
    }
    /**
     * Draws the indicator on a Canvas whose drawCircle only records the paint style, giving one
     * style per dot in drawing order, left to right.
     */
    private fun dots(home: HomeActivity) = mutableListOf<Paint.Style>().also { dots ->
        home.findViewById<View>(R.id.indicator).draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { dots.add(paint.style) }
        })
    }
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // real text measures: the card's lines wrap as on a device
    fun homeCardsFollowIntelligentOrderWithLiveBadgeAndOpenDetail() {
        // The longer series name is what makes the finished card's title wrap to the two lines
        // checked below.
        rewrite("recent_matches") { it.replace("Pakistan tour of England 2026", "Pakistan tour of England and Ireland 2026") }
        // Home started but not shown yet: the summary answers before the bottom navigation is laid out
        val started = Robolectric.buildActivity(HomeActivity::class.java, homeIntentFromSplash()).create().start()
        val home = started.get()
        waitFor("cards") { cardKeys(home)?.size == 3 }
        // Completes the lifecycle so the views are laid out and the indicator, badge and card text
        // can be measured.
        started.postCreate(null).resume().visible()
        // Live, then finished, then upcoming, as the statuses checked below confirm.
        assertEquals(listOf("indaus_2026_t20_01", "engpak_2026_odi_01", "nzrsa_2026_test_01"), cardKeys(home))
        assertEquals(listOf(FILL, STROKE, STROKE), dots(home))
        cards(home).currentItem = 1  // swiped to the middle, all three pages are built
        waitFor("pages") { cards(home).childCount == 3 }
        assertEquals("one dot per card, the current one filled", listOf(STROKE, FILL, STROKE), dots(home))
        assertEquals(listOf("1"), badges(home))
        val live = home.findViewById<View>(R.id.my_match_navigation)
        val badge = home.notificationsBadge!!
        waitFor("the bar and its badge laid out") { live.width > 0 && badge.width > 0 }
        fun left(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[0]
        // The badge's horizontal centre, measured from the Live item's left edge, must fall inside
        // that item's width.
        assertTrue("the badge sits over Live", left(badge) + badge.width / 2 - left(live) in 0 until live.width)
        val pages = (0 until 3).map { cards(home).getChildAt(it) }
        assertEquals(setOf("Live", "Finished", "Upcoming"), pages.map { text(it, R.id.tv_match_status) }.toSet())
        val finished = pages.first { text(it, R.id.tv_match_status) == "Finished" }
        val result = finished.findViewById<TextView>(R.id.tv_landing_text)
        // lineCount relies on the native graphics mode's real text measurement. The result view
        // must be at least as tall as its text layout so no line is clipped.
        assertEquals("a two-line series name", 2, finished.findViewById<TextView>(R.id.tv_score_card_series_name).lineCount)
        assertTrue("the result line shows whole", result.text.isNotEmpty() && result.height >= result.layout.height)
        // Clicking the finished card must start the detail screen with that card's key, not the
        // first card's.
        finished.performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(LiveMatchDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("engpak_2026_odi_01", detail.getStringExtra("key"))
        assertTrue(detail.getStringExtra("shortName")!!.isNotEmpty())
    }

    @Test
    fun newsShowTheirAgesAndOpenInWebView() {
        val home = launchFromSplash()
        val news = home.findViewById<RecyclerView>(R.id.news_list_rv)
        waitFor("news rows") { news.childCount == 3 }
        val rows = (0 until 3).map { news.findViewHolderForAdapterPosition(it)!!.itemView }
        // Recent items show minutes or hours and minutes, while the three-day-old item shows its
        // date and a 12-hour time. The expected date is therefore built from the current clock
        // with the same pattern.
        assertEquals("5 min ago", text(rows[0], R.id.tv_news_time))
        assertEquals("2 hours 15 mins ago", text(rows[1], R.id.tv_news_time))
        val day = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis() - 3 * 86_400_000L))
        assertTrue(text(rows[2], R.id.tv_news_time), text(rows[2], R.id.tv_news_time).matches(Regex("$day \\d\\d:\\d\\d (AM|PM)")))
        rows[1].findViewById<View>(R.id.card_news_root).performClick()
        val web = open(home, NewsWebActivity::class.java).findViewById<WebView>(R.id.web_view)
        // The second row's URL must be the one loaded, so each row passes its own link to
        // NewsWebActivity.
        assertEquals("https://news.example.org/cricket/eng-pak-1st-odi-report", shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).webViewClient is LoadingWebViewClient)
    }

    @Test
    fun rejectedTokenOnHomeIsReplacedAndCardsLoadAgain() {
        val home = launchFromSplash()
        waitFor("cards") { cardKeys(home)?.size == 3 }
        val old = TokenStore(home).accessToken
        // Once the server rejects the current token, re-selecting home gets a rejection, asks auth
        // once more and repeats the summary. That makes 2 auth requests counting the splash, and 3
        // summary requests: the first, the rejected one and the retry.
        api.revokeTokens()
        tapNav(home, R.id.home_navigation)
        waitFor("a new token and the cards again") { api.requestCount("rest/v2/recent_matches") == 3 && cardKeys(home)?.size == 3 }
        assertEquals(2, api.requestCount("rest/v2/auth"))
        assertNotEquals(old, TokenStore(home).accessToken)
        // Still a single badge after the reload, so reloading does not stack a second label on the
        // bar.
        assertEquals(listOf("1"), badges(home))
    }

    @Test
    fun failedAuthStillOpensHomeWithoutToken() {
        api.settings.setProperty("secret_key", "not-ours")  // the stand-in answers status false, 401
        var home = launchFromSplash()
        // The auth count of 2 is the splash's failed request plus Home's own; after both the token
        // stays empty and Home still shows its home tab.
        waitFor("Home's own token request") { api.requestCount("rest/v2/auth") == 2 }
        assertEquals("", TokenStore(home).accessToken)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is HomeFragment)
        // With the server stopped no answer comes back, and that error path must also open Home.
        api.shutdown()  // no answer at all: the error path
        home = launchFromSplash()
        assertEquals("", TokenStore(home).accessToken)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is HomeFragment)
    }

    @Test
    fun liveTabListsStartedMatchesAndOpensDetail() {
        val home = launchFromSplash()
        tapNav(home, R.id.my_match_navigation)
        val list = home.findViewById<RecyclerView>(R.id.match_list_rv)
        // Only the one started match of the three is listed, and emptyView stays hidden.
        waitFor("live list") { list.childCount == 1 }
        assertEquals(View.GONE, home.findViewById<View>(R.id.emptyView).visibility)
        list.getChildAt(0).findViewById<View>(R.id.card_lay).performClick()
        assertEquals("indaus_2026_t20_01", shadowOf(home).nextStartedActivity.getStringExtra("key"))
    }

    @Test
    fun liveTabWithoutATokenAsksForOneAndAFailedListHidesItsSpinner() {
        // The secret is broken only for startup, then restored so the live tab's own token request
        // succeeds.
        val secret = api.settings.getProperty("secret_key")
        api.settings.setProperty("secret_key", "not-ours")
        val home = launchFromSplash()
        waitFor("Home's own token request") { api.requestCount("rest/v2/auth") == 2 }
        api.settings.setProperty("secret_key", secret)
        tapNav(home, R.id.my_match_navigation)
        waitFor("a token and the live list") { home.findViewById<RecyclerView>(R.id.match_list_rv).childCount == 1 }
        tapNav(home, R.id.home_navigation)
        waitFor("the cards with that token") { cardKeys(home)?.size == 3 }
        // Only the next recent_matches answer is a 503; the list must then end with its spinner
        // hidden and no rows.
        failNext("recent_matches")
        tapNav(home, R.id.my_match_navigation)
        waitFor("the failed list's spinner hidden") { home.findViewById<View>(R.id.progress_Bar).visibility == View.GONE }
        assertEquals(0, home.findViewById<RecyclerView>(R.id.match_list_rv).childCount)
    }

    @Test
    fun liveTabReplacesRejectedTokenAndShowsEmptyViewWithoutStartedMatches() {
        val home = launchFromSplash()
        waitFor("cards") { cardKeys(home)?.size == 3 }
        api.revokeTokens()
        // With every match marked completed, the list after the token is replaced has nothing
        // started, so emptyView shows. The adapter's count of 0 confirms the list is empty, not
        // merely not yet laid out.
        rewrite("recent_matches") { it.replace("\"status\":\"started\"", "\"status\":\"completed\"") }
        tapNav(home, R.id.my_match_navigation)
        val empty = home.findViewById<View>(R.id.emptyView)
        waitFor("a new token and the list again") { api.requestCount("rest/v2/auth") == 2 && empty.visibility == View.VISIBLE }
        assertEquals(0, home.findViewById<RecyclerView>(R.id.match_list_rv).adapter!!.itemCount)
    }
}

/*
 * Checks the start from the splash: a non-empty access token must be stored, and once Home's
 * banner pager and news list both have items, the banner must hold exactly three cards.
 */
package com.nordero

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cricket.util.TokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTestBase() {
    @Test
    fun splashFetchesTokenAndOpensHomeWithCardsAndNews() {
        val home = launchFromSplash()
        assertTrue(TokenStore(home).accessToken.isNotEmpty())
        val cards = home.findViewById<ViewPager>(R.id.home_banner_vp)
        val news = home.findViewById<RecyclerView>(R.id.news_list_rv)
        waitFor("cards and news") { (cards.adapter?.count ?: 0) > 0 && (news.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, cards.adapter!!.count)
    }
}

/*
 * Checks the More screen's entries and the polls tab. Each test launches the app, opens a tab
 * through the bottom navigation, and taps entries. The result is read from the intent the home
 * activity started, or from the dialog or toast that appeared. An intent for an in-app screen is
 * then used to build that activity, so its contents can be checked. One test limits which
 * activities can be resolved, so that links fall back to a web page or start nothing.
 */
package com.nordero

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.commentary.PollsFragment
import com.nordero.ui.activity.HomeActivity
import com.nordero.ui.activity.PrivacyPolicyActivity
import com.nordero.ui.activity.TrendingPlayersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 13-17: the More screen's entries and the polls tab. */
class MoreJobsTest : AppTestBase() {
    /**
     * Opens the More screen through the profile entry of the bottom navigation.
     */
    private fun more() = launchFromSplash().also { tapNav(it, R.id.profile_navigation) }
    private fun tap(home: HomeActivity, id: Int): Intent? {
        home.findViewById<View>(id).performClick()
        // Runs the main looper so that work posted by the click is done before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null when the tap started no activity.
        return shadowOf(home).nextStartedActivity
    }
    private fun <T : Activity> opened(intent: Intent?, type: Class<T>): T {
        assertEquals(type.name, intent!!.component!!.className)
        // Builds the screen from the intent the app sent, so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get()
    }
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun browsePlayersListsTrendingPlayers() {
        val home = more()
        val players = opened(tap(home, R.id.ll_browse_player_btn), TrendingPlayersActivity::class.java)
        assertEquals("Trending Players", text(players.window.decorView, R.id.activity_home_toolbar_title_textView))
        val list = players.findViewById<RecyclerView>(R.id.recycler_view_player)
        // More than two children means real rows have been laid out, not just the first ones.
        waitFor("player rows") { list.childCount > 2 }
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals(listOf("Babar Azam", "Pakistan"), list.getChildAt(2).let { listOf(text(it, R.id.tv_player_name), text(it, R.id.tvPlayerStatus)) })
        players.findViewById<View>(R.id.header_back).performClick()
        assertTrue(players.isFinishing)
    }

    @Test
    fun advertiseComposesMailAndCancelCloses() {
        val home = more()
        tap(home, R.id.advertise_btn)
        var dialog = ShadowDialog.getLatestDialog()
        listOf(R.id.name_edit to "Asha Rao", R.id.email_edit to "asha@example.org", R.id.mobile_edit to "9876543210",
            R.id.feedbacktext to "Banner ads").forEach { (id, s) -> dialog.findViewById<EditText>(id).setText(s) }
        // The counter shows characters left out of 250. "Banner ads" is 10 characters, so 240
        // remain.
        assertEquals("240 / 250", dialog.findViewById<TextView>(R.id.charLength).text.toString())
        dialog.findViewById<View>(R.id.submit).performClick()
        assertFalse(dialog.isShowing)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in its EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("Advertise with us (Asha Rao asha@example.org)", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body is matched loosely on whitespace. Only the user details and their order must
        // match.
        assertTrue(body, body.matches(Regex("(?s)\\s*Hi,.*User Detail\\s+Asha Rao\\s+asha@example.org\\s+9876543210\\s+Banner ads\\s*")))
        tap(home, R.id.advertise_btn)
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cancel).performClick()
        assertFalse(dialog.isShowing)
        // Cancel closes the dialog and starts nothing.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun privacyAndTermsShowTheirPages() {
        val home = more()
        for ((id, title) in listOf(R.id.ll_privacy_btn to "Privacy policy", R.id.ll_terms_btn to "Terms of use")) {
            val page = opened(tap(home, id), PrivacyPolicyActivity::class.java)
            assertEquals(title, text(page.window.decorView, R.id.privacy_title))
            val content = text(page.window.decorView, R.id.privacy_content)
            // Content must start with its heading and contain no raw h3 tag, so its HTML is
            // rendered and not shown as text.
            assertTrue(content, content.startsWith(if (title == "Terms of use") "Terms of use" else "Privacy Policy") && "<h3>" !in content)
        }
    }

    @Test
    fun linksStartTheirApps() {
        val home = more()
        // Each of the five entries must start an intent. The non-null assertion fails the test if
        // one does not.
        val started = listOf(R.id.llFacebook, R.id.llInsta, R.id.llYoutube, R.id.ll_rate_us_btn, R.id.ll_feedback_btn).map { tap(home, it)!! }
        assertEquals(listOf("https://www.facebook.com/example.page", "http://instagram.com/_u/example_account",
            "https://www.youtube.com/watch?v=EXAMPLE_VIDEO", "market://details?id=com.nordero", "mailto:feedback@mail.example"),
            started.map { it.dataString })
        // The Instagram link is aimed at its app by package name.
        assertEquals("com.instagram.android", started[1].`package`)
        assertEquals(Intent.ACTION_SENDTO, started[4].action)
        assertEquals("Feedback", started[4].getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun withoutTheirAppsLinksFallBackToWebOrAreIgnored() {
        val home = more()
        // the device has only a browser, for http pages
        shadowOf(home.application).checkActivities(true)
        val browser = ComponentName("org.example.browser", "Browser")
        shadowOf(home.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        }
        // With no Instagram app, the link falls back to the web page that the browser can open.
        assertEquals("http://instagram.com/example_account", tap(home, R.id.llInsta)!!.dataString)
        assertEquals("http://play.google.com/store/apps/details?id=com.nordero", tap(home, R.id.ll_rate_us_btn)!!.dataString)
        // No installed activity takes this link or the feedback mail, so nothing is started.
        assertNull(tap(home, R.id.llYoutube))
        assertNull(tap(home, R.id.ll_feedback_btn))
        tap(home, R.id.advertise_btn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        // Sending the advertise mail with no mail app shows a toast instead.
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pollsTabShowsPolls() {
        val home = launchFromSplash()
        tapNav(home, R.id.leaderboard_navigation)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.home_container) is PollsFragment)
        // Collects every view whose text is the empty polls message. Exactly one must exist and be
        // shown.
        val shown = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "No polls yet", View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(shown.single().isShown)
    }
}

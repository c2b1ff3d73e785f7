/*
 * Shows one fragment per tab in home_container, chosen in selectTab, and gives the same
 * BottomNavListener to both navigation bars. Schedule tabs also show the second bar and request
 * the schedule with the stored access token, handing the LiveData to MatchesResponseHandler. A
 * token refresh goes through fetchAccessToken, which keeps the caller's callback in tokenCallback
 * for AuthResponseHandler. addNotificationBadge lays a count label over the bottom bar.
 */
package com.nordero.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.commentary.HomeFragment
import app.commentary.LiveMatchesFragment
import app.commentary.MatchTabsFragment
import app.commentary.MoreFragment
import app.commentary.PollsFragment
import app.cricket.util.TokenStore
import app.data.network.NetworkConfig
import app.di.AppModule
import app.di.BaseActivity
import app.di.BooleanCallback
import app.ui.handlers.AuthResponseHandler
import app.ui.handlers.BottomNavListener
import app.ui.handlers.MatchesResponseHandler
import app.viewmodel.AuthViewModel
import app.viewmodel.MatchListViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordero.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the bottom-navigation tabs and fetches the token and the schedule for them.
 */
class HomeActivity : BaseActivity() {
    /**
     * One TokenStore per activity, created on first use; getSessionManager hands out this same
     * instance.
     */
    private val tokenStore by lazy { TokenStore(this) }
    val matchListViewModel: MatchListViewModel by viewModel()
    private val authViewModel: AuthViewModel by viewModel()
    private val networkConfig: NetworkConfig by inject()
    /**
     * Reading it before fetchAccessToken has run throws UninitializedPropertyAccessException.
     */
    lateinit var tokenCallback: BooleanCallback
    var notificationsBadge: View? = null

    override fun initViews() {
        AppModule.initialize()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_home)
        val listener = BottomNavListener(this)
        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnNavigationItemSelectedListener(listener)
        findViewById<BottomNavigationView>(R.id.schedule_nav).setOnNavigationItemSelectedListener(listener)
        // Only on a fresh start; after recreation the fragment manager restores the previous tab's
        // fragment, which selecting home here would replace.
        if (savedInstanceState == null) selectTab(1)
    }

    fun getSessionManager() = tokenStore

    /** Tabs as BottomNavListener numbers them: 1 home ... 5 profile, 6 recent, 7 upcoming. */
    fun selectTab(tab: Int) {
        // Tab 3 and any tab above 5 count as schedule tabs. For example, tab 6 gives schedule true
        // and a MatchTabsFragment titled "recent", tab 7 or 3 gives "upcoming", and tab 2 gives
        // false. An unlisted number such as 0 still falls to the else branch, with schedule false.
        val schedule = tab == 3 || tab > 5
        val fragment = when (tab) {
            1 -> HomeFragment()
            2 -> LiveMatchesFragment()
            4 -> PollsFragment()
            5 -> MoreFragment()
            else -> MatchTabsFragment().apply { arguments = Bundle().apply { putString("titleTab", if (tab == 6) "recent" else "upcoming") } }
        }
        val scheduleNav = findViewById<BottomNavigationView>(R.id.schedule_nav)
        scheduleNav.visibility = if (schedule) View.VISIBLE else View.GONE
        // Arriving through tab 3 from the main bar marks Upcoming in the schedule bar, so its
        // checked item matches the fragment shown.
        if (tab == 3) scheduleNav.menu.findItem(R.id.tvUpcoming).isChecked = true
        // Each schedule selection issues a new request, with the token read at this moment rather
        // than when the activity started.
        if (schedule) observe(matchListViewModel.getMatches(tokenStore.accessToken), MatchesResponseHandler(this))
        // replace drops whatever fragment the container held, so only the chosen tab's fragment
        // lives there.
        supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commit()
    }

    /** Asks for a new token; AuthResponseHandler stores it and tells the callback. */
    fun fetchAccessToken(callback: BooleanCallback) {
        // Stored before the request so the handler finds it when the answer arrives; a second call
        // before the first answer replaces the earlier callback.
        tokenCallback = callback
        observe(authViewModel.getAccessToken(networkConfig), AuthResponseHandler(this))
    }

    /** Shows the number of started matches over the live tab. */
    fun addNotificationBadge(count: String) {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        // The shift is 3/10 of the bar's width. For a 1080-pixel bar that is 324, the centre of
        // the second fifth (216 to 432), measured from the left edge where top-start gravity pins
        // the label.
        notificationsBadge = TextView(this).apply {
            text = count
            setTextColor(Color.WHITE)
            setBackgroundColor(ContextCompat.getColor(context, R.color.red))
            setPadding(12, 0, 12, 0)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START
            )
            // over the Live item (the second of five), placed at each layout: the bar may have no width yet
            addOnLayoutChangeListener { badge, _, _, _, _, _, _, _, _ -> badge.translationX = bottomNav.width * 3 / 10f }
        }
        bottomNav.addView(notificationsBadge)
    }
}

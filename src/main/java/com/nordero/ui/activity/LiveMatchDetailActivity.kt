/*
 * Reads the match key and short name from the intent, shows the short name in the toolbar's own
 * title view, and builds a four-page ViewPager2. Each page's fragment gets the same key in its
 * arguments. TabLayoutMediator labels the tabs from TAB_TITLES, whose size also sets the page
 * count.
 */
package com.nordero.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.commentary.CommentaryFragment
import app.commentary.MatchInfoFragment
import app.commentary.MatchLineFragment
import app.commentary.ScoreCardFragment
import app.di.AppModule
import app.di.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.nordero.R

/**
 * One match ("key", "shortName" extras): live line, commentary, scorecard and info tabs.
 */
class LiveMatchDetailActivity : BaseActivity() {
    override fun initViews() {
        AppModule.initialize()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_live_match_detail)
        setSupportActionBar(findViewById(R.id.detail_toolbar))
        // The !! holds because setSupportActionBar ran just before with the layout's toolbar. The
        // default title is hidden so only detail_toolbar_title shows text.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        setupToolbar(intent.getStringExtra("shortName") ?: "")
        // Null when the extra is absent; it is passed on to every fragment as is.
        val key = intent.getStringExtra("key")
        val pager = findViewById<ViewPager2>(R.id.detail_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = TAB_TITLES.size

            override fun createFragment(position: Int): Fragment {
                // Positions must line up with TAB_TITLES: 0 Live, 1 Commentary, 2 Scorecard, 3
                // Info. Any other position also gets MatchInfoFragment.
                val fragment = when (position) {
                    0 -> MatchLineFragment()
                    1 -> CommentaryFragment()
                    2 -> ScoreCardFragment()
                    else -> MatchInfoFragment()
                }
                // Passing the key in arguments lets the fragment get it back when the state
                // adapter or the system recreates it.
                return fragment.apply { arguments = Bundle().apply { putString("key", key) } }
            }
        }
        TabLayoutMediator(findViewById(R.id.detail_tabs), pager) { tab, position -> tab.text = TAB_TITLES[position] }.attach()
    }

    fun setupToolbar(shortName: String) {
        findViewById<TextView>(R.id.detail_toolbar_title).text = shortName
    }

    companion object {
        val TAB_TITLES = arrayOf("Live", "Commentary", "Scorecard", "Info")
    }
}

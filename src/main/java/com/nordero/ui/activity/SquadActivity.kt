/*
 * Shows the two teams' squads for a match as two tabs. `setupContent` reads the match strings and
 * a `TeamsSquad` from the intent and copies them into two argument bundles. It then picks which
 * playing XI goes to which tab by the batting order, and adds both fragments to a pager adapter.
 * The `TabLayout` takes its tabs from that adapter, its tab text is restyled, and the page for the
 * selected team is opened. `getCachedView` memoizes view lookups, so it only works after
 * `setContentView` has run.
 */
package com.nordero.ui.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.commentary.SquadsBFragment
import app.commentary.SquadsFragment
import app.cricket.util.TypefaceCache
import app.di.AppModule
import app.di.BaseActivity
import com.nordero.R
import com.nordero.models.data.TeamsSquad
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.FragmentPagerAdapter

class SquadActivity : BaseActivity() {

    override fun initViews() {
        AppModule.initialize()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_squad)
        // Clearing the translucent flags is needed for the bar colors set next to take effect.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false)
        window.statusBarColor = resources.getColor(R.color.colorGaridentOne)
        window.navigationBarColor = resources.getColor(R.color.colorGaridentOne)

        // setting up the toolbar here
        setSupportActionBar(getCachedView(R.id.activity_toolbar) as Toolbar)
        // `!!` relies on the `setSupportActionBar` call just above and throws if no action bar is
        // set.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        (getCachedView(R.id.activity_home_toolbar_title_textView)   as AppCompatTextView).text = "SQUAD "


        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        val mPagerAdapter = SquadPagerAdapter(supportFragmentManager)

        //here the getting the intent data passed to the activity
        // A missing extra gives null, and assigning that to a non-null String throws at once.
        val matchKey: String =  intent.getStringExtra("key")
        val short_name: String = intent.getStringExtra("shortName")
        val teamSelected: String =  intent.getStringExtra("team")
        val firstBatting: String = intent.getStringExtra("firstBatting")
        // A missing or null extra makes this cast throw as well.
        val squad: TeamsSquad =  (intent.getSerializableExtra("TeamSquad")) as TeamsSquad
        // Both bundles carry the same four strings, and only the `TeamSquad` entry differs between
        // them.
        var bundleFragmentA: Bundle = Bundle()
        val bundleFragmentB: Bundle = Bundle()
        bundleFragmentA.putString("key", matchKey)
        bundleFragmentA.putString("shortName", short_name)
        bundleFragmentA.putString("teamSelected", teamSelected)
        bundleFragmentA.putString("firstBatting", firstBatting)

        bundleFragmentB.putString("key", matchKey)
        bundleFragmentB.putString("shortName", short_name)
        bundleFragmentB.putString("teamSelected", teamSelected)
        bundleFragmentB.putString("firstBatting", firstBatting)
        // The comparison is case-sensitive: "a" gives the first tab `playing_xi_a`, while any
        // other value, including "A" or "b", swaps the sides so the first tab gets `playing_xi_b`.
        if (firstBatting == "a") {
            bundleFragmentA.putSerializable("TeamSquad", squad.playing_xi_a)
            bundleFragmentB.putSerializable("TeamSquad", squad.playing_xi_b)
        }
        else{
            bundleFragmentA.putSerializable("TeamSquad", squad.playing_xi_b)
            bundleFragmentB.putSerializable("TeamSquad", squad.playing_xi_a)
        }

        // The tab titles are used as passed and are not swapped by `firstBatting`.
        val teamA: String =  intent.getStringExtra("tabA")
        val teamB: String =  intent.getStringExtra("tabB")
        val squadA = SquadsFragment()
        squadA.arguments = bundleFragmentA
        // The order of `addFragment` calls sets the page index, so `squadA` is page 0 and `squadB`
        // is page 1.
        mPagerAdapter.addFragment(squadA, teamA)

        val squadB = SquadsBFragment()
        squadB.arguments=bundleFragmentB
        mPagerAdapter.addFragment(squadB, teamB)



        viewPager.adapter = mPagerAdapter
        // The tabs are built from the adapter's count and page titles, so this must come after the
        // adapter is set.
        tabLayout.setupWithViewPager(viewPager)
        // apply the tab font to every text view inside the tabs
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = TypefaceCache.getTypeface("fonts/Roboto-Regular.ttf", this)
                    tabViewChild.isAllCaps = false
                    tabViewChild.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.design_tab_text_size))
                }
            }
        }
        // "a" in any letter case opens page 0, and every other value opens page 1, with a smooth
        // scroll.
        if(teamSelected.equals("a",ignoreCase = true)){
            viewPager.setCurrentItem(0, true)
        }
        else{
            viewPager.setCurrentItem(1, true)

        }
    }

    /**
     * Sets or clears `bits` in the window flags and writes the attributes back so they apply. For
     * example, flags 0b110 with bits 0b010 and `on` false gives 0b100.
     */
    fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * `fm!!` throws on null. The two lists stay index-aligned because `addFragment` appends to
     * both, so every fragment must be added before the adapter is attached.
     */
    class SquadPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
        override fun getCount(): Int {
            return this.mFragmentList.size
        }

        override fun getItem(i: Int): Fragment {
            return this.mFragmentList[i]
        }

        fun addFragment(fragment: Fragment, title: String) {
            this.mFragmentList.add(fragment)
            this.mFragmentTitleList.add(title)
        }

        override fun getPageTitle(i: Int): CharSequence {
            return this.mFragmentTitleList[i]
        }

        override fun getItemPosition(obj: Any): Int {
            // `POSITION_NONE` makes the pager recreate every page whenever the data set change is
            // notified.
            return POSITION_NONE
        }
    }

    /**
     * `getCachedView` creates the map on first use. A null `findViewById` result is stored too,
     * but it reads back as null, so missing ids are looked up again on every call.
     */
    var viewCache: HashMap<Int, View>? = null
    fun getCachedView(id: Int) : View? {
        if (viewCache == null) viewCache = hashMapOf()
        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

}

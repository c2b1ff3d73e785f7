/*
 * Hosts the trending players list under a custom toolbar. The content is laid out edge to edge
 * behind transparent system bars. The system back key, the home item and the header back icon all
 * close the screen with the same back animations.
 */
package com.nordero.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.commentary.TrendingPlayersFragment
import app.di.AppModule
import app.di.BaseActivity
import com.nordero.R

/**
 * Hosts TrendingPlayersFragment in root_container below a toolbar with a back button.
 */
class TrendingPlayersActivity : BaseActivity() {
    /**
     * `overridePendingTransition` right after `finish` sets the animation for this closing
     * transition.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home->{
                finish()
                overridePendingTransition(R.anim.back_enter, R.anim.back_exit)
                // Returning true marks the home item as handled, so the superclass is not called
                // for it.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun initViews() {
        AppModule.initialize()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_trending_players)
        // These layout flags let the content draw under the status and navigation bars, which the
        // transparent colors below then reveal.
        window.decorView.systemUiVisibility= View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The translucent flags have to be cleared for the transparent bar colors to apply.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // setting up the toolbar here
        setSupportActionBar(getCachedView(R.id.activity_home_toolbar) as Toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        (getCachedView(R.id.activity_home_toolbar_title_textView)  as TextView).text = "Trending Players"
        (getCachedView(R.id.header_actions_share) as ImageView).visibility=View.GONE
        (getCachedView(R.id.header_back) as ImageView).visibility=View.VISIBLE
        (getCachedView(R.id.header_back) as ImageView).setOnClickListener {
            // Routing through `onBackPressed` gives this icon the same finish and animation as the
            // system back key.
            onBackPressed()
        }
        val fragment =  TrendingPlayersFragment()


        // After recreation the `FragmentManager` restores the fragment itself, so adding it only
        // on first creation avoids a duplicate. `commitAllowingStateLoss` does not throw if the
        // state has already been saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.root_container, fragment)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Same bit logic as in the squad screen: `on` ORs `bits` into the flags, `off` masks them out,
     * and the attributes are reassigned so they apply.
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
     * Lazily created lookup cache; ids with no view are stored as null and therefore searched
     * again on every call.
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
    }}

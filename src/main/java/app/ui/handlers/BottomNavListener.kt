/*
 * Routes bottom navigation clicks to HomeActivity.selectTab, mapping each of seven menu ids to a
 * fixed tab number from 1 to 7 and logging the click.
 */
package app.ui.handlers

import android.util.Log
import android.view.MenuItem
import com.nordero.R
import com.nordero.ui.activity.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavListener(private val activity: HomeActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Returning true lets the navigation view show the item as selected; false, for any unknown
     * id, leaves the selection unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Changing a number here changes which tab selectTab opens, so it must stay in step with
        // HomeActivity.
        when (item.itemId) {
            R.id.home_navigation -> {
                Log.d("HomeActivity", "Home Navigation clicked")
                activity.selectTab(1)
                return true
            }
            R.id.my_match_navigation -> {
                Log.d("HomeActivity", "My Match Navigation clicked")
                activity.selectTab(2)
                return true
            }

            R.id.topic_navigation -> {
                Log.d("HomeActivity", "Topic Navigation clicked")
                activity.selectTab(3)
                return true
            }
            R.id.leaderboard_navigation -> {
                Log.d("HomeActivity", "LeaderBoard Navigation clicked")
                activity.selectTab(4)
                return true
            }
            R.id.profile_navigation -> {
                Log.d("HomeActivity", "Profile Navigation clicked")
                activity.selectTab(5)
                return true
            }
            // tvRecent and tvUpcoming go through the same listener, as tabs 6 and 7 after the five
            // main destinations.
            R.id.tvRecent -> {
                Log.d("HomeActivity", "Profile Navigation clicked")
                activity.selectTab(6)
                return true
            }
            R.id.tvUpcoming -> {
                Log.d("HomeActivity", "Profile Navigation clicked")
                activity.selectTab(7)
                return true
            }
            else -> return false
        }
    }
}

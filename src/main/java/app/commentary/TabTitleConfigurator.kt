/*
 * Sets each tab's text to the TAB_TITLES entry at its position, so position 1 reads ODI.
 */
package app.commentary

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabTitleConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = MatchTabsFragment.TAB_TITLES[position]
    }
}

/*
 * Shows a ViewPager2 of match-format pages under a tab strip. onViewCreated builds the pager
 * adapter from the optional titleTab argument. TabLayoutMediator then links tabs to pages, and
 * each tab title is taken from TAB_TITLES by position through TabTitleConfigurator.
 */
package app.commentary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.adapter.MatchFormatPagerAdapter
import app.di.AppModule
import app.di.BaseFragment
import com.nordero.R
import com.google.android.material.tabs.TabLayoutMediator

class MatchTabsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

       return inflater.inflate(R.layout.fragment_live_matches, container, false)

    }

    override fun setupViews() {
        AppModule.AnalyticsLogger.initialize()
    }

    override fun initWithBundle(bundle: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleTab = arguments?.getString("titleTab")
        val adapter = MatchFormatPagerAdapter(this, titleTab)
        // The adapter must be set before attach() below, because the mediator reads the pager's
        // adapter to create one tab per page.
        requireView().findViewById<ViewPager2>(R.id.fragment_my_matches_viewPager).adapter = adapter
        TabLayoutMediator(requireView().findViewById(R.id.fragment_my_matches_tab_layout),
            requireView().findViewById(R.id.fragment_my_matches_viewPager), TabTitleConfigurator).attach()

    }

    companion object {
        @JvmField
        val TAB_TITLES = arrayOf("T20", "ODI", "TEST")

    }

}

/*
 * Builds the home screen: it inflates the layout with a visible progress bar, requests the summary
 * card, fills a news list and watches the shared match view model's match info, market rate and
 * score. The summary request needs a stored access token; when none is stored, HomeActivity
 * fetches one and tokenCallback retries refreshSummaryCard on success. News comes from the
 * fragment-scoped HomeViewModel, while match data comes from a view model shared with the
 * activity, which liveFeed supplies between onStarted and onStop.
 */
package app.commentary

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.NewsAdapter
import app.adapter.ScoreCardPagerAdapter
import app.cricket.util.TokenStore
import app.data.network.LiveFeedClient
import app.di.AppModule
import app.di.BaseFragment
import app.di.BooleanCallback
import app.news.callback.NewsCallback
import app.viewmodel.HomeViewModel
import app.viewmodel.MatchListViewModel
import com.nordero.App
import com.nordero.R
import com.nordero.customviews.CirclePageIndicator
import com.nordero.models.CricketNews
import com.nordero.models.data.OnMarketRate
import com.nordero.models.response.HomeBannerModel
import com.nordero.models.response.RecentMatchesApiResponse
import com.nordero.ui.activity.HomeActivity
import com.nordero.ui.activity.NewsWebActivity
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HomeFragment : BaseFragment(), NewsCallback{

    var rootView: View? = null
    var viewPager: ViewPager? = null
    var bannerPagerAdapter: ScoreCardPagerAdapter? = null
    var progressBar: ProgressBar? = null
    var pageIndicator: CirclePageIndicator? = null
    var marketRate: OnMarketRate? = null
    /**
     * Built on first use from the App singleton; every token read in this fragment goes through
     * this one instance.
     */
    private val sessionManager:TokenStore by lazy{ TokenStore(App.getInstance()) }

    fun sessionOf() = sessionManager

    /** Feeds the shared view model's matchInfo, marketRate and score while the cards show. */
    private val liveFeed by lazy {
        // Each key is paired with the shared view model's LiveData of the same name, so building
        // this map also resolves matchListViewModel.
        LiveFeedClient(mapOf("OnMatchInfo" to matchListViewModel.matchInfo, "OnMarketRate" to matchListViewModel.marketRate, "OnScore" to matchListViewModel.score))
    }
    /**
     * Reading this lateinit field before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivtyContext: HomeActivity

    /**
     * Koin view model scoped to this fragment; the lazy takes no lock, so its first access must
     * not race across threads.
     */
    private val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<HomeViewModel>()
    }

    /**
     * Obtained with getSharedViewModel, so it is the activity's instance and other fragments of
     * the same activity see the same matchInfo, marketRate and score.
     */
    private val matchListViewModel: MatchListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<MatchListViewModel>()
    }


    private var banners: ArrayList<HomeBannerModel> = ArrayList()
    var recentMatches: ArrayList<RecentMatchesApiResponse.Card> = ArrayList()


    /**
     * Passed to HomeActivity.fetchAccessToken; on true it reruns refreshSummaryCard, which
     * requests the summary once a token is present, and on false it only logs.
     */
    val tokenCallback = object: BooleanCallback{
        override fun onResult(status: Boolean) {
            if(status){
                Log.d("HomeFragment","Access Token Saved")
                refreshSummaryCard()
            }else{
                Log.d("HomeFragment","Access Token Not Saved")
            }
        }
    }

    lateinit var topStoriesAdapter: NewsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_home, container, false)
        progressBar = rootView?.findViewById<View>(R.id.progress_Bar) as ProgressBar
        progressBar!!.visibility = View.VISIBLE
        // Must come before refreshSummaryCard, which calls fetchAccessToken on this field when no
        // token is stored; the host must be a HomeActivity or the cast throws.
        mActivtyContext = activity as HomeActivity
        refreshSummaryCard()

        // Adds four banner models, named League 1 to League 4, to the banners list.
        val banner1 = HomeBannerModel()
        banner1.league_name= "League 1"
        val banner2 = HomeBannerModel()
        banner2.league_name= "League 2"
        val banner3 = HomeBannerModel()
        banner3.league_name= "League 3"
        val banner4 = HomeBannerModel()
        banner4.league_name= "League 4"
        banners.add(banner1)
        banners.add(banner2)
        banners.add(banner3)
        banners.add(banner4)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val news : ArrayList<CricketNews> = ArrayList()
        // The adapter starts with an empty list, and this fragment is its NewsCallback, so taps
        // reach onNewsReceived.
        topStoriesAdapter = NewsAdapter(requireContext(), news, this)

        requireView().findViewById<RecyclerView>(R.id.news_list_rv).adapter = topStoriesAdapter

        requireView().findViewById<RecyclerView>(R.id.news_list_rv).layoutManager =
            LinearLayoutManager(activity)

        // Uses the token stored at this moment, which may still be empty while refreshSummaryCard
        // is fetching one.
        val accessToken = sessionManager.getAccessToken()
        observe(homeViewModel.getCricketNews(accessToken), CricketNewsObserver(this@HomeFragment))

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed.
        matchListViewModel.matchInfo.observe(viewLifecycleOwner, MatchInfoObserver(this@HomeFragment))

        matchListViewModel.marketRate.observe(viewLifecycleOwner, MarketRateObserver(this@HomeFragment))

        matchListViewModel.score.observe(viewLifecycleOwner, ScoreObserver(this@HomeFragment))
    }

    /**
     * With no stored token it asks the activity for one and returns, relying on tokenCallback to
     * call back here; otherwise it subscribes RecentMatchesObserver to the summary_card request.
     */
    fun refreshSummaryCard(){
        if (sessionManager.getAccessToken().isEmpty()) {
            mActivtyContext.fetchAccessToken(tokenCallback)
        } else {
            observe(homeViewModel.getSummary(sessionManager.getAccessToken(), "summary_card"), RecentMatchesObserver(this@HomeFragment))
        }
    }


    override fun setupViews() {
        AppModule.AnalyticsLogger.initialize()

    }

    override fun onStarted() {
        // The first call also builds the lazy client.
        liveFeed.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, pairing with the start in onStarted.
        liveFeed.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initWithBundle(bundle: Bundle?) {

    }

    /**
     * Returns the text after the first dot, so "12.3" gives "3"; with no dot indexOf is -1, and
     * substring(0) returns the whole string.
     */
    fun afterFirstDot(str:String):String
    {
        var result = str
        try {
            result = result.substring(result.indexOf(".")+1)
        }
        catch (e:Exception)
        {

        }
        return result
    }


    /**
     * Opens the item's link in NewsWebActivity under the "Url" extra, then applies the enter and
     * exit animations in place of the default transition.
     */
    override fun onNewsReceived(news: CricketNews) {
        Log.d("HomeFragment", "news clicked ")
        startActivity(
            Intent(requireActivity(), NewsWebActivity::class.java).putExtra("Url", news.link)
        )
        requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

}

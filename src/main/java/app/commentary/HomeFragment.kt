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

/**
 * Shows the summary card and news list, and observes match info, market rate and score from the
 * shared view model.
 */
class HomeFragment : BaseFragment(), NewsCallback{

    var rootView: View? = null
    var viewPager: ViewPager? = null
    var bannerPagerAdapter: ScoreCardPagerAdapter? = null
    var progressBar: ProgressBar? = null
    var pageIndicator: CirclePageIndicator? = null
    var marketRate: OnMarketRate? = null
    private val sessionManager:TokenStore by lazy{ TokenStore(App.getInstance()) }

    fun sessionOf() = sessionManager

    /** Feeds the shared view model's matchInfo, marketRate and score while the cards show. */
    private val liveFeed by lazy {
        LiveFeedClient(mapOf("OnMatchInfo" to newsViewModel.matchInfo, "OnMarketRate" to newsViewModel.marketRate, "OnScore" to newsViewModel.score))
    }
    lateinit var mActivtyContext: HomeActivity

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so these view models must first be read
     * on the main thread.
     */
    private val matchViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<HomeViewModel>()
    }

    /**
     * getSharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity share it.
     */
    private val newsViewModel: MatchListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<MatchListViewModel>()
    }


    private var banners: ArrayList<HomeBannerModel> = ArrayList()
    var recentMatches: ArrayList<RecentMatchesApiResponse.Card> = ArrayList()


    /**
     * HomeActivity calls this after trying to fetch a token. On success the summary request is
     * made again, now that a token is stored.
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
        // The cast throws if the host is not HomeActivity. It must run before refreshSummaryCard,
        // which reads this lateinit field when no token is stored.
        mActivtyContext = activity as HomeActivity
        refreshSummaryCard()

        val obj1 = HomeBannerModel()
        obj1.league_name= "League 1"
        val obj2 = HomeBannerModel()
        obj2.league_name= "League 2"
        val obj3 = HomeBannerModel()
        obj3.league_name= "League 3"
        val obj4 = HomeBannerModel()
        obj4.league_name= "League 4"
        banners.add(obj1)
        banners.add(obj2)
        banners.add(obj3)
        banners.add(obj4)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val news : ArrayList<CricketNews> = ArrayList()
        topStoriesAdapter = NewsAdapter(requireContext(), news, this)

        requireView().findViewById<RecyclerView>(R.id.news_list_rv).adapter = topStoriesAdapter

        requireView().findViewById<RecyclerView>(R.id.news_list_rv).layoutManager =
            LinearLayoutManager(activity)

        // The stored access token is what getCricketNews receives here.
        val url = sessionManager.getAccessToken()
        observe(matchViewModel.getCricketNews(url), CricketNewsObserver(this@HomeFragment))

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // even while the fragment itself lives on.
        newsViewModel.matchInfo.observe(viewLifecycleOwner, MatchInfoObserver(this@HomeFragment))

        newsViewModel.marketRate.observe(viewLifecycleOwner, MarketRateObserver(this@HomeFragment))

        newsViewModel.score.observe(viewLifecycleOwner, ScoreObserver(this@HomeFragment))
    }

    /**
     * With no stored token, a token is fetched first. tokenCallback then calls this method again,
     * so the summary request only goes out once a token exists.
     */
    fun refreshSummaryCard(){
        if (sessionManager.getAccessToken().isEmpty()) {
            mActivtyContext.fetchAccessToken(tokenCallback)
        } else {
            observe(matchViewModel.getSummary(sessionManager.getAccessToken(), "summary_card"), RecentMatchesObserver(this@HomeFragment))
        }
    }


    override fun setupViews() {
        AppModule.AnalyticsLogger.initialize()

    }

    override fun onStarted() {
        liveFeed.start()
    }

    override fun onStop() {
        liveFeed.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initWithBundle(bundle: Bundle?) {

    }

    fun afterLastDot(str:String):String
    {
        var link = str
        try {
            link = link.substring(link.indexOf(".")+1)
        }
        catch (e:Exception)
        {

        }
        return link
    }


    override fun onNewsReceived(news: CricketNews) {
        Log.d("HomeFragment", "news clicked ")
        // The story's link is passed to NewsWebActivity under the "Url" extra.
        startActivity(
            Intent(requireActivity(), NewsWebActivity::class.java).putExtra("Url", news.link)
        )
        // overridePendingTransition only affects the transition when called right after
        // startActivity.
        requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

}

/*
 * Shows the live matches in a list. When the activity is created, it binds its views and fetches
 * recent match cards with the stored access token, first requesting a token if none is stored. The
 * loaded cards are filtered to those with status "started" and handed to LiveMatchAdapter, and an
 * empty view is shown when none remain. tokenListener, fetchMatches and onMatchesLoaded form a
 * loop in which a saved token starts a new fetch.
 */
package app.commentary

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.nordero.App
import com.nordero.R
import app.adapter.LiveMatchAdapter
import app.viewmodel.HomeViewModel
import app.cricket.util.TokenStore
import app.di.BaseFragment
import app.di.BooleanCallback
import app.di.AnalyticsLogger
import com.nordero.models.response.RecentMatchesApiResponse
import com.nordero.ui.activity.HomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 */
class LiveMatchesFragment : BaseFragment(), View.OnClickListener {

    /**
     * The host activity is cast on each read, so the fragment must be attached to a HomeActivity
     * whenever this is used.
     */
    val mActivtyContext get() = activity as HomeActivity
    var progressBar: ProgressBar? = null
    private lateinit var emptyView: RelativeLayout

    private lateinit var recyclerView: RecyclerView
    private var matchCards: ArrayList<RecentMatchesApiResponse.Card> = ArrayList()
    var rootView : View? = null

    /**
     * Created on first access; sessionManagerOf hands the same instance to code outside the
     * fragment.
     */
    private val sessionManager: TokenStore by lazy { TokenStore(App.getInstance()) }

    fun sessionManagerOf() = sessionManager

    private val homeViewModel: HomeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_matches, container, false)
        return rootView
    }

    override fun setupViews() {
        AnalyticsLogger.initialize()
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {}

    override fun setupObservers() {}

    /**
     * Receives the outcome of fetchAccessToken. Only a true result retries fetchMatches; a false
     * one only logs, leaving the progress bar and list as they were.
     */
    val tokenListener = object : BooleanCallback {
        override fun onResult(result: Boolean) {
            if (result) {
                Log.d("LiveMatchesFragment", "Access Token Saved")
                fetchMatches()
            } else {
                Log.d("LiveMatchesFragment", "Access Token Not Saved")
            }
        }
    }

    /**
     * The views are looked up from the rootView saved in onCreateView, and each cast throws if the
     * layout lacks that id. The progress bar is made visible before the first fetch.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        emptyView = rootView?.findViewById<View>(R.id.emptyView) as RelativeLayout
        emptyView.visibility = View.GONE
        progressBar = rootView?.findViewById<ProgressBar>(R.id.progress_Bar) as ProgressBar
        progressBar!!.visibility = View.VISIBLE
        recyclerView  = rootView?.findViewById<View>(R.id.match_list_rv) as RecyclerView
        fetchMatches()
    }

    /**
     * With no stored token a new one is requested first, and tokenListener fetches again once it
     * is saved.
     */
    fun fetchMatches() {
        if (sessionManager.getAccessToken().isEmpty()) {
            mActivtyContext.fetchAccessToken(tokenListener)
            return
        }
        val accessToken = sessionManager.getAccessToken()
        // MatchStateHandler passes a loaded list to onMatchesLoaded and refreshes a rejected token.
        observe(homeViewModel.getRecentMatches(accessToken,"summary_card"), MatchStateHandler(this))
    }

    fun onMatchesLoaded(response: RecentMatchesApiResponse) {
        // The cards are read as an ArrayList. The filter below builds a new list, so matchCards
        // never shares the response's list.
        val allMatches = response.data.cards as ArrayList<RecentMatchesApiResponse.Card>
        // Filter only live (started) matches
        val liveMatches = allMatches.filter {
            "started".equals(it.status, ignoreCase = true)
        }
        matchCards = ArrayList(liveMatches)
        // For example, five cards with two whose status is "started" in any case give two rows and
        // hide emptyView. With none started, emptyView is shown over an empty adapter.
        if (matchCards.isEmpty()) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
        // A new adapter is created and set on every load.
        recyclerView.adapter = LiveMatchAdapter(context, matchCards)
    }

    override fun onClick(view: View) {}

    override fun onResume() {
        super.onResume()
    }
}

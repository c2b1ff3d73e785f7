/*
 * Lists T20 matches for one tab, fed by a MatchListViewModel shared with the host activity through
 * Koin. onCreateView inflates the layout. onActivityCreated then reads the tab argument, binds a
 * T20MatchAdapter over matches, and observes the view model's matches through T20MatchesObserver.
 * That observer reads isRecent and writes matches and adapter back, so both are set before
 * observing starts.
 */
package app.commentary

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.T20MatchAdapter
import app.di.AppModule
import app.di.BaseFragment
import app.news.callback.NewsCallback
import app.viewmodel.MatchListViewModel
import com.nordero.R
import com.nordero.models.CricketNews
import com.nordero.models.Match
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class T20MatchesFragment : BaseFragment(), NewsCallback {
    private val viewModel: MatchListViewModel by sharedViewModel()
    override fun setupViews() {
        AppModule.AnalyticsLogger.initialize()
    }
    override fun onNewsReceived(news: CricketNews) {
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_t20_matches, container, false)
    }

    override fun initWithBundle(bundle: Bundle?) {}
    val logTag = "T20Matches"
    var adapter: T20MatchAdapter? = null
    /**
     * Replaced as a whole by the observer on each update, not mutated in place.
     */
    var matches: ArrayList<Match> = arrayListOf<Match>()
    var isRecent = true
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no "titleTab" argument, toString yields "null", so isRecent becomes false and the
        // upcoming branch is used.
        isRecent = arguments?.getString("titleTab").toString()
                .equals("recent", true)
        Log.d(logTag, "OnActivityCreated")
        adapter = T20MatchAdapter(
                requireContext(), matches,this)
        requireView().findViewById<RecyclerView>(R.id.t20_Matches_RecyclerView).adapter =
                adapter
        // Observation is bound to the view lifecycle, so updates stop after the view is destroyed.
        viewModel.matches.observe(viewLifecycleOwner, T20MatchesObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

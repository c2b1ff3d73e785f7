/*
 * Lists test matches for one tab in the same way as the T20 screen, using TestMatchAdapter, the
 * fragment_test_matches layout and a TestMatchesObserver. The MatchListViewModel is shared with
 * the host activity through Koin. isRecent, matches and adapter are set before the view model's
 * matches are observed on the view lifecycle. setupViews only initializes the analytics logger,
 * and onNewsReceived does nothing.
 */
package app.commentary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TestMatchAdapter
import app.di.AppModule
import app.di.BaseFragment
import app.news.callback.NewsCallback
import app.viewmodel.MatchListViewModel
import com.nordero.R
import com.nordero.models.CricketNews
import com.nordero.models.Match
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TestMatchesFragment : BaseFragment(), NewsCallback {
    private val viewModel: MatchListViewModel by sharedViewModel()
    override fun setupViews() {
        AppModule.AnalyticsLogger.initialize()
    }
    override fun onNewsReceived(news: CricketNews) {
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_test_matches, container, false)
    }

    override fun initWithBundle(bundle: Bundle?) {}
    val logTag = "TestMatches"
    var adapter: TestMatchAdapter? = null
    var matches: ArrayList<Match> = arrayListOf<Match>()
    var isRecent = true
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing "titleTab" turns into the string "null", so isRecent becomes false.
        isRecent = arguments?.getString("titleTab").toString()
                .equals("recent", true)
        adapter = TestMatchAdapter(
                requireContext(), matches, this)
        requireView().findViewById<RecyclerView>(R.id.test_Matches_RecyclerView).adapter =
                adapter
        // The observer is given this fragment and is detached when the fragment's view is
        // destroyed.
        viewModel.matches.observe(viewLifecycleOwner, TestMatchesObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Lists one-day matches in a RecyclerView, filled from the MatchListViewModel shared with the host
 * activity. onActivityCreated reads the titleTab argument to choose the recent or upcoming filter.
 * It then attaches an OdiMatchAdapter and observes matchesLiveData through an OdiMatchesObserver,
 * which replaces matches and refreshes the adapter.
 */
package app.commentary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.OdiMatchAdapter
import app.news.callback.NewsCallback
import app.di.AppModule
import app.di.BaseFragment
import app.viewmodel.MatchListViewModel
import com.nordero.R
import com.nordero.models.CricketNews
import com.nordero.models.Match
import org.koin.androidx.viewmodel.ext.android.sharedViewModel


class OdiMatchesFragment : BaseFragment(), NewsCallback {

         val TAG = "ODIMatches"

        /**
         * sharedViewModel scopes the view model to the activity, so other fragments see the same
         * matchesLiveData.
         */
        private val viewModel: MatchListViewModel by sharedViewModel()

        var matches = ArrayList<Match>()
        var adapter: OdiMatchAdapter? = null


        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)

            val titleTab = arguments?.getString("titleTab")
            // A missing argument becomes the text "null" through toString(), which does not equal
            // "recent". So no titleTab selects the upcoming filter.
            isRecentTab = titleTab.toString().equals("recent", ignoreCase = true)


            // The adapter starts on the current matches list. The observer later swaps in a new
            // list rather than filling this one.
            adapter = OdiMatchAdapter(requireContext(), matches, this)
            requireView().findViewById<RecyclerView>(R.id.odi_Matches_RecyclerView).adapter = adapter



            // Observing with viewLifecycleOwner stops updates once the view is destroyed.
            // isRecentTab is already set above, so the first emission uses the right filter.
            viewModel.matchesLiveData.observe(viewLifecycleOwner, OdiMatchesObserver(this))


        }

        /**
         * Read by OdiMatchesObserver on every emission to pick which days to include.
         */
        var isRecentTab = true


        override fun onNewsReceived(cricketNews: CricketNews) {
        }

        override fun initWithBundle(bundle: Bundle?) {
        }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

            return inflater.inflate(R.layout.fragment_o_d_i_matches, container, false)

        }


        override fun setupViews() {
            AppModule.AnalyticsLogger.initialize()

        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

    }

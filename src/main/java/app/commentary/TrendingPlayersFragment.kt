/*
 * Shows a scrolling list of players built from the TeamInfo tables. onCreateView inflates the
 * squads layout first, which lets onActivityCreated look the RecyclerView up through requireView.
 * It then builds one TrendingPlayer per name, taking the same index from the key, code and country
 * tables, and attaches a TrendingPlayerAdapter with a LinearLayoutManager. setupViews only logs
 * through the analytics logger.
 */
package app.commentary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TrendingPlayerAdapter
import app.cricket.util.TeamInfo
import app.di.AppModule
import app.di.BaseFragment
import com.nordero.R
import com.nordero.models.data.TrendingPlayer

/**
 * Lists one row per player, built from the TeamInfo tables.
 */
class TrendingPlayersFragment : BaseFragment() {

    /**
     * Holds the view returned by onCreateView.
     */
    var rootView: View? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val names = TeamInfo.playerNames
        val playerKeys = TeamInfo.playerKeys
        val teamCodes = TeamInfo.teamCodes
        val teamCountries = TeamInfo.teamCountries
        // One entry per player from the TeamInfo tables
        val players: ArrayList<TrendingPlayer> = ArrayList()
        // Indexes come from names, so the other three tables are read at the same positions and
        // need at least as many entries.
        for (i in names.indices) {
            players.add(
                TrendingPlayer(
                    teamCountries[i],
                    teamCodes[i],
                    names[i],
                    playerKeys[i]
                )
            )
        }
        val adapter = TrendingPlayerAdapter(requireContext(), players)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_player).setAdapter(adapter)
        // A LinearLayoutManager lays rows out vertically by default.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_player).layoutManager =
            LinearLayoutManager(activity)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the view to the container to the fragment framework.
        rootView = layoutInflater.inflate(
            R.layout.fragment_squads, container, false
        )
        return rootView
    }

    override fun setupViews() {
        AppModule.AnalyticsLogger.log()
    }

    /**
     * The bundle is ignored.
     */
    override fun initWithBundle(bundle: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

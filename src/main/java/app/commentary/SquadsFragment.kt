/*
 * Lists one team's players: the caller supplies a serializable list of TeamsSquad.PlayerData under
 * the "TeamSquad" argument. Once the activity is created, the list is shown through
 * SquadPlayerAdapter in recycler_view_player with a vertical linear layout, inside the
 * fragment_squads layout.
 */
package app.commentary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SquadPlayerAdapter
import app.di.AppModule
import app.di.BaseFragment
import com.nordero.R
import com.nordero.models.data.TeamsSquad

class SquadsFragment : BaseFragment() {

    private var squadView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        squadView = inflater.inflate(R.layout.fragment_squads, container, false)
        return squadView

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.getString("key")
        arguments?.getString("shortName")
        val teamSelected = arguments?.getString("teamSelected")
        arguments?.getString("firstBatting")
        // A non-null cast, so a fragment created without a "TeamSquad" argument, or with no
        // arguments at all, throws here.
        val teamSquad = arguments?.getSerializable("TeamSquad") as ArrayList<TeamsSquad.PlayerData>
        teamSelected.toString()
        // The adapter receives the argument list itself; the layout manager is then set on the
        // same RecyclerView, looked up a second time.
        val squadAdapter = SquadPlayerAdapter(context, teamSquad)
        val playerRv = requireView().findViewById<RecyclerView>(R.id.recycler_view_player)
        playerRv.adapter = squadAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_player).layoutManager =
            LinearLayoutManager(activity)
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupViews() {
        AppModule.AnalyticsLogger.initialize()
    }

    override fun initWithBundle(bundle: Bundle?) {}

}

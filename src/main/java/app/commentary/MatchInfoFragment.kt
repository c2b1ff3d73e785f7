/*
 * Shows a match's information card and opens the squad screen when a team is tapped. onCreateView
 * inflates the layout into rootView, and onActivityCreated observes the activity's MatchViewModel,
 * so each live match update reaches bindMatch through MatchInfoCardObserver. bindMatch stores the
 * card in matchCard, fills the views, and only then attaches the team click listener. openSquad
 * reads matchCard and the team names bindMatch wrote into the views, so a bind must have run
 * first.
 */
package app.commentary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.adapter.ScoreCardPagerAdapter
import app.cricket.util.MatchUtils
import app.di.BaseFragment
import app.di.AnalyticsLogger
import app.viewmodel.MatchViewModel
import com.nordero.R
import com.nordero.models.data.TeamsSquad
import com.nordero.models.response.LiveMatchApiResponse
import com.nordero.ui.activity.SquadActivity
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class MatchInfoFragment : BaseFragment() {


    override fun initWithBundle(bundle: Bundle?) {

    }


    /**
     * Layout root kept from onCreateView; bindMatch finds every view through it, and its casts
     * throw if it is still null.
     */
    var rootView: View? = null
    private lateinit var viewModel: MatchViewModel
    /**
     * Latest card from bindMatch; openSquad reads it, and openSquad is reached only through
     * listeners that bindMatch attaches after setting it.
     */
    lateinit var matchCard: LiveMatchApiResponse.Card

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Scoped to the activity, so the same MatchViewModel instance is shared within that
        // activity.
        viewModel = ViewModelProvider(requireActivity())[MatchViewModel::class.java]
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.liveMatchData.observe(viewLifecycleOwner, MatchInfoCardObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       rootView = inflater.inflate(R.layout.fragment_info, container, false)
        return rootView
    }

    override fun setupViews() {
        AnalyticsLogger.initialize()
    }

    /**
     * Runs on every live match update and overwrites each field, so each call fully replaces the
     * previous binding; the same listener instance is reattached each time.
     */
    fun bindMatch(response: LiveMatchApiResponse) {
        matchCard = response.data.card
        // Joined with a bare comma: name "Match 5" and related_name "Final" give "Match 5,Final".
        val matchTitle = "${matchCard.name},${matchCard.related_name}"
        (rootView?.findViewById<View>(R.id.tv_series_name) as TextView).text = response.data.card.season.name
        (rootView?.findViewById<View>(R.id.tv_match_name) as TextView).text = matchTitle
        val date = MatchUtils.formatMatchTime(response.data.card.start_date.iso)
        (rootView?.findViewById<View>(R.id.tv_match_time) as TextView).text = date
        (rootView?.findViewById<View>(R.id.tv_venue) as TextView).text = matchCard.venue
        (rootView?.findViewById<View>(R.id.tv_toss) as TextView).text = matchCard.toss.str
        (rootView?.findViewById<View>(R.id.tv_result_text) as TextView).text = matchCard.msgs.result
        val shortName = response.data.card.short_name
        // Splits on the case-sensitive text vs with spaces kept: "IND vs AUS" gives ["IND ", "
        // AUS"], while a name without vs gives one piece.
        val listTeam = shortName.split("vs".toRegex()).toTypedArray()
        // One piece means no vs was found; with more than two pieces only the first two are used
        // below.
        if (listTeam.size < 2) {
            // No "team vs team" short name: the images come from the team keys
            val teamALogo = ScoreCardPagerAdapter.teamLogoRes(response.data.card.teams.a.key)
            // The placeholder shows while loading and the same image shows on failure; noFade
            // swaps without animation, and no callback is passed.
            Picasso.get().load(teamALogo)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .noFade()
                .into(rootView!!.findViewById<CircleImageView>(R.id.iv_player_image), null)
            val teamBLogo = ScoreCardPagerAdapter.teamLogoRes(response.data.card.teams.b.key)
            Picasso.get().load(teamBLogo)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .noFade()
                .into(rootView!!.findViewById<CircleImageView>(R.id.iv_player2_image), null)
        }
        else {
            // The comparison ignores case, and a null first_batting also gives false, so any value
            // other than a or A takes the swapped else branch.
            if (response.data.card.first_batting.equals("a", ignoreCase = true)) {
                // Net result is the piece upper-cased in the device locale, with the split spaces
                // still in place.
                rootView!!.findViewById<TextView>(R.id.tvTeamName).text = listTeam[0].lowercase(Locale.getDefault()).uppercase(Locale.getDefault())
                rootView!!.findViewById<TextView>(R.id.tvTeamName2).text = listTeam[1].lowercase(Locale.getDefault()).uppercase(Locale.getDefault())
                (rootView?.findViewById<View>(R.id.team_one_name) as TextView).text = listTeam[0].lowercase(Locale.getDefault()).uppercase(Locale.getDefault())
                (rootView?.findViewById<View>(R.id.team_two_name) as TextView).text = listTeam[1].lowercase(Locale.getDefault()).uppercase(Locale.getDefault())

                val teamALogo = ScoreCardPagerAdapter.teamLogoRes(listTeam[0].lowercase(Locale.getDefault()))
                val teamBLogo = ScoreCardPagerAdapter.teamLogoRes(listTeam[1].lowercase(Locale.getDefault()))
                Picasso.get().load(teamALogo)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .noFade()
                    .into(rootView!!.findViewById<CircleImageView>(R.id.iv_player_image), null)
                Picasso.get().load(teamBLogo)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .noFade()
                    .into(rootView!!.findViewById<CircleImageView>(R.id.iv_player2_image), null)
            } else {
                // Mirror of the branch above: piece 1 fills the first name and image slots, and
                // piece 0 fills the second.
                rootView!!.findViewById<TextView>(R.id.tvTeamName).text = listTeam[1].lowercase(Locale.getDefault()).uppercase(Locale.getDefault())
                rootView!!.findViewById<TextView>(R.id.tvTeamName2).text = listTeam[0].lowercase(Locale.getDefault()).uppercase(Locale.getDefault())
                (rootView?.findViewById<View>(R.id.team_one_name) as TextView).text = listTeam[1].lowercase(Locale.getDefault()).uppercase(Locale.getDefault())
                (rootView?.findViewById<View>(R.id.team_two_name) as TextView).text = listTeam[0].lowercase(Locale.getDefault()).uppercase(Locale.getDefault())

                val teamBLogo = ScoreCardPagerAdapter.teamLogoRes(listTeam[1].lowercase(Locale.getDefault()))
                val teamALogo = ScoreCardPagerAdapter.teamLogoRes(listTeam[0].lowercase(Locale.getDefault()))
                Picasso.get().load(teamBLogo)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .noFade()
                    .into(rootView!!.findViewById<CircleImageView>(R.id.iv_player_image), null)
                Picasso.get().load(teamALogo)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .noFade()
                    .into(rootView!!.findViewById<CircleImageView>(R.id.iv_player2_image), null)
            }
        }

        // requireView returns the view from onCreateView; both containers share one listener that
        // tells them apart by id.
        requireView().findViewById<RelativeLayout>(R.id.rel_team_one).setOnClickListener(teamClickListener)
        requireView().findViewById<RelativeLayout>(R.id.rel_team_two).setOnClickListener(teamClickListener)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps the first container to team a and the second to b; clicks from any other view id do
     * nothing.
     */
    private val teamClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.rel_team_one -> openSquad("a")
            R.id.rel_team_two -> openSquad("b")
        }
    }

    private fun openSquad(team: String) {
        // Any status other than exactly notstarted, including an empty or unknown one, opens the
        // squad screen.
        if (matchCard.status != "notstarted") {
            val intent = Intent(requireContext(), SquadActivity::class.java)
            intent.putExtra("key", matchCard.key)
            intent.putExtra("shortName", matchCard.short_name)
            // Tab titles are read back from the name views, so they follow bindMatch's
            // first_batting order; a short name without vs leaves these views unset by bindMatch.
            intent.putExtra("tabA", requireView().findViewById<TextView>(R.id.team_one_name).text.toString())
            intent.putExtra("tabB", requireView().findViewById<TextView>(R.id.team_two_name).text.toString())
            intent.putExtra("firstBatting", matchCard.first_batting)

            // Both are collections of player keys resolved against the card's players map, and the
            // built lists keep their order.
            val teamA = matchCard.teams.a.match.playing_xi
            val teamB = matchCard.teams.b.match.playing_xi

            val list_a = ArrayList<TeamsSquad.PlayerData>()
            val list_b = ArrayList<TeamsSquad.PlayerData>()
            for (playerKey in teamA) {
                // A key missing from players leaves player null. toString() then yields the literal
                // text "null" for each field instead of failing.
                val player = matchCard.players[playerKey]
                val fullname = player?.fullname.toString()
                val seasonalRole = player?.seasonal_role.toString()
                val name = player?.name.toString()
                list_a.add(TeamsSquad.PlayerData(fullname, seasonalRole, name, playerKey))
            }
            for (playerKey in teamB) {
                val player = matchCard.players[playerKey]
                val fullname = player?.fullname.toString()
                val seasonalRole = player?.seasonal_role.toString()
                val name = player?.name.toString()
                list_b.add(TeamsSquad.PlayerData(fullname, seasonalRole, name, playerKey))
            }

            val playingXI = TeamsSquad(list_a, list_b)
            intent.putExtra("TeamSquad", playingXI)
            // Any argument other than "a" is sent as b; the listener only ever passes a or b.
            if (team == "a") {
                intent.putExtra("team", "a")
            } else {
                intent.putExtra("team", "b")
            }
            requireContext().startActivity(intent)
        } else {
            Toast.makeText(activity, "Team squad not announced yet", Toast.LENGTH_SHORT)
                .show()
        }
    }


}

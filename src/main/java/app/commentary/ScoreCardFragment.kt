/*
 * Shows a live match's scorecard: the first-batting side sits under the first innings tab and the
 * other side under the second, each with its own list and score line. MatchViewModel is shared
 * with the host activity, and its liveMatchData is observed for as long as the view exists.
 * bindCardData takes each response and sets the result text and the tab labels from the card's
 * short name. For started or completed matches it also attaches the tab click listener and builds
 * one InningsScore per team for the two RecyclerViews. showInningsScore needs the tab labels and
 * the teamAScore and teamBScore fields, which bindCardData fills first.
 */
package app.commentary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ScorecardAdapter
import app.cricket.util.FlagResources
import app.di.AnalyticsLogger
import app.di.BaseFragment
import app.viewmodel.MatchViewModel
import com.nordero.R
import com.nordero.models.response.InningsScore
import com.nordero.models.response.LiveMatchApiResponse
import com.nordero.ui.activity.LiveMatchDetailActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Locale

/**
 * A Fragment for displaying the score card of a live match.
 * It provides details about the match, including team information
 * and innings score boards.
 */
class ScoreCardFragment : BaseFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so any fragment of the same activity gets
     * this same instance.
     */
    lateinit var viewModel : MatchViewModel
    /**
     * Assigned in setupScoreboard("a") and attached to scoreboard_teamA, the list of the first
     * tab; scoreboardAdapterB likewise backs scoreboard_teamB.
     */
    lateinit var scoreboardAdapterA: ScorecardAdapter
    lateinit var scoreboardAdapterB: ScorecardAdapter

    /** The root view of the fragment. */
    var rootView: View? = null
    
    /** Stores the current card data of the match. */
    lateinit var mCardData: LiveMatchApiResponse.Card
    
    /** Abbreviation for the first team (Team A). */
    lateinit var teamAKey : String
    /** Abbreviation for the second team (Team B). */
    lateinit var teamBKey: String
    /** Score of Team A. */
    lateinit var teamAScore : String
    /** Score of Team B. */
    lateinit var teamBScore: String
    /** Key of the team that batted first. */
    lateinit var first_batting: String

    /**
     * Called when the activity and fragment hierarchy have been created.
     * Initializes the ViewModel and sets up observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView works here because onCreateView has already returned the inflated layout.
        val toggleButtonGroup = requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle_button_group)
        
        // Marks the first tab as checked before any match data has arrived.
        toggleButtonGroup.check(R.id.inningOne)
        viewModel = ViewModelProvider(requireActivity()).get(MatchViewModel::class.java)
        
        // Tied to viewLifecycleOwner, so updates stop once the fragment's view is destroyed and
        // start again with a new view.
        viewModel.liveMatchData.observe(viewLifecycleOwner,  LiveMatchScoreCardObserver(this))
    }

    /** Listener for innings tab selection. */
    private val inningClickListener = View.OnClickListener { v ->
        when (v.id) {
            // Tab one always shows scoreboard_teamA with teamAScore; tab two shows
            // scoreboard_teamB with teamBScore.
            R.id.inningOne -> showInningsScore("a")
            R.id.inningTwo -> showInningsScore("b")
        }
    }

    /** Populates the UI with data from the [LiveMatchApiResponse]. */
    fun bindCardData(response: LiveMatchApiResponse) {

        mCardData = response.data.card
        // The cast throws if rootView is null, so this must only run while the view from
        // onCreateView exists.
        val tv_match=rootView?.findViewById<View>(R.id.tvMatch) as TextView
        tv_match.text = mCardData.msgs.result
        val team_result=rootView?.findViewById<View>(R.id.tv_team_status) as TextView
        team_result.text = mCardData.msgs.result
        (rootView?.findViewById<View>(R.id.no_commentary_tv) as TextView).visibility = View.GONE
       val battingTeam= mCardData.now.batting_team
        // Splits on the exact lowercase text "vs", keeping surrounding spaces: "IND vs AUS" gives
        // "IND " and " AUS", lowercased to "ind " and " aus". Only the first two pieces are used.
        val teams = mCardData.short_name.split("vs".toRegex()).toTypedArray()
        // Case-insensitive: "NotStarted" also takes the else branch, which labels the tabs but
        // sets no scores.
        if (!mCardData.status.equals("notstarted", true)){
            if (teams.size>=2){
                teamAKey = teams[0].lowercase(Locale.getDefault())
                teamBKey = teams[1].lowercase(Locale.getDefault())
                first_batting = mCardData.first_batting
                // teamAScore and the first tab always follow whoever batted first: with
                // first_batting "b", tab one reads the second split name and gets
                // innings.b_1.run_str.
                if (first_batting.equals("a", true)) {
                    val inningOne =
                        requireView().findViewById<MaterialButton>(R.id.inningOne)
                    inningOne.text = teamAKey.uppercase(Locale.getDefault())
                    val inningTwo =
                        requireView().findViewById<MaterialButton>(R.id.inningTwo)
                    inningTwo.text = teamBKey.uppercase(Locale.getDefault())
                    // The returned drawable ids are not used by bindCardData.
                    getTeamLogoResource(teamAKey)
                    getTeamLogoResource(teamBKey)
                    teamAScore = mCardData.innings.a_1.run_str
                    teamBScore = mCardData.innings.b_1.run_str

                } else {
                    val inningOne =
                        requireView().findViewById<MaterialButton>(R.id.inningOne)
                    inningOne.text = teamBKey.uppercase(Locale.getDefault())
                    val inningTwo =
                        requireView().findViewById<MaterialButton>(R.id.inningTwo)
                    inningTwo.text = teamAKey.uppercase(Locale.getDefault())
                    getTeamLogoResource(teamBKey)
                    getTeamLogoResource(teamAKey)
                    teamAScore = mCardData.innings.b_1.run_str
                    teamBScore = mCardData.innings.a_1.run_str

                }
            }
        }else{
            // Tabs are labelled in the order of the short name; teamAScore and teamBScore are not
            // assigned in this branch.
            val teams = mCardData.short_name.split("vs".toRegex()).toTypedArray()
            if (teams.size>=2){
                teamAKey = teams[0].lowercase(Locale.getDefault())
                teamBKey = teams[1].lowercase(Locale.getDefault())
                val inningOne = requireView().findViewById<MaterialButton>(R.id.inningOne)
                inningOne.text = teamAKey.uppercase(Locale.getDefault())
                val inningTwo = requireView().findViewById<MaterialButton>(R.id.inningTwo)
                inningTwo.text = teamBKey.uppercase(Locale.getDefault())
                getTeamLogoResource(teamAKey)
                getTeamLogoResource(teamBKey)
            }
        }

        // Case-sensitive, unlike the check above: only exactly "started" or "completed" wires the
        // tabs and builds scoreboards.
        if (mCardData.status.equals("started") || mCardData.status.equals("completed")) {

            val inningsMap: HashMap<String, InningsScore> = buildInningsScores(mCardData)
            // Load the first innings score
        
            val inningOne = requireView().findViewById<MaterialButton>(R.id.inningOne)
            inningOne.setOnClickListener(inningClickListener)
            val inningTwo = requireView().findViewById<MaterialButton>(R.id.inningTwo)
            inningTwo.setOnClickListener(inningClickListener)
            // performClick runs the listener right away, calling showInningsScore("a"), which
            // reads teamAScore. That property is set only when the name split gave at least two
            // parts, and an unset lateinit throws.
            inningOne.performClick()

            // Each call rebuilds the innings map from mCardData and gives one list its adapter.
            setupScoreboard("a")
            setupScoreboard("b")
        }

    }

    /**
     * Creates the view for the fragment and keeps a reference to it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val liveMatchDetailActivity = activity as LiveMatchDetailActivity?
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_score_card, container, false)
        // Stored so bindCardData can look up views through rootView.
        return rootView
    }

    /** Switches between the team A and team B scoreboards and shows the selected team's name and score. */
    private fun showInningsScore(key: String) {
        val firstInningsList =
            requireView().findViewById<RecyclerView>(R.id.scoreboard_teamA)
        val secondInningsList =
            requireView().findViewById<RecyclerView>(R.id.scoreboard_teamB)

        // Any key other than "a" shows the second list.
        if (key == "a") {
            firstInningsList.visibility = View.VISIBLE
            secondInningsList.visibility = View.GONE
            // The team name label copies the tab's text, so it matches the uppercase key set in
            // bindCardData.
            requireView().findViewById<TextView>(R.id.tv_team_name).text = requireView().findViewById<MaterialButton>(R.id.inningOne).text.toString()
            requireView().findViewById<TextView>(R.id.tv_score_name).text = teamAScore
        } else {
            firstInningsList.visibility = View.GONE
            secondInningsList.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_team_name).text = requireView().findViewById<MaterialButton>(
                R.id.inningTwo
            ).text.toString()
            requireView().findViewById<TextView>(R.id.tv_score_name).text = teamBScore
        }
    }

    /** Gets the image resource ID for a given team flag/logo. */
    fun getTeamLogoResource(teamKey : String) : Int {

        val flagIds = FlagResources.flagIds
        val lowercaseKey = teamKey.lowercase(Locale.getDefault())
        // trim drops leading and trailing characters at or below space, so " aus" becomes "aus"
        // before the lookup; unknown keys fall back to default_image.
        return if (flagIds.containsKey(lowercaseKey.trim { it <= ' ' })) {
            flagIds[lowercaseKey.trim { it <= ' ' }]!!
        } else {
            R.drawable.default_image
        }
    }
    

    /** Maps the [LiveMatchApiResponse] to a [HashMap] of [InningsScore]. */
    private fun buildInningsScores(card: LiveMatchApiResponse.Card) : HashMap<String, InningsScore> {

        // Keyed by team key; if both keys are equal, the second put replaces the first scorecard.
        val inningsMap = HashMap<String, InningsScore>()
        val teamAId = card.teams.a.key
        val teamBId = card.teams.b.key
        // team :: a (team a first innings) and b (team b first innings)
        val scoreA = card.innings.a_1
        val scoreB = card.innings.b_1

        val teamABattingOrderIds = scoreA.batting_order
        val teamBBattingOrderIds = scoreB.batting_order
        val teamABowlingOrderIds = scoreA.bowling_order
        val teamBBowlingOrderIds = scoreB.bowling_order

        // Top level team batting
        val teamABattingScores = ArrayList<InningsScore.Batting>()
        // Every id in a batting order must exist in card.players and have an innings "1" entry;
        // otherwise the !! throws NullPointerException and the whole map fails.
        teamABattingOrderIds.forEach { playerId ->
            val player = card.players[playerId]!!
            val thePlayerInnings = player.match.innings["1"]!!
            val battingStats = thePlayerInnings.batting
           val battingScore= InningsScore.Batting(fullname = player.fullname,
                                balls = battingStats.balls,
                                fours = battingStats.fours,
                                runs = battingStats.runs,
                                sixes = battingStats.sixes,
                                strike_rate = battingStats.strike_rate)

            teamABattingScores.add(battingScore)
        }
        // Top level team batting
        val teamBBattingScores = ArrayList<InningsScore.Batting>()
        teamBBattingOrderIds.forEach { playerId ->
            val player = card.players[playerId]!!
            val thePlayerInnings = player.match.innings["1"]!!
            val battingStats = thePlayerInnings.batting

            val battingScore= InningsScore.Batting(fullname = player.fullname,
                                balls = battingStats.balls,
                                fours = battingStats.fours,
                                runs = battingStats.runs,
                                sixes = battingStats.sixes,
                                strike_rate = battingStats.strike_rate)

            teamBBattingScores.add(battingScore)
        }

        // Top level team bowling
        val teamABowlingScores = ArrayList<InningsScore.Bowling>()
        teamABowlingOrderIds.forEach {playerId ->
            val player = card.players[playerId]!!
            // Bowling figures also come from each player's innings "1" entry, under the same !!
            // failure rule.
            val thePlayerInnings = player.match.innings["1"]!!
            val bowlingStats = thePlayerInnings.bowling
            val bowlingScore= InningsScore.Bowling(fullname = player.fullname,
                                economy  = bowlingStats.economy,
                                maiden_overs = bowlingStats.maiden_overs,
                                overs    = bowlingStats.overs,
                                runs     = bowlingStats.runs,
                                wickets  = bowlingStats.wickets)

            teamABowlingScores.add(bowlingScore)
        }

        // Top level team bowling
        val teamBBowlingScores = ArrayList<InningsScore.Bowling>()
        teamBBowlingOrderIds.forEach {playerId ->
            val player = card.players[playerId]!!
            val thePlayerInnings = player.match.innings["1"]!!
            val bowlingStats = thePlayerInnings.bowling

            val bowlingScore= InningsScore.Bowling(fullname = player.fullname,
                                economy  = bowlingStats.economy,
                                maiden_overs = bowlingStats.maiden_overs,
                                overs    = bowlingStats.overs,
                                runs     = bowlingStats.runs,
                                wickets  = bowlingStats.wickets)

            teamBBowlingScores.add(bowlingScore)
        }

        val teamAWicketFallings = card.innings.a_1.fall_of_wickets
        val teamBWicketFallings = card.innings.b_1.fall_of_wickets

        // Top level team wicket falling
        val fallOfWicketsTeamA = ArrayList<InningsScore.FallofWicket>()
        // Entries follow wicket_order. Missing dismissal fields are read with safe calls and
        // appear as the text "null" in the strings, but an id missing from card.players still
        // throws at the !! below.
        scoreA.wicket_order.forEach {dismissedId ->
            val dismissedPlayer = card.players[dismissedId]
            val dismissedInnings = dismissedPlayer?.match?.innings?.get("1")
            // Joins team runs and wicket index, e.g. team_runs 85 and wicket_index 3 give "85-3".
            val theRuns = dismissedInnings?.batting?.dismissed_at?.team_runs.toString() + "-" + dismissedInnings?.batting?.dismissed_at?.wicket_index.toString()
            // Takes one from the over and appends the ball, e.g. over 12 and ball 3 give "11.3"; a
            // null over gives "null".
            val theOver = (dismissedInnings?.batting?.dismissed_at?.over?.minus(1)).toString() +"."+ dismissedInnings?.batting?.dismissed_at?.ball.toString()

            val placedWicket = InningsScore.FallofWicket(fullname = dismissedPlayer!!.fullname,
                                                        score = theRuns,
                                                        over = theOver,
                                                        key = dismissedId)
            fallOfWicketsTeamA.add(placedWicket)
        }

        val fallOfWicketsTeamB = ArrayList<InningsScore.FallofWicket>()
        scoreB.wicket_order.forEach {dismissedId ->
            val dismissedPlayer = card.players[dismissedId]
            val dismissedInnings = dismissedPlayer?.match?.innings?.get("1")
            val theRuns = dismissedInnings?.batting?.dismissed_at?.team_runs.toString() + "-" + dismissedInnings?.batting?.dismissed_at?.wicket_index.toString()
            val theOver = (dismissedInnings?.batting?.dismissed_at?.over?.minus(1)).toString() +"."+ dismissedInnings?.batting?.dismissed_at?.ball.toString()

            val placedWicket = InningsScore.FallofWicket(fullname = dismissedPlayer!!.fullname,
                                                        score = theRuns,
                                                        over = theOver,
                                                        key = dismissedId)
            fallOfWicketsTeamB.add(placedWicket)
        }

        // Down here we get the top level matchPlaying Information ( PLAYING XI's )
        val teamAPlayingXI = ArrayList(card.teams.a.match.playing_xi)
        val teamBPlayingXI = ArrayList(card.teams.b.match.playing_xi)

        // removeAll drops every playing-XI id that appears in that innings' batting order, keeping
        // only the ones that do not.
        teamAPlayingXI.removeAll(teamABattingOrderIds)
        teamBPlayingXI.removeAll(teamBBattingOrderIds)

        var teamAPlaying = ""
        // Builds "Name1, Name2, " with a trailing comma and space; ids not found in card.players
        // are skipped, and the result is empty when none remain.
        teamAPlayingXI.forEach {playerId ->
            val player = card.players[playerId]
            player?.fullname?.let {playerName->
                teamAPlaying = "$teamAPlaying$playerName, "
            }
        }

        var teamBPlaying = ""
        teamBPlayingXI.forEach {playerId ->
            val player = card.players[playerId]
            player?.fullname?.let {playerName->
                teamBPlaying = "$teamBPlaying$playerName, "
            }
        }

        // An innings' bowling_order holds the bowlers of that innings, so each side's card pairs
        // its batting with its own innings' bowling.
        var scoreBoardTeamA = InningsScore(teamABattingScores, teamABowlingScores, fallOfWicketsTeamA, teamAPlaying)
        var scoreBoardTeamB = InningsScore(teamBBattingScores, teamBBowlingScores, fallOfWicketsTeamB, teamBPlaying)

        /* Here we put our data onto inningsMap:
         * if the Team B is Batting First : then put teamB as first key and value
         * if the Team A is Batting First : then put teamA as first key and value
         */
        if (card.first_batting.equals("a", true)) {
            // Lookups in setupScoreboard go by key, so these puts only decide which value is kept
            // when the two keys are the same.
            inningsMap[teamAId] = scoreBoardTeamA
            inningsMap[teamBId] = scoreBoardTeamB
        } else {
            inningsMap[teamBId] = scoreBoardTeamB
            inningsMap[teamAId] = scoreBoardTeamA
        }

        return inningsMap
    }

    /** Initializes and attaches the [ScorecardAdapter] to the [RecyclerView] for the chosen team. */
    private fun setupScoreboard(teamNumber: String) {

        // The map is built from mCardData again here, so any change made to buildInningsScores
        // affects both lists on every bind.
        val inningsMap: HashMap<String, InningsScore> = buildInningsScores(mCardData)

        if ("a" == teamNumber) {
            // scoreboard_teamA is the first tab's list, so it holds the side that batted first,
            // like the tab's name and score.
            val inningsA = inningsMap[if (mCardData.first_batting.equals("a", true)) mCardData.teams.a.key else mCardData.teams.b.key]!!
            scoreboardAdapterA = ScorecardAdapter(inningsA)
            requireView().findViewById<RecyclerView>(R.id.scoreboard_teamA).apply {
                adapter = scoreboardAdapterA
            }
            requireView().findViewById<RecyclerView>(R.id.scoreboard_teamA).apply {
                // Both adapter and layout manager must be set before the RecyclerView shows any
                // rows; a new LinearLayoutManager is created on every bind.
                layoutManager = LinearLayoutManager(activity)
            }

        } else {
            val inningsB = inningsMap[if (mCardData.first_batting.equals("a", true)) mCardData.teams.b.key else mCardData.teams.a.key]!!
            scoreboardAdapterB = ScorecardAdapter(inningsB)
            requireView().findViewById<RecyclerView>(R.id.scoreboard_teamB).apply {
                adapter = scoreboardAdapterB
            }
            requireView().findViewById<RecyclerView>(R.id.scoreboard_teamB).apply {
                layoutManager = LinearLayoutManager(activity)
            }
        }
    }

    /** Sets up any initial views or utilities. */
    override  fun setupViews(){
        AnalyticsLogger.initialize()
    }

    /** Initializes arguments bundle for the fragment. */
    override fun initWithBundle(bundle: Bundle?) {
    }
}

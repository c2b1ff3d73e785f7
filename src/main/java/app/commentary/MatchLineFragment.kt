/*
 * Shows the live line for one match key: the score, the required rate, the current batters and
 * bowler, recent ball labels, a session list and an optional spoken status. loadLiveMatch fills
 * the whole layout on its first successful response and starts a polling loop. From then on,
 * loadBallByBall fetches the current over every 5000 ms through refreshRunnable, advances the over
 * key in updateBallState, and calls loadLiveMatch again; these later responses refresh only the
 * batters, balls and description. Each response is also published to the activity-scoped
 * SharedViewModel, and pushed LiveFeedClient updates land in that view model's live data, watched
 * by observers registered in onActivityCreated.
 */
package app.commentary

import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.BallsAdapter
import app.adapter.SessionAdapter
import app.cricket.util.TokenStore
import app.data.network.LiveFeedClient
import app.di.AnalyticsLogger
import app.di.BaseFragment
import app.di.Result
import app.viewmodel.LiveMatchViewModel
import app.viewmodel.SharedViewModel
import com.nordero.App
import com.nordero.R
import com.nordero.models.response.BallByBallApiResponse
import com.nordero.models.response.LiveMatchApiResponse
import com.nordero.models.response.temp.OnSessionResponse
import com.nordero.ui.activity.LiveMatchDetailActivity

import org.koin.androidx.viewmodel.ext.android.getViewModel

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import kotlin.math.pow

class MatchLineFragment : BaseFragment() {
    /**
     * Count of counted balls in the over being polled. updateBallState raises it only when a
     * higher ball number arrives, and resets it to 0 after the sixth, which moves ballKey on to
     * the next over.
     */
    private var currentBallInOver = 0
    var isSpeechMuted = true
    /**
     * True until the first successful live match response. That response builds the full layout
     * and starts ball polling; later responses take the lighter refresh path.
     */
    private var isFirstResponse = true
    /**
     * Set from the card name on the first response only.
     */
    var matchName = ""
    var feedMatchId: String? = ""
    /**
     * Over being polled, in the form team_innings_over, for example "a_1_12". It is built from the
     * card on the first response and moved forward by updateBallState.
     */
    private var ballKey = ""
    /**
     * Match key copied from the card on the first response; refreshRunnable and the refresh after
     * each poll reuse it.
     */
    private var matchKey = ""
    /**
     * Target runs copied from the card on the first response.
     */
    var targetRuns = 0
    /**
     * Built on first use with the application instance; requests read the access token from it
     * through repository.
     */
    private val tokenStore by lazy { TokenStore(App.getInstance()) }
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Created on first use, without synchronization.
     */
    private val matchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(clazz = LiveMatchViewModel::class)
    }
    /**
     * Built with the no-argument constructor, so posted callbacks run on the looper of the thread
     * that creates the fragment. onDestroy removes any pending refreshRunnable posts.
     */
    private val handler: Handler = Handler()
    private lateinit var progressBar: ProgressBar
    private lateinit var rootView: View
    /**
     * Assigned by a cast in onCreateView, so the fragment must be hosted by
     * LiveMatchDetailActivity or the cast throws.
     */
    private lateinit var mActivtyContext: LiveMatchDetailActivity
    private lateinit var lastBallsAdapter: BallsAdapter
    private lateinit var horizontalLayoutManager: LinearLayoutManager
    private lateinit var previousBallsLayoutManager: LinearLayoutManager
    /**
     * Created in onCreateView and shut down in onDestroyView, so speak calls belong between those
     * two points.
     */
    lateinit var textToSpeech: TextToSpeech
    lateinit var sessionAdapter: SessionAdapter

    /**
     * List handed to SessionAdapter on the first response; the adapter reads this same list, so
     * changes to it show once the adapter is notified.
     */
    val sessionItems = ArrayList<OnSessionResponse.MData.AData?>()

    override fun setupViews() {
        AnalyticsLogger.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The requireView() lookups later in the fragment resolve against this inflated layout.
        rootView = inflater.inflate(R.layout.fragment_match_line, container, false)
        progressBar = rootView.findViewById(R.id.progress_Bar)
        // The spinner stays up until the first live match result hides it on Success or Error.
        progressBar.visibility = VISIBLE
        mActivtyContext = activity as LiveMatchDetailActivity
        // The init callback runs asynchronously; the language is set only when the status is not
        // ERROR, otherwise the engine keeps its default.
        textToSpeech = TextToSpeech(context) { status ->
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(Locale.forLanguageTag("hin"))
            }
        }

        // The match key comes from the "key" argument. Without it the user sees a toast, the host
        // activity finishes and no request is made.
        arguments?.getString("key")?.let {
            loadLiveMatch(it)
        } ?: run {
            Toast.makeText(mActivtyContext, "Invalid Match Key", Toast.LENGTH_LONG).show()
            mActivtyContext.finish()
        }
        return rootView
    }

    /**
     * Any speech in progress is stopped whenever the fragment pauses, as it does when another tab
     * is shown. The engine is released with the view that created it.
     */
    override fun onPause() {
        if (textToSpeech != null) {
            textToSpeech.stop()
        }
        super.onPause()
    }

    /** Feeds the shared view model's live data while the live line shows. */
    private val liveFeed by lazy {
        // Each event name routes to one of the shared view model's live data fields watched by the
        // observers in onActivityCreated. Because the map reads sharedViewModel on first use, it
        // must not be touched before onActivityCreated assigns that field.
        LiveFeedClient(mapOf("OnMarketRate" to sharedViewModel.oddsData, "OnSession" to sharedViewModel.sessionData,
            "OnScore" to sharedViewModel.scorecardData, "OnLiveCommentry" to sharedViewModel.commentaryData,
            "OnMatchInfo" to sharedViewModel.infoData, "OnSessionRemove" to sharedViewModel.sessionRemoveData))
    }

    /**
     * Starts the feed on BaseFragment's onStarted hook; onStop stops it again.
     */
    override fun onStarted() {
        liveFeed.start()
    }

    override fun onStop() {
        liveFeed.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        // After this call, speak must not be used until onCreateView builds a new engine.
        textToSpeech.shutdown()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Drops any pending poll so refreshRunnable does not run after the fragment is destroyed.
        handler.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the same instance is shared with the other fragments of
        // LiveMatchDetailActivity.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        // Each observer is given the fragment itself and is bound to the view lifecycle, so it
        // stops receiving updates when the view is destroyed.
        sharedViewModel.oddsData.observe(viewLifecycleOwner, FavTeamRateObserver(this))
        sharedViewModel.sessionData.observe(viewLifecycleOwner, SessionUpdateObserver(this))
        sharedViewModel.scorecardData.observe(viewLifecycleOwner, MatchLineScoreObserver(this))
        sharedViewModel.commentaryData.observe(viewLifecycleOwner, CommentaryObserver(this))
        sharedViewModel.infoData.observe(viewLifecycleOwner, MatchLineInfoObserver(this))
        sharedViewModel.sessionRemoveData.observe(viewLifecycleOwner, SessionRemoveObserver(this))
    }

    /**
     * The current keys are read when the runnable runs, so an over change made by updateBallState
     * is picked up on the next tick.
     */
    private val refreshRunnable = Runnable {
        loadBallByBall(matchKey, ballKey)
    }

    private fun loadBallByBall(matchKey: String, ballKey: String) {
        // On Success with a true status, the over state is advanced (which posts the next poll),
        // then the live match is refreshed and the response is published to the shared view model.
        observe(matchViewModel.loadBallByBall(matchKey, ballKey, repository.accessToken)) { result ->
            when (result) {
                is Result.Success -> {
                    val response = result.result.data!!
                    if (response.status) {
                        updateBallState(response)
                        // Because isFirstResponse is already false at this point, the refresh
                        // takes the lighter path and does not start a second polling loop.
                        loadLiveMatch(this.matchKey)

                        // update child fragment data
                        sharedViewModel.ballByBallResponse.value = response
                    } else {
                        when (response.status_code) {
                            // A 403 clears the access token and posts no retry, so polling stops.
                            // A 404 retries after 5000 ms. Any other code also ends the loop.
                            403 -> repository.accessToken = ""
                            404 -> handler.postDelayed(refreshRunnable, 5000)
                        }
                    }
                }
                is Result.Loading -> {

                }
                is Result.Error -> {
                    // A failed poll is tried again after the same 5000 ms.
                    handler.postDelayed(refreshRunnable, 5000)
                }
            }
        }
    }

    /**
     * Reads the last ball key listed for the over, looks that ball up and updates
     * currentBallInOver. For example, with the counter at 2, ball 3 of type normal sets it to 3,
     * then ball 4 of type wide sets it to 3, because types other than normal, legbye and bye are
     * not counted.
     */
    private fun updateBallState(ballByBall: BallByBallApiResponse) {
        val balls = ballByBall.data.balls
        val lastBallKey =
            ballByBall.data.over.balls.get(ballByBall.data.over.balls.size - 1).toString()
        val ballData = balls.get(lastBallKey)
        val ballQuote = Html.fromHtml(ballData?.comment)
        val ballNo = ballData?.ball?.toInt()!!

        // Only a ball number higher than the counter changes it, so a repeated response for the
        // same ball leaves the count as it is.
        if (ballNo > currentBallInOver) {
            if (ballData?.ball_type.equals("normal") ||
                ballData?.ball_type.equals("legbye") ||
                ballData?.ball_type.equals("bye")
            ) {
                currentBallInOver = ballNo
            } else {
                currentBallInOver = ballNo - 1
            }
        }
        // if last ball in over
        if (currentBallInOver == 6) {
            currentBallInOver = 0
            val over = ballByBall.data.over.over + 1
            ballKey = "${ballByBall.data.over.team}_${ballByBall.data.over.innings}_${over}"
        }

        // Schedules the next poll; a successful poll keeps the loop going only through this post.
        handler.postDelayed(refreshRunnable, 5000)
    }

    private fun loadLiveMatch(matchKey: String) {
        // Requests the "full_card" form of the match. Loading shows the progress bar, and Success
        // or Error hides it.
        observe(matchViewModel.loadLiveMatch(matchKey, repository.accessToken, "full_card")) { result ->
            when (result) {
                is Result.Success -> {
                    val response = result.result.data!!
                    if (response.status) {
                        // On the first response, fills the toolbar, score panel, rates, batters,
                        // ball list, session list and description, then starts polling unless the
                        // match is completed.
                        if (isFirstResponse) {
                            isFirstResponse = false

                            // update child fragment data
                            sharedViewModel.liveMatchResponse.value = response

                            val card = response.data.card
                            matchName = card.name
                            val shortName = card.short_name
                            mActivtyContext.setupToolbar(shortName)

                            // For a match that has not started, the first response sets only the
                            // shared view model and the toolbar, and no polling begins.
                            if (!card.status.equals("notstarted", true)) {
                                // match details
                                requireView().findViewById<TextView>(R.id.current_status_1_tv).visibility =
                                    GONE
                                requireView().findViewById<TextView>(R.id.current_status_2_tv).visibility =
                                    GONE

                                // This comparison is case-sensitive, unlike the notstarted check
                                // above.
                                if (card.status.equals("completed")) {
                                    requireView().findViewById<TextView>(R.id.other_text).text =
                                        card.msgs.completed
                                    requireView().findViewById<TextView>(R.id.live_indicator).visibility =
                                        GONE

                                } else if (card.status.equals("started")) {
                                    requireView().findViewById<TextView>(R.id.live_indicator).visibility =
                                        VISIBLE
                                }

                                requireView().findViewById<ImageView>(R.id.speaker).visibility =
                                    VISIBLE
                                requireView().findViewById<ImageView>(R.id.speaker)
                                    .setOnClickListener(object : View.OnClickListener {

                                        override fun onClick(v: View?) {
                                            // A speaker with no tag yet is treated as false, which
                                            // means speech is on.
                                            requireView().findViewById<ImageView>(R.id.speaker).tag = requireView().findViewById<ImageView>(R.id.speaker).tag
                                                    ?: false

                                            // A tag of false means speech is on, so a click mutes
                                            // it; a tag of true means muted, so a click speaks the
                                            // live message.
                                            val isSpeechStopped: Boolean =
                                                requireView().findViewById<ImageView>(R.id.speaker).tag as Boolean

                                            if (!isSpeechStopped) {
                                                requireView().findViewById<ImageView>(R.id.speaker).setImageResource(
                                                    R.drawable.ic_serv_less
                                                )
                                                textToSpeech.stop()
                                                requireView().findViewById<ImageView>(R.id.speaker).tag =
                                                    true
                                            } else {
                                                // The live message has template markers, dashes and
                                                // the other listed fragments removed in the order
                                                // shown, then double spaces are collapsed once
                                                // before it is spoken.
                                                var cardStatus = card.msgs.live
                                                cardStatus =
                                                    cardStatus.replace("(Cr-R.R:({{ne|Rrr}}))",
                                                        "")
                                                cardStatus = cardStatus.replace(
                                                    "{{te|short_name}} - ", "")
                                                cardStatus =
                                                    cardStatus.replace("-".toRegex(), "")
                                                cardStatus =
                                                    cardStatus.replace("-".toRegex(), "")
                                                cardStatus =
                                                    cardStatus.replace("{{", "")
                                                cardStatus =
                                                    cardStatus.replace("}}".toRegex(), "")
                                                cardStatus =
                                                    cardStatus.replace("uni2605", "")
                                                cardStatus =
                                                    cardStatus.replace("[CP]".toRegex(), "")
                                                cardStatus = cardStatus.replace(
                                                    "[suffixadd:last ball|s] needed".toRegex(),
                                                    ""
                                                )
                                                cardStatus = cardStatus.replace("T", "")
                                                cardStatus = cardStatus.replace("--", "")
                                                cardStatus =
                                                    cardStatus.replace("-".toRegex(), "")
                                                cardStatus =
                                                    cardStatus.replace("T".toRegex(), "")
                                                cardStatus =
                                                    cardStatus.replace("—".toRegex(), "")
                                                cardStatus =
                                                    cardStatus.replace("—".toRegex(), "")
                                                cardStatus =
                                                    cardStatus.replace("—".toRegex(), "")
                                                cardStatus = cardStatus.replace("—", "")
                                                cardStatus = cardStatus.replace("  ", " ")

                                                // QUEUE_FLUSH drops any queued speech, so only the
                                                // latest status is read out.
                                                textToSpeech.speak(cardStatus,
                                                    TextToSpeech.QUEUE_FLUSH,
                                                    null,
                                                    "")
                                                requireView().findViewById<ImageView>(R.id.speaker).setImageResource(
                                                    R.drawable.ic_serv_on
                                                )
                                                requireView().findViewById<ImageView>(R.id.speaker).tag =
                                                    false
                                            }
                                        }
                                    })
                                // When the speaker has no tag yet, this click sees speech as on,
                                // so the speaker starts muted and shows the ic_serv_less icon.
                                requireView().findViewById<ImageView>(R.id.speaker).performClick()

                                requireView().findViewById<TextView>(R.id.tv_text).visibility =
                                    GONE

                                // update scores
                                val teamBScore =
                                    "${card.teams.b.short_name} ${card.innings.b_1.runs.toString() + "/" + card.innings.b_1.wickets.toString()}"
                                val teamAScore =
                                    "${card.teams.a.short_name} ${card.innings.a_1.runs.toString() + "/" + card.innings.a_1.wickets.toString()}"

                                // When team "a" is batting, a's score goes in the batting row; for
                                // any other value, b's score goes there.
                                if (card.now.batting_team.equals("a", true)) {
                                    requireView().findViewById<TextView>(R.id.batting_team_name_tv).text =
                                        teamAScore
                                    requireView().findViewById<TextView>(R.id.batting_team_over_tv).text =
                                        "(${card.innings.a_1.overs})"
                                    requireView().findViewById<TextView>(R.id.bowling_team_name_tv).text =
                                        teamBScore
                                    requireView().findViewById<TextView>(R.id.bowling_team_over_tv).text =
                                        "(${card.innings.b_1.overs})"
                                } else {
                                    requireView().findViewById<TextView>(R.id.batting_team_name_tv).text =
                                        teamBScore
                                    requireView().findViewById<TextView>(R.id.batting_team_over_tv).text =
                                        "(${card.innings.b_1.overs})"
                                    requireView().findViewById<TextView>(R.id.bowling_team_name_tv).text =
                                        teamAScore
                                    requireView().findViewById<TextView>(R.id.bowling_team_over_tv).text =
                                        "(${card.innings.a_1.overs})"
                                }

                                targetRuns = card.now.req.target_runs

                                // Clamped at 0: a target of 180 with 150 scored gives 30, while
                                // 185 scored gives 0.
                                val runsNeeded =
                                    if (card.now.req.target_runs > card.now.runs) card.now.req.target_runs - card.now.runs else 0
                                // For a 20-over match with 100 balls bowled this is 20. It can go
                                // negative, and the sign is dropped when it is shown below.
                                val ballsLeft = card.match_overs * 6 - card.now.balls

                                requireView().findViewById<TextView>(R.id.tv_label_crr).text =
                                    "Run Needed"
                                requireView().findViewById<TextView>(R.id.tv_crr).text =
                                    runsNeeded.toString()

                                // With no balls left, the over box is hidden and the rate is 0.0,
                                // so no division by zero takes place.
                                val rrr = if (ballsLeft == 0) {
                                    requireView().findViewById<RelativeLayout>(R.id.over_remaining_ing_test).visibility =
                                        GONE
                                    requireView().findViewById<TextView>(R.id.tv_over_remaining_text).text =
                                        "0"

                                    0.0
                                } else {
                                    // Runs per over rounded to two decimals: 37 needed from 22
                                    // balls gives 222 / 22 = 10.0909, scaled to 1009.09, rounded
                                    // to 1009 and divided back to 10.09.
                                    val rrr =
                                        Math.round(((runsNeeded * 6.toDouble()) / ballsLeft).times(
                                            100.0)
                                                / 100.0 * 10.0.pow(2.0)) / 10.0.pow(2.0)

                                    requireView().findViewById<RelativeLayout>(R.id.over_remaining_ing_test).visibility =
                                        VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_over_remaining_text).text =
                                        card.now.last_ball.over_str
                                    rrr
                                }

                                requireView().findViewById<TextView>(R.id.tv_label_over_rem_text).text =
                                    "Over : "
                                requireView().findViewById<TextView>(R.id.tv_label_ball_remaining).text =
                                    "Balls Rem."

                                // A negative count is shown without its minus sign.
                                requireView().findViewById<TextView>(R.id.tv_ball_remaining).text =
                                    ballsLeft.toString().replace("-", "")
                                requireView().findViewById<TextView>(R.id.tv_label_rrr).text =
                                    "R.R.R :"
                                requireView().findViewById<TextView>(R.id.tv_required_run_rate).text =
                                    rrr.toString()
                                requireView().findViewById<TextView>(R.id.tv_label_crr2).text =
                                    "C.R.R :"
                                requireView().findViewById<TextView>(R.id.tv_current_run_rate).text =
                                    card.now.run_rate
                                requireView().findViewById<TextView>(R.id.tv_label_target).text =
                                    "Target :"
                                requireView().findViewById<TextView>(R.id.tv_target).text =
                                    card.now.req.target_runs.toString()

                                updateBattersAndBowler(card)

                                // set balls data
                                val ballsMap = card.balls
                                val lastBalls = ArrayList<String>()
                                // Each recent over holds its ball keys at index 1. They are
                                // reversed in place and appended, so the list runs over by over,
                                // with each over's balls in reversed order.
                                for (recOver in card.now.recent_overs) {
                                    val recBalls = recOver[1] as ArrayList<String>
                                    recBalls.reverse()
                                    recBalls.forEach { lastBalls.add(it) }
                                }
                                // Ball keys become labels such as "4", "W" or "1wd".
                                val ballsList = buildBallLabels(ballsMap, lastBalls)

                                previousBallsLayoutManager =
                                    LinearLayoutManager(mActivtyContext.applicationContext)
                                requireView().findViewById<RecyclerView>(R.id.previous_balls_rv).layoutManager =
                                    previousBallsLayoutManager
                                lastBallsAdapter = BallsAdapter(mActivtyContext, ballsList)

                                horizontalLayoutManager =
                                    LinearLayoutManager(mActivtyContext,
                                        RecyclerView.HORIZONTAL,
                                        false)
                                // The horizontal manager is assigned last, so it is the one the
                                // ball list uses.
                                requireView().findViewById<RecyclerView>(R.id.previous_balls_rv).layoutManager =
                                    horizontalLayoutManager
                                requireView().findViewById<RecyclerView>(R.id.previous_balls_rv).adapter =
                                    lastBallsAdapter


                                // Target vs CRR
                                requireView().findViewById<LinearLayout>(R.id.ll_projected_score).visibility =
                                    GONE
                                requireView().findViewById<TextView>(R.id.tv_rr_current).text =
                                    "Target :"
                                requireView().findViewById<TextView>(R.id.tv_next_rr_1).text =
                                    "Target :"
                                requireView().findViewById<TextView>(R.id.tv_next_rr_2).text =
                                    "Target :"
                                requireView().findViewById<TextView>(R.id.tv_next_rr_3).text =
                                    "Target :"
                                requireView().findViewById<TextView>(R.id.tv_projected_score_current).text =
                                    "Target :"
                                requireView().findViewById<TextView>(R.id.tv_projected_score_rr1).text =
                                    "Target :"
                                requireView().findViewById<TextView>(R.id.tv_projected_score_rr2).text =
                                    "Target :"
                                requireView().findViewById<TextView>(R.id.tv_projected_score_rr3).text =
                                    "Target :"

                                // session list
                                sessionAdapter = SessionAdapter(activity, sessionItems)
                                val layoutManager = LinearLayoutManager(activity)
                                requireView().findViewById<RecyclerView>(R.id.sessionRV).layoutManager =
                                    layoutManager
                                requireView().findViewById<RecyclerView>(R.id.sessionRV).adapter =
                                    sessionAdapter
                                sessionAdapter.notifyDataSetChanged()

                                // other text
                                requireView().findViewById<TextView>(R.id.description_tv).visibility =
                                    VISIBLE
                                requireView().findViewById<TextView>(R.id.description_tv).text =
                                    card.description
                                // Selected so that a marquee ellipsize setting, if the layout uses
                                // one, can scroll the text.
                                requireView().findViewById<TextView>(R.id.description_tv).isSelected =
                                    true

                                if (!card.status.equals("completed")) {
                                    // Starting over key; for example, batting team "b", innings 2
                                    // and last over 7 give "b_2_7". The call below starts the 5000
                                    // ms polling loop.
                                    ballKey =
                                        "${card.now.batting_team}_${card.now.innings}_${card.now.last_ball.over}"
                                    this.matchKey = card.key

                                    loadBallByBall(this.matchKey, this.ballKey)

                                    // Any overview other than in_play (compared ignoring case) is
                                    // shown and spoken with underscores turned into spaces and in
                                    // upper case, so "a_b" becomes "A B".
                                    if (!card.status_overview.equals("in_play", true)) {

                                        requireView().findViewById<TextView>(R.id.other_text).text =
                                            card.status_overview.replace("_",
                                                " ").uppercase(Locale.getDefault())
                                        textToSpeech.speak(card.status_overview.replace("_",
                                            " ").uppercase(Locale.getDefault()),
                                            TextToSpeech.QUEUE_FLUSH,
                                            null)
                                    }
                                } else {
                                    // A completed match has its completion message spoken, and no
                                    // polling is started.
                                    textToSpeech.speak(card.msgs.completed,
                                        TextToSpeech.QUEUE_FLUSH,
                                        null)
                                }
                            }
                        } else {
                            // update child fragment data
                            sharedViewModel.liveMatchResponse.value = response

                            val card = response.data.card
                            // Later responses for a started match refresh only the batters, the
                            // ball labels and the description.
                            if (!card.status.equals("notstarted", true)) {
                                updateBattersAndBowler(card)

                                // set balls data
                                val ballsMap = card.balls
                                val lastBalls = ArrayList<String>()
                                for (recOver in card.now.recent_overs) {
                                    val recBalls = recOver[1] as ArrayList<String>
                                    recBalls.reverse()
                                    recBalls.forEach { lastBalls.add(it) }
                                }
                                val ballsList = buildBallLabels(ballsMap, lastBalls)
                                // Reuses the adapter assigned on the first response's
                                // started-match path.
                                lastBallsAdapter.items = ballsList
                                lastBallsAdapter.notifyDataSetChanged()

                                // other text
                                requireView().findViewById<TextView>(R.id.description_tv).visibility =
                                    VISIBLE
                                requireView().findViewById<TextView>(R.id.description_tv).text =
                                    card.description
                                requireView().findViewById<TextView>(R.id.description_tv).isSelected =
                                    true
                            }
                        }
                    } else {
                        val statusCode = response.status_code
                        // Any status code other than 403 is ignored here.
                        when (statusCode) {
                            403 -> {
                                repository.accessToken = ""
                            }
                        }
                    }
                    // Hidden once a Success result has been handled, whatever its status.
                    progressBar.visibility = GONE
                }
                is Result.Loading -> {
                    progressBar.visibility = VISIBLE
                }
                is Result.Error -> {
                    progressBar.visibility = GONE
                }
            }
        }
    }

    /**
     * Maps each ball key to a short label using its type, runs, extras and wicket type. Keys whose
     * type matches none of the five names add no label, so the result can be shorter than the key
     * list.
     */
    private fun buildBallLabels(
        ballsMap: HashMap<String, LiveMatchApiResponse.Card.BallsData>,
        ballKeys: ArrayList<String>,
    ): ArrayList<String> {
        val labels = ArrayList<String>()
        for (ball in ballKeys) {
            val ballData = ballsMap[ball]
            val ballType = ballData?.ball_type
            val wicketType = ballData?.wicket_type
            if (ballType?.equals("normal")!!) {
                // For a normal ball with a wicket, 0 runs gives "W" and 2 runs gives "W2".
                if (wicketType.isNullOrEmpty()) {
                    labels.add(ballData!!.runs.toString())
                } else {
                    labels.add(
                        if (ballData!!.runs == 0) {
                            "W"
                        } else {
                            "W${ballData.runs}"
                        }
                    )
                }
            } else if (ballType?.equals("noball")!!) {
                // One run is taken off runs + extras for every extra type. For example, 4 runs
                // plus 1 extra is labelled "4n".
                labels.add("${(ballData!!.runs + ballData.extras).minus(1)}n")
            } else if (ballType?.equals("wide")!!) {
                // A wide with 0 runs and 1 extra is labelled "0wd".
                labels.add("${(ballData!!.runs + ballData.extras).minus(1)}wd")
            } else if (ballType?.equals("legbye")!!) {
                labels.add("${(ballData!!.runs + ballData.extras).minus(1)}lb")
            } else if (ballType?.equals("bye")!!) {
                labels.add("${(ballData!!.runs + ballData.extras).minus(1)}b")
            }
        }
        return labels
    }

    /**
     * The striker and non-striker are filled in only when their key is non-empty and present in
     * players. Their figures come from that player's entry for card.now.innings; if that entry is
     * missing, only the name changes and the previous figures stay.
     */
    private fun updateBattersAndBowler(card: LiveMatchApiResponse.Card) {
        //render batsman and bowler
        if (card.now.last_ball.striker.isNotEmpty() && card.players[card.now.last_ball.striker] != null) {
            requireView().findViewById<TextView>(R.id.tv_batman1_name).text =
                card.players[card.now.last_ball.striker]!!.fullname
            card.players[card.now.last_ball.striker]!!.match.innings.get(card.now.innings)?.let {
                requireView().findViewById<TextView>(R.id.tv_batman1_run).text =
                    it.batting.runs.toString()
                requireView().findViewById<TextView>(R.id.tv_batman1_ball).text =
                    it.batting.balls.toString()
                requireView().findViewById<TextView>(R.id.tv_batman1_four).text =
                    it.batting.fours.toString()
                requireView().findViewById<TextView>(R.id.tv_batman1_six).text =
                    it.batting.sixes.toString()
                requireView().findViewById<TextView>(R.id.tv_batman1_sr).text =
                    it.batting.strike_rate.toString()
            }
        }

        if (card.now.last_ball.nonstriker.isNotEmpty() && card.players[card.now.last_ball.nonstriker] != null) {
            requireView().findViewById<TextView>(R.id.tv_batman2_name).text =
                card.players[card.now.last_ball.nonstriker]!!.fullname
            card.players[card.now.last_ball.nonstriker]!!.match.innings.get(card.now.innings)?.let {
                requireView().findViewById<TextView>(R.id.tv_batman2_run).text =
                    it.batting.runs.toString()
                requireView().findViewById<TextView>(R.id.tv_batman2_ball).text =
                    it.batting.balls.toString()
                requireView().findViewById<TextView>(R.id.tv_batman2_four).text =
                    it.batting.fours.toString()
                requireView().findViewById<TextView>(R.id.tv_batman2_six).text =
                    it.batting.sixes.toString()
                requireView().findViewById<TextView>(R.id.tv_batman2_sr).text =
                    it.batting.strike_rate.toString()
            }
        }

        // On each call the last wicket block is hidden and the partnership and last wicket labels
        // are reset to fixed text.
        requireView().findViewById<LinearLayout>(R.id.ll_last_wicket).visibility = GONE
        requireView().findViewById<TextView>(R.id.partnership_name_tv).text =
            "Partnership : "
        requireView().findViewById<TextView>(R.id.tv_last_wicket).text =
            "Empty"

        // The bowler name changes only when the bowler key is non-empty and found in players;
        // otherwise the previous name stays.
        if (card.now.last_ball.bowler.key.isNotEmpty()) {
            card.players[card.now.last_ball.bowler.key]?.let {
                requireView().findViewById<TextView>(R.id.bowler_name_tv).text =
                    it.fullname
            }
        }
    }

    // returns the part after the first '.', or the whole text if there is none
    fun afterFirstDot(text: String): String {
        var result = text
        try {
            // indexOf returns -1 when there is no dot, so the substring starts at 0 and the whole
            // text is returned; "12.3" gives "3" and "1.2.3" gives "2.3".
            result = text.substring(text.indexOf(".") + 1)
        } catch (e: Exception) {
        }
        return result
    }

    override fun initWithBundle(bundle: Bundle?) {}

    /**
     * Alias for tokenStore; setting accessToken through it changes the token that later requests
     * read.
     */
    private val repository: TokenStore
        get() = tokenStore
}

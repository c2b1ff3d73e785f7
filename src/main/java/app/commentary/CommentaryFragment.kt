/*
 * Shows a live match's commentary as a list of lines under a header card of team names, logos and
 * scores. onActivityCreated reads the match key, starts a summary fetch handled by
 * SummaryResponseHandler, and observes the activity's SharedViewModel through observer classes
 * that are given this fragment. appendBalls adds lines from a fetched page or a live poll to
 * commentaryList and merges ball entries into balls. The scroll listener pages back one over at a
 * time through previousOverKey, which bindMatchCard seeds once and each page replaces. isLoading
 * and noMoreData decide whether a scroll may start a request.
 */
package app.commentary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CommentaryAdapter
import app.di.AppModule
import app.di.BaseFragment
import app.di.Result
import app.cricket.util.FlagResources
import app.cricket.util.TokenStore
import app.viewmodel.CommentaryViewModel
import app.viewmodel.SharedViewModel
import com.nordero.App
import com.nordero.R
import com.nordero.models.response.BallByBallApiResponse
import com.nordero.models.response.LiveMatchApiResponse
import com.nordero.ui.activity.LiveMatchDetailActivity
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class CommentaryFragment : BaseFragment() {

    /**
     * Set in onActivityCreated by casting the host, so this fragment must be hosted by
     * LiveMatchDetailActivity or that cast throws.
     */
    private lateinit var activity: LiveMatchDetailActivity

    /**
     * Resolved by Koin on first access and scoped to this fragment, unlike sharedViewModel.
     */
    val viewModel: CommentaryViewModel by viewModel()

    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity gets the
     * same instance.
     */
    private lateinit var sharedViewModel: SharedViewModel

    /**
     * Built lazily on first use. It supplies the access token for each request and takes the
     * blanked match token after a 403.
     */
    private val tokenStore: TokenStore by lazy { TokenStore(App.getInstance()) }


    /**
     * Read by the scroll listener for child count, item count and first visible position, so it
     * must be assigned before the listener first fires.
     */
    lateinit var layoutManager: LinearLayoutManager

    lateinit var commentryAdapter: CommentaryAdapter
    lateinit var commentaryRecyclerView: RecyclerView
    lateinit var rootView: View

    /**
     * Ball entries keyed by ball key. putAll overwrites a key that arrives again, so a polled ball
     * already paged in stays a single entry.
     */
    var balls: HashMap<String, BallByBallApiResponse.Balls> = HashMap()
    /**
     * Lines in display order, newest over at the top. appendBalls never adds a line that is
     * already here.
     */
    var commentaryList: ArrayList<String> = ArrayList()

    private var isLoading = false

    /**
     * Latched to true the first time the listener finds no older over. Nothing shown resets it, so
     * paging stops for the life of the fragment.
     */
    private var noMoreData = false
    /**
     * Key of the next older over to page in; an empty string means there is none. bindMatchCard
     * checks isInitialized before seeding it.
     */
    lateinit var previousOverKey: String


    lateinit var matchKeyGlobal: String
    lateinit var mCardData: LiveMatchApiResponse.Card

    /**
     * Only starts the analytics logger; views are bound later, from the observers and the summary
     * handler.
     */
    override fun setupViews() {
        AppModule.AnalyticsLogger.initialize()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept so bindMatchCard can look up header views when later data arrives.
        rootView = inflater.inflate(R.layout.fragment_commentary, container, false)
        return rootView
    }

    override fun initWithBundle(bundle: Bundle?) {
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity = getActivity() as LiveMatchDetailActivity

        // With no "key" argument, toString on null yields the text "null", which would then be
        // sent as the match key.
        matchKeyGlobal = arguments?.getString("key").toString()

        // The summary fetch is started before the shared observers are attached. The handler gets
        // this fragment, so it can call back into it.
        observeResult(viewModel.fetchSummary(matchKeyGlobal, tokenStore.accessToken), SummaryResponseHandler(this))

        // Initialize sharedViewModel
        val viewModelProvider = ViewModelProvider(requireActivity())
        sharedViewModel = viewModelProvider[SharedViewModel::class.java]

        // Observe LiveMatchResponse and BallByBall updates
        sharedViewModel.liveMatchData.observe(viewLifecycleOwner, LiveMatchCommentaryObserver(this))
        // Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        sharedViewModel.ballBallData.observe(viewLifecycleOwner, BallByBallObserver(this))

    }


    /**
     * Requests the page for ballKey, which is an over key from previousOverKey. A successful page
     * with a true status is appended and redrawn; a false status with code 403 blanks the match
     * token; Loading changes nothing.
     */
    fun fetchBalls(matchKey: String, ballKey: String) {
        // While true, the scroll listener starts no new request. The Success and Error branches set
        // it back to false.
        isLoading = true

        observeResult(
            viewModel.fetchBalls(
                matchKey, ballKey, tokenStore.accessToken
            )
        ) { result ->

            when (result) {
                is Result.Success -> {
                    // The !! throws if a success carries no data, and isLoading would then stay
                    // true.
                    val ballsResponse = result.result.data!!
                    isLoading = false

                    if (ballsResponse.status) {
                        appendBalls(ballsResponse)
                        // Redraws the whole list, because appendBalls adds rows without reporting
                        // their positions.
                        commentryAdapter.notifyDataSetChanged()
                    } else {
                        if (ballsResponse.status_code == 403) {
                            tokenStore.setMatchToken("") //blank token
                        }
                    }
                }

                is Result.Loading -> {

                }

                is Result.Error -> {
                    isLoading = false
                }
            }
        }
    }


    /**
     * Fills the header from the live card and, on its first call only, seeds previousOverKey. It
     * may be called again on each live update: the header views are overwritten each time.
     */
    fun bindMatchCard(body: LiveMatchApiResponse) {
        mCardData = body.data.card

        val battingTeamId = mCardData.now.batting_team
        val inning = mCardData.now.innings
        val matchStatus = mCardData.status
        // Seeds paging with the current over. For batting team "a", innings 1 and last-ball over
        // 12, the key is "a_1_12". Each page then replaces it with that response's pre_over, and
        // the card's later reloads leave it there.
        if (!::previousOverKey.isInitialized) previousOverKey = "${battingTeamId}_${inning}_${mCardData.now.last_ball.over}"

        // The result message is shown in every match state, including before the start.
        val matchResult = mCardData.msgs.result

        rootView.findViewById<TextView>(R.id.tv_team_status).text = matchResult

        // Split teams from short name
        val team = mCardData.short_name.split("vs".toRegex()).toTypedArray()


        // Before the start only names and logos are set, with no scores. After it, scores come
        // from the first innings of each side, a_1 and b_1.
        if (matchStatus.equals("notstarted", ignoreCase = true)) {
            //Team without score
            if (team.size >= 2) {
                val team1Name = team[0].lowercase(Locale.getDefault())
                val team1LogoId: Int = getTeamLogoRes(team1Name)

                val team2Name = team[1].lowercase(Locale.getDefault())
                val team2LogoId: Int = getTeamLogoRes(team2Name)

                rootView.findViewById<TextView>(R.id.tv_team1).text = team1Name.uppercase(Locale.getDefault())
                rootView.findViewById<TextView>(R.id.tv_team2).text = team2Name.uppercase(Locale.getDefault())

                // Picasso shows default_image while loading and on failure, and noFade swaps the
                // image in without animation.
                val team1Request =
                    Picasso.get().load(team1LogoId).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                        .noFade()
                team1Request.into(rootView.findViewById<CircleImageView>(R.id.t1Logo), null)

                val team2Request =
                    Picasso.get().load(team2LogoId).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                        .noFade()
                team2Request.into(rootView.findViewById<CircleImageView>(R.id.t2Logo), null)
            } else {
                //for not started team logo, from the team keys
                val team1Request = Picasso.get().load(getTeamLogoRes(mCardData.teams.a.key)).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                    .noFade()
                team1Request.into(rootView.findViewById<CircleImageView>(R.id.t1Logo), null)

                val team2Request = Picasso.get().load(getTeamLogoRes(mCardData.teams.b.key)).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                    .noFade()
                team2Request.into(rootView.findViewById<CircleImageView>(R.id.t2Logo), null)
            }
        } else {
            if (team.size >= 2) {
                val team1Name = team[0].lowercase(Locale.getDefault())
                val team1LogoId: Int = getTeamLogoRes(team1Name)
                val team2Name = team[1].lowercase(Locale.getDefault())
                val team2LogoId: Int = getTeamLogoRes(team2Name)


                var team1ScoreText: String? = ""
                var team2ScoreText: String? = ""

                // If first_batting is "a", slot 1 shows the short name's first part with a_1's
                // score. Otherwise the names, logos and scores all swap, and slot 1 shows the
                // second part with b_1's score.
                if (mCardData.first_batting.equals("a", ignoreCase = true)) {

                    rootView.findViewById<TextView>(R.id.tv_team1).text = team1Name.uppercase(Locale.getDefault())
                    rootView.findViewById<TextView>(R.id.tv_team2).text = team2Name.uppercase(Locale.getDefault())

                    val team1Request =
                        Picasso.get().load(team1LogoId).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                            .noFade()
                    team1Request.into(rootView.findViewById<CircleImageView>(R.id.t1Logo), null)

                    val team2Request =
                        Picasso.get().load(team2LogoId).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                            .noFade()
                    team2Request.into(rootView.findViewById<CircleImageView>(R.id.t2Logo), null)

                    team1ScoreText = mCardData.innings.a_1.run_str
                    team2ScoreText = mCardData.innings.b_1.run_str

                    rootView.findViewById<TextView>(R.id.tv_team1_score).text = team1ScoreText
                    rootView.findViewById<TextView>(R.id.tv_team2_score).text = team2ScoreText


                } else {
                    rootView.findViewById<TextView>(R.id.tv_team1).text = team2Name.uppercase(Locale.getDefault())
                    rootView.findViewById<TextView>(R.id.tv_team2).text = team1Name.uppercase(Locale.getDefault())

                    val team2Request =
                        Picasso.get().load(team2LogoId).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                            .noFade()
                    team2Request.into(rootView.findViewById<CircleImageView>(R.id.t1Logo), null)

                    val team1Request =
                        Picasso.get().load(team1LogoId).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                            .noFade()
                    team1Request.into(rootView.findViewById<CircleImageView>(R.id.t2Logo), null)

                    team1ScoreText = mCardData.innings.b_1.run_str
                    team2ScoreText = mCardData.innings.a_1.run_str

                    rootView.findViewById<TextView>(R.id.tv_team1_score).text = team1ScoreText
                    rootView.findViewById<TextView>(R.id.tv_team2_score).text = team2ScoreText


                }


            } else {
                // When the short name does not split into two parts, logos come from the team
                // keys. Names and scores are left as they were.
                val team1Request = Picasso.get().load(getTeamLogoRes(mCardData.teams.a.key)).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                    .noFade()
                team1Request.into(rootView.findViewById<CircleImageView>(R.id.t1Logo), null)

                val team2Request = Picasso.get().load(getTeamLogoRes(mCardData.teams.b.key)).placeholder(R.drawable.default_image).error(R.drawable.default_image)
                    .noFade()
                team2Request.into(rootView.findViewById<CircleImageView>(R.id.t2Logo), null)
            }

        }
    }


    /**
     * Lowercases and trims before lookup, so " AUS" from the short-name split finds "aus". A key
     * not in flagIds gets default_image.
     */
    private fun getTeamLogoRes(key: String): Int {
        val flags: Map<String, Int> = FlagResources.flagIds
        if (flags.containsKey(key.lowercase(Locale.getDefault()).trim())) {
            return flags[key.lowercase(Locale.getDefault()).trim()]!!
        }
        return R.drawable.default_image
    }


    /**
     * polled marks a call from the live ball feed rather than a fetched page; the two differ only
     * in the rules below.
     */
    fun appendBalls(liveBallResponse: BallByBallApiResponse?, polled: Boolean = false) {
        // The live line's polls only add to lines already paged in; the first page is fetched
        // once the overs summary is in.
        if (liveBallResponse != null && !(polled && commentaryList.isEmpty())) {
            val ballsList: MutableMap<String, BallByBallApiResponse.Balls> = liveBallResponse.data.balls
            // Ball entries are merged for every call that passes the check, polls included.
            balls.putAll(ballsList)
            val over = liveBallResponse.data.over
            // This local shadows the balls field and holds the over's lines, not the map.
            val balls = over.balls
            // A null pre_over becomes "", which the scroll listener treats as the end of the
            // commentary. Only pages move it: the polls of the current over leave it where paging
            // got to.
            if (!polled) previousOverKey = if (liveBallResponse.data.pre_over != null) liveBallResponse.data.pre_over else ""
            // Each over's lines go in reversed, after those already loaded, so older overs always
            // land below newer ones. Lines already listed, as the polled current over's are, are
            // not added again.
            commentaryList.addAll(balls.asReversed().filterNot { it in commentaryList })
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStarted() {
    }

    /**
     * Pages older overs as the user nears the bottom of the list. It reads isLoading, noMoreData
     * and previousOverKey, which fetchBalls and appendBalls keep updated.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val visibleItems = layoutManager.childCount
            val totalItems = layoutManager.itemCount
            val first = layoutManager.findFirstVisibleItemPosition();
            // Pages only when idle, not exhausted, and the last visible row reaches the end. For
            // example, 10 items with first visible 6 and 4 visible gives 6 + 4 >= 10. first is -1
            // when nothing is laid out. A list too short to scroll, such as a current over of two
            // balls, pages on when its layout calls this.
            if (!isLoading && !noMoreData && visibleItems + first >= totalItems && first >= 0) {
                if (previousOverKey.isNotEmpty()) {
                    // The page's response moves previousOverKey one over further back, so the next
                    // trigger asks for the over before.
                    fetchBalls(matchKeyGlobal, previousOverKey)
                } else {
                    // Shown once, because noMoreData then blocks every later trigger.
                    Toast.makeText(context, "No more data", Toast.LENGTH_LONG).show()
                    noMoreData = true
                }
            }
        }

        // Left empty; paging is decided only in onScrolled.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
    }
}

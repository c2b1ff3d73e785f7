package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.RecentMatchesApiResponse
import com.nordero.models.response.temp.OnScoreResponse

/**
 * Writes a live score into the first innings of each card whose match id matches.
 */
class ScoreObserver<T>(private val homeFragment: HomeFragment) : Observer<T> {

    override fun onChanged(response: T) {
        val score = response as OnScoreResponse?
        if (score != null && score.m != null) {
            // Only the first entry is read.
            val scoreModel = score.m[0]
            val ball = scoreModel.a[0]
            val mid = ball.matchId
            if (homeFragment.recentMatches.isNotEmpty()) {
                val filteredMatches: MutableList<RecentMatchesApiResponse.Card> =
                    ArrayList()
                for (i in 0 until homeFragment.recentMatches.size) {
                    val cardName: String = homeFragment.recentMatches[i].marketData
                        ?.matchId?.trim().toString()
                    // Only the card side is trimmed. A card without marketData compares as "null".
                    if (cardName.equals(mid, ignoreCase = true)) {

                        val teamA =
                            homeFragment.recentMatches!![i].teams.a.name
                        val teamB =
                            homeFragment.recentMatches!![i].teams.b.name
                        val batting = ball.name
                        // Score comes as "runs/wickets"
                        val score = ball.score
                        // For example, "145/3" gives 145 runs and 3 wickets. A score with no "/"
                        // or a non-numeric part throws.
                        val rd = score.split("/")
                        val scoreA = rd[0].toInt()
                        val scoreW = rd[1].toInt()
                        val r2d = ball.over
                        val rd2 = r2d.split("/")
                        // Only the part before any "/" is kept. "12.4" becomes "12.4", and "12" is
                        // stored as "12.0".
                        val o = rd2[0].toFloat()
                        // Any batting name that differs from team A, including one matching
                        // neither team, is written to team B.
                        if (teamA.equals(batting, ignoreCase = true)) {
                            homeFragment.recentMatches!![i].innings.a_1.runs = scoreA
                            homeFragment.recentMatches!![i].innings.a_1.wickets = scoreW
                            homeFragment.recentMatches!![i].innings.a_1.overs = o.toString()
                        } else {
                            homeFragment.recentMatches!![i].innings.b_1.runs = scoreA
                            homeFragment.recentMatches!![i].innings.b_1.wickets = scoreW
                            homeFragment.recentMatches!![i].innings.b_1.overs = o.toString()
                        }
                    }
                }
                homeFragment.bannerPagerAdapter?.setCards(homeFragment.recentMatches)

            }
        }
    }
}

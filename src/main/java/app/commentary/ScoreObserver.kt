/*
 * Copies a live team score into the matching recent match card on the home fragment. It reads the
 * first team score of the first entry in m. It finds cards whose marketData match id equals that
 * score's id, ignoring case. Runs, wickets and overs are then written into the first innings of
 * team a or team b, and the banner adapter redraws the cards.
 */
package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.temp.OnScoreResponse

class ScoreObserver<T>(private val homeFragment: HomeFragment) : Observer<T> {

    override fun onChanged(response: T) {
        val scoreResponse = response as OnScoreResponse?
        if (scoreResponse != null && scoreResponse.m != null) {
            val scoreLine = scoreResponse.m[0]
            val teamScore = scoreLine.a[0]
            val matchId = teamScore.matchId
            if (homeFragment.recentMatches.isNotEmpty()) {
                for (i in 0 until homeFragment.recentMatches.size) {
                    // A card without marketData yields the text "null", so it matches only a score
                    // whose id is that text.
                    val cardMatchId: String = homeFragment.recentMatches[i].marketData
                        ?.matchId?.trim().toString()
                    if (cardMatchId.equals(matchId, ignoreCase = true)) {

                        val teamA =
                            homeFragment.recentMatches!![i].teams.a.name
                        val teamB =
                            homeFragment.recentMatches!![i].teams.b.name
                        val battingTeam = teamScore.name
                        // Score comes as "runs/wickets"
                        val score = teamScore.score
                        // Example: "145/3" gives runs 145 and wickets 3.
                        val scoreParts = score.split("/")
                        val runs = scoreParts[0].toInt()
                        val wickets = scoreParts[1].toInt()
                        // Only the part before any slash is kept, so "18.2" and "18.2/20" both
                        // give 18.2.
                        val oversParts = teamScore.over.split("/")
                        val overs = oversParts[0].toFloat()
                        // Any batting name other than team a's, whether team b's or an unknown
                        // one, is written to b_1.
                        if (teamA.equals(battingTeam, ignoreCase = true)) {
                            homeFragment.recentMatches!![i].innings.a_1.runs = runs
                            homeFragment.recentMatches!![i].innings.a_1.wickets = wickets
                            // Going through Float turns "18" into "18.0" in the stored text.
                            homeFragment.recentMatches!![i].innings.a_1.overs = overs.toString()
                        } else {
                            homeFragment.recentMatches!![i].innings.b_1.runs = runs
                            homeFragment.recentMatches!![i].innings.b_1.wickets = wickets
                            homeFragment.recentMatches!![i].innings.b_1.overs = overs.toString()
                        }
                    }
                }
                homeFragment.bannerPagerAdapter?.setCards(homeFragment.recentMatches)

            }
        }
    }
}

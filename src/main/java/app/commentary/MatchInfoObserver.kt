/*
 * Fills in betting-rate details on the home fragment's recent match cards from a match-info
 * update. It acts only when m has exactly two entries: the first supplies match details and the
 * second supplies rates. Both are merged into one MarketData. Each card whose name equals that
 * data's teamName, ignoring case, then receives a card-level MarketData with the back and lay
 * values chosen below. The banner adapter then redraws the cards. The matchId stored here is what
 * MarketRateObserver and ScoreObserver later use to find cards.
 */
package app.commentary

import android.util.Log
import androidx.lifecycle.Observer
import com.nordero.models.data.MarketData
import com.nordero.models.response.OnMatchInfo
import com.nordero.models.response.RecentMatchesApiResponse

class MatchInfoObserver<T>(private val homeFragment: HomeFragment) : Observer<T> {
    override fun onChanged(response: T) {
        val matchInfo = response as OnMatchInfo?
        if (matchInfo != null && matchInfo.m != null && matchInfo.m.size == 2) {
            // Position matters: entry 0 is read as details and entry 1 as rates.
            val detailsLine = matchInfo.m[0]
            val ratesLine = matchInfo.m[1]
            val details = detailsLine!!.a[0]
            val rates = ratesLine!!.a[0]
            val marketData = MarketData(
                details.matchId,
                details.teams,
                details.startTime,
                details.status,
                details.volume,
                details.matchType,
                rates.backF,
                rates.layF,
                rates.backS,
                rates.layS
            )
            if (homeFragment.recentMatches.isNotEmpty()) {

                for (i in 0 until homeFragment.recentMatches.size) {
                    val item = homeFragment.recentMatches[i]
                    val cardName = item.name.trim()
                    // Card names are compared trimmed and case-insensitively, so " India " matches
                    // "india".
                    val teamName = marketData.teamName!!.trim()
                    if (cardName.equals(teamName, ignoreCase = true)) {
                        // Below 2 the first back/lay rates are shown, otherwise the second ones
                        var back = ""
                        var lay = ""
                        // backF picks the pair: a value of 1.7 shows backF/layF, while 2.4 (or
                        // exactly 2) shows backS/layS.
                        if (marketData.backF!!.toFloat() < 2) {
                            Log.d("criclive", "backF less than 2 " + marketData.backF!!)
                            back = homeFragment.afterFirstDot(
                                marketData.backF!!
                            )
                            lay = homeFragment.afterFirstDot(
                                marketData.layF!!
                            )
                        } else {
                            Log.d("criclive", "backF greater than 2 " + marketData.backF!!)

                            back = homeFragment.afterFirstDot(
                                marketData.backS!!
                            )
                            lay = homeFragment.afterFirstDot(
                                marketData.layS!!
                            )
                        }
                        // Only the chosen pair passes through afterFirstDot; the last two slots
                        // always carry backS and layS unchanged.
                        val cardMarketData = RecentMatchesApiResponse.Card.MarketData(
                            details.matchId,
                            marketData.teamName!!,
                            marketData.startTime!!,
                            marketData.status!!,
                            marketData.volume!!,
                            marketData.matchType!!,
                            back,
                            lay,
                            marketData.backS!!,
                            marketData.layS!!
                        )
                        // Replaces any earlier marketData on the card, so the latest update wins.
                        homeFragment.recentMatches[i].marketData = cardMarketData
                    }
                }
                Log.d("HomeFragment", "Data added " + marketData.backF)


                // Called once after the loop, even when no card name matched.
                homeFragment.bannerPagerAdapter?.setCards(homeFragment.recentMatches)

            }
        }
    }
}

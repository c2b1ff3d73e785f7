package app.commentary

import android.util.Log
import androidx.lifecycle.Observer
import com.nordero.models.data.MarketData
import com.nordero.models.response.OnMatchInfo
import com.nordero.models.response.RecentMatchesApiResponse

/**
 * Merges one two-line OnMatchInfo update into a single MarketData, then copies its rates onto
 * every recent-match card whose name matches the team name.
 */
class MatchInfoObserver<T>(private val homeFragment: HomeFragment) : Observer<T> {
    override fun onChanged(response: T) {
        val newData = response as OnMatchInfo?
        if (newData != null && newData.m != null && newData.m.size == 2) {
            val newLineOnMatchInfo = newData.m[0]
            val marketLineOnMatchInfo = newData.m[1]
            // Only the first entry of each line is read. A null line throws here.
            val newMarketData = newLineOnMatchInfo!!.a[0]
            val marketData = marketLineOnMatchInfo!!.a[0]
            val marketData1 = MarketData(
                newMarketData!!.matchId,
                newMarketData.teams,
                newMarketData.startTime,
                newMarketData.status,
                newMarketData.volume,
                newMarketData.matchType,
                marketData!!.backF,
                marketData.layF,
                marketData.backS,
                marketData.layS
            )
            if (homeFragment.recentMatches.isNotEmpty()) {
                val filteredMatches: MutableList<RecentMatchesApiResponse.Card> =
                    ArrayList()

                // Cards are updated in place by index, and every matching card gets the same
                // rates, not just the first.
                for (i in 0 until homeFragment.recentMatches.size) {
                    val item = homeFragment.recentMatches[i]
                    val cardName = item.name.trim()
                    val itemName1 = marketData1.teamName!!.trim()
                    if (cardName.equals(itemName1, ignoreCase = true)) {
                        // Below 2 the first back/lay rates are shown, otherwise the second ones
                        var f = ""
                        var l = ""
                        // For example, backF "1.85" takes the first pair and "2.10" the second. A
                        // non-numeric backF throws NumberFormatException.
                        if (marketData1.backF!!.toFloat() < 2) {
                            Log.d("criclive", "backF less than 2 " + marketData1.backF!!)
                            f = homeFragment.afterLastDot(
                                marketData1.backF!!
                            )
                            l = homeFragment.afterLastDot(
                                marketData1.layF!!
                            )
                        } else {
                            Log.d("criclive", "backF greater than 2 " + marketData1.backF!!)

                            f = homeFragment.afterLastDot(
                                marketData1.backS!!
                            )
                            l = homeFragment.afterLastDot(
                                marketData1.layS!!
                            )
                        }
                        val marketData = RecentMatchesApiResponse.Card.MarketData(
                            newMarketData.matchId,
                            marketData1.teamName!!,
                            marketData1.startTime!!,
                            marketData1.status!!,
                            marketData1.volume!!,
                            marketData1.matchType!!,
                            f,
                            l,
                            marketData1.backS!!,
                            marketData1.layS!!
                        )
                        homeFragment.recentMatches[i].marketData = marketData
                    }
                }
                Log.d("HomeFragment", "Data added " + marketData1.backF)


                // The adapter is refreshed even when no card matched.
                homeFragment.bannerPagerAdapter?.setCards(homeFragment.recentMatches)

            }
        }
    }
}

/*
 * Reacts to each market-rate update by storing a flattened rate on the home fragment and marking
 * favourites among its recent match cards. The first back/lay entry supplies the price and volume,
 * which join the match id, market type and rate type to form the fragment's marketRate. Cards only
 * match once MatchInfoObserver has set their marketData match id.
 */
package app.commentary

import android.util.Log
import androidx.lifecycle.Observer
import app.cricket.util.MatchUtils.getInitials
import com.nordero.models.response.OnMarketRate

class MarketRateObserver<T>(private val homeFragment: HomeFragment) : Observer<T> {
    override fun onChanged(response: T) {
        // The observed LiveData must carry OnMarketRate values or null.
        val rateUpdate = response as OnMarketRate?
        if (rateUpdate != null && rateUpdate.m != null) {
            val rateLine = rateUpdate.m[0]
            val rate = rateLine!!.a[0]
            val backLay = rate.backLays[0]
            homeFragment.marketRate = com.nordero.models.data.OnMarketRate(
                rate.matchId,
                rate.marketType,
                rate.rateType,
                backLay!!.price,
                backLay.priceVol
            )

            if (homeFragment.recentMatches.isNotEmpty()) {
                for (i in 0 until homeFragment.recentMatches.size) {
                    val item = homeFragment.recentMatches[i]
                    // A card without marketData yields the text "null" here.
                    val cardMatchId: String = item.marketData?.matchId?.trim().toString()
                    val rateMatchId =
                        homeFragment.marketRate!!.matchId!!.trim()
                    if (cardMatchId.equals(rateMatchId, ignoreCase = true)) {
                        // A price below 2 marks the favourite
                        val price = homeFragment.marketRate!!.price
                        // For example, 1.85 marks the card's favourite, while 2.0 or more leaves
                        // fav as it was.
                        if (price != null && price < 2)
                            homeFragment.recentMatches[i].fav =
                                getInitials(homeFragment.marketRate!!.rateType.toString())
                    }
                }
                Log.d("HomeFragment", "Data added " + homeFragment.marketRate!!.marketType)

                // The whole list is handed to the adapter once per update, after every card is
                // checked.
                homeFragment.bannerPagerAdapter?.setCards(homeFragment.recentMatches)

            }
        }
    }


}

/*
 * Turns a market rate update into a favourite-team label on the MatchLineFragment view. It uses
 * only the first item of the first message and that item's first back/lay entry. Updates for
 * another match are dropped by comparing them with fragment.feedMatchId.
 */
package app.commentary

import android.widget.TextView
import androidx.lifecycle.Observer
import com.nordero.R
import com.nordero.models.response.OnMarketRate

/**
 * Observes favorite team rate updates.
 */
class FavTeamRateObserver(
    private val fragment: MatchLineFragment,
) : Observer<OnMarketRate?> {
    override fun onChanged(favTeamRate: OnMarketRate?) {
        if (favTeamRate?.m == null) {
            return
        }

        val data = favTeamRate.m[0]!!.a[0]
        val marketRate =
            com.nordero.models.data.OnMarketRate(
                data.matchId,
                data.marketType,
                data.rateType,
                data.backLays[0]!!.price,
                data.backLays[0]!!.priceVol,
            )

        val hasFeedMatchId = fragment.feedMatchId?.isNotEmpty()!!
        // Ignored unless the trimmed matchId equals the feedMatchId stored by
        // MatchLineInfoObserver, ignoring case.
        if (!hasFeedMatchId || !fragment.feedMatchId.equals(marketRate.matchId!!.trim(), ignoreCase = true)) {
            return
        }

        // Only a price below 2 sets the label. At a price of 2 or above, or with no price, the
        // label keeps its previous text.
        if (marketRate.price != null && marketRate.price < 2) {
            fragment.requireView().findViewById<TextView>(R.id.tv_fav_team).text =
                app.cricket.util.MatchUtils.getInitials(marketRate.rateType.toString())
        }
    }
}

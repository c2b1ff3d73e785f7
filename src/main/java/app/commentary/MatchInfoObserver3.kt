package app.commentary

import android.widget.TextView
import androidx.lifecycle.Observer
import com.nordero.R
import com.nordero.models.data.MarketData
import com.nordero.models.response.OnMatchInfo

/**
 * Observes match info and selects market rate display values.
 */
class MatchInfoObserver3(
    private val fragment: MatchLineFragment,
) : Observer<OnMatchInfo?> {
    /**
     * Only a payload with exactly two entries in m is handled; null or any other size is ignored.
     */
    override fun onChanged(matchInfo: OnMatchInfo?) {
        if (matchInfo?.m == null || matchInfo.m.size != 2) {
            return
        }

        val data0 = matchInfo.m[0]
        val data1 = matchInfo.m[1]
        // Both entries must be non-null with a non-empty a list, or these lines throw.
        val matchMarket0 = data0!!.a[0]
        val matchMarket1 = data1!!.a[0]
        val teamNameNotEmpty = fragment.matchName!!.isNotEmpty()
        // Updates apply only when matchMarket0.teams, trimmed, matches fragment.matchName ignoring
        // case; an empty matchName drops every update.
        if (!teamNameNotEmpty || !fragment.matchName.equals(matchMarket0!!.teams!!.trim(), ignoreCase = true)) {
            return
        }

        val matchData: MarketData
        // backF below 2 selects backF/layF for display, otherwise backS/layS. For example, "1.85"
        // shows the F pair and "2.10" shows the S pair. backS/layS always fill the last two
        // fields.
        if (matchMarket1!!.backF!!.toFloat() < 2) {
            matchData =
                MarketData(
                    matchMarket0.matchId,
                    matchMarket0.teams,
                    matchMarket0.startTime,
                    matchMarket0.status,
                    matchMarket0.volume,
                    matchMarket0.matchType,
                    fragment.stripPackagePrefix(matchMarket1.backF!!),
                    fragment.stripPackagePrefix(matchMarket1.layF!!),
                    matchMarket1.backS,
                    matchMarket1.layS,
                )
        } else {
            matchData =
                MarketData(
                    matchMarket0.matchId,
                    matchMarket0.teams,
                    matchMarket0.startTime,
                    matchMarket0.status,
                    matchMarket0.volume,
                    matchMarket0.matchType,
                    fragment.stripPackagePrefix(matchMarket1.backS!!),
                    fragment.stripPackagePrefix(matchMarket1.layS!!),
                    matchMarket1.backS,
                    matchMarket1.layS,
                )
        }

        fragment.requireView().findViewById<TextView>(R.id.market_rate_1_iv).text = matchData.backF
        fragment.requireView().findViewById<TextView>(R.id.market_rate_2_iv).text = matchData.layF
        // The other observers compare their matchId against this value and ignore updates until it
        // is set.
        fragment.matchStatusText = matchData.matchId
        if (matchMarket0.commentry != null && matchMarket0.commentry.isNotEmpty()) {
            matchMarket0.commentry
        }
    }
}

/*
 * Reads a two-message match info update: the first message carries the match details and the
 * second carries the rates, and the first item of each is used. When the teams match the
 * fragment's matchName, it picks which rate pair to show and writes it to two text views. It then
 * stores the matchId in fragment.feedMatchId, which the other observers in this package compare
 * against before acting.
 */
package app.commentary

import android.widget.TextView
import androidx.lifecycle.Observer
import com.nordero.R
import com.nordero.models.data.MarketData
import com.nordero.models.response.OnMatchInfo

/**
 * Observes match info and selects market rate display values.
 */
class MatchLineInfoObserver(
    private val fragment: MatchLineFragment,
) : Observer<OnMatchInfo?> {
    override fun onChanged(matchInfo: OnMatchInfo?) {
        // Any update with a message count other than two is ignored.
        if (matchInfo?.m == null || matchInfo.m.size != 2) {
            return
        }

        val detailsLine = matchInfo.m[0]
        val ratesLine = matchInfo.m[1]
        val details = detailsLine!!.a[0]
        val rates = ratesLine!!.a[0]
        val teamNameNotEmpty = fragment.matchName.isNotEmpty()
        // Updates apply only when details.teams, trimmed, matches fragment.matchName ignoring
        // case; an empty matchName drops every update.
        if (!teamNameNotEmpty || !fragment.matchName.equals(details.teams!!.trim(), ignoreCase = true)) {
            return
        }

        val matchData: MarketData
        // The rate pair is chosen by backF. Below 2, afterFirstDot of backF and layF is shown;
        // otherwise afterFirstDot of backS and layS. For example, backF "1.85" takes the first
        // pair and "2.10" takes the second. The last two MarketData fields always hold the raw
        // backS and layS.
        if (rates.backF!!.toFloat() < 2) {
            matchData =
                MarketData(
                    details.matchId,
                    details.teams,
                    details.startTime,
                    details.status,
                    details.volume,
                    details.matchType,
                    fragment.afterFirstDot(rates.backF!!),
                    fragment.afterFirstDot(rates.layF!!),
                    rates.backS,
                    rates.layS,
                )
        } else {
            matchData =
                MarketData(
                    details.matchId,
                    details.teams,
                    details.startTime,
                    details.status,
                    details.volume,
                    details.matchType,
                    fragment.afterFirstDot(rates.backS!!),
                    fragment.afterFirstDot(rates.layS!!),
                    rates.backS,
                    rates.layS,
                )
        }

        fragment.requireView().findViewById<TextView>(R.id.market_rate_1_iv).text = matchData.backF
        fragment.requireView().findViewById<TextView>(R.id.market_rate_2_iv).text = matchData.layF
        // feedMatchId is set only after the team check has passed and the views are written, so an
        // update for another team never changes it.
        fragment.feedMatchId = matchData.matchId
    }
}

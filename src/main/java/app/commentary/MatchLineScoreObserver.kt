/*
 * Recomputes the chase figures for the followed match from a score update. Runs come from the part
 * before the slash in the score string, and overs bowled and the overs limit from the
 * "bowled/limit" over string. The target comes from fragment.targetRuns. From these it derives
 * runs needed, overs and balls remaining and the required run rate, then writes them with their
 * labels into the fragment's view. Updates for any match other than fragment.feedMatchId are
 * dropped.
 */
package app.commentary

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.nordero.R
import com.nordero.models.response.temp.OnScoreResponse

/**
 * Observes score updates and recalculates match status.
 */
class MatchLineScoreObserver(
    private val fragment: MatchLineFragment,
) : Observer<OnScoreResponse?> {
    override fun onChanged(scoreResponse: OnScoreResponse?) {
        if (scoreResponse?.m == null) {
            return
        }

        val data = scoreResponse.m[0].a[0]
        val matchId = data.matchId
        val hasFeedMatchId = fragment.feedMatchId?.isNotEmpty()!!
        if (!hasFeedMatchId || !fragment.feedMatchId.equals(matchId, ignoreCase = true)) {
            return
        }

        val scoreParts = data.score.split("/")
        val runs = scoreParts[0].toInt()
        scoreParts[1].toInt()
        val oversParts = data.over.split("/")
        val oversValue = oversParts[0].toFloat()
        val oversLimit = oversParts[1].toInt()
        val currentRunRate = data.runRate.toFloat()
        val teamName = data.name

        fragment.requireView().findViewById<TextView>(R.id.batting_team_name_tv).text = "${app.cricket.util.MatchUtils.getInitials(teamName)} ${data.score}"
        fragment.requireView().findViewById<TextView>(R.id.batting_team_over_tv).text = "($oversValue)"

        // Runs needed never goes below zero; for example, a target of 150 with 162 scored gives 0.
        val runsRequired = if (fragment.targetRuns > runs) fragment.targetRuns - runs else 0
        // Subtracting 0.4 turns the limit into overs.balls form for the last ball of the previous
        // over, e.g. 20 becomes 19.6. The overs bowled are then taken from that.
        // Rounded to one decimal, so float error such as 2.3999996 for 2.4 does not change the
        // digit read below.
        val oversRemaining = Math.round((oversLimit.toFloat() - 0.4f - oversValue) * 10) / 10f
        // The single digit after the decimal point is read as balls into the current over and
        // added to the whole overs times six. For example, with a limit of 20 and 12.3 bowled,
        // 19.6 - 12.3 = 7.3 gives 7*6 + 3 = 45 balls.
        val oversRemainingBalls = oversRemaining.toString().substring(oversRemaining.toString().indexOf('.') + 1, oversRemaining.toString().indexOf('.') + 2)
        val ballsRemaining = oversRemaining.toInt() * 6 + oversRemainingBalls.toInt()
        // Runs needed times six over balls remaining, rounded to two decimals by multiplying by
        // 100, rounding and dividing. For example, 40 needed off 45 balls gives 5.33. With zero
        // balls the rate is 0.0 and no division is done.
        val requiredRunRate = if (ballsRemaining != 0) {
            ((Math.round(runsRequired.toDouble() * 6 / ballsRemaining * 100 / 100 * Math.pow(10.0, 2.0).toLong().toDouble()) / Math.pow(10.0, 2.0).toLong().toDouble()))
        } else {
            0.0
        }

        fragment.requireView().findViewById<TextView>(R.id.tv_label_crr).text = "Run Needed"
        fragment.requireView().findViewById<TextView>(R.id.tv_crr).text = runsRequired.toString()
        // With no balls left the overs panel is hidden and its text set to "0". Otherwise it shows
        // the remaining overs value, such as 7.3.
        if (ballsRemaining == 0) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.over_remaining_ing_test).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tv_over_remaining_text).text = "0"
        } else {
            fragment.requireView().findViewById<RelativeLayout>(R.id.over_remaining_ing_test).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tv_over_remaining_text).text = oversRemaining.toString()
        }

        fragment.requireView().findViewById<TextView>(R.id.tv_label_over_rem_text).text = "Over : "
        fragment.requireView().findViewById<TextView>(R.id.tv_label_ball_remaining).text = "Balls Rem."
        // Minus signs are removed from the ball count before it is displayed.
        fragment.requireView().findViewById<TextView>(R.id.tv_ball_remaining).text = "${ballsRemaining}".replace("-", "")
        fragment.requireView().findViewById<TextView>(R.id.tv_label_rrr).text = "R.R.R :"
        fragment.requireView().findViewById<TextView>(R.id.tv_required_run_rate).text = requiredRunRate.toString()
        fragment.requireView().findViewById<TextView>(R.id.tv_label_crr2).text = "C.R.R :"
        fragment.requireView().findViewById<TextView>(R.id.tv_current_run_rate).text = "$currentRunRate"
        fragment.requireView().findViewById<TextView>(R.id.tv_label_target).text = "Target :"
        fragment.requireView().findViewById<TextView>(R.id.tv_target).text = fragment.targetRuns.toString()
    }
}

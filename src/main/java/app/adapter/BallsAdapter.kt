package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.nordero.R
import com.nordero.ui.activity.LiveMatchDetailActivity

/**
 * Colours each ball of an over by its outcome text. Run values must match exactly, while the
 * letters of a wicket or an extra ignore case.
 */
class BallsAdapter(
    private val mActivtyContext: LiveMatchDetailActivity,
    var items: List<String>
) : RecyclerView.Adapter<BallsAdapter.BallViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BallViewHolder, position: Int) {
        val ball = items[position]
        val ballColor = when {
            ball.equals("0",true) -> mActivtyContext.resources.getColor(R.color.bowl_bg_gray)
            ball.equals("1",true) -> mActivtyContext.resources.getColor(R.color.green_3A932F)
            ball.equals("2",true) -> mActivtyContext.resources.getColor(R.color.green_3A932F)

            ball.equals("3",true) -> mActivtyContext.resources.getColor(R.color.green_3A932F)
            ball.equals("5",true) -> mActivtyContext.resources.getColor(R.color.green_3A932F)

            ball.equals("4",true) -> mActivtyContext.resources.getColor(R.color.bowl_bg_four)
            ball.equals("6",true) -> mActivtyContext.resources.getColor(R.color.bowl_bg_six)

            // Branches are tried in order, and this one matches any value starting with w but
            // wd, which is a wide.
            ball.startsWith("W",true) && !ball.startsWith("wd",true) -> mActivtyContext.resources.getColor(R.color.red)

            // Extras are matched by their suffix, e.g. "0wd" or "4n". A value that matches no
            // branch, such as an empty string, falls through to plain gray.
            ball.endsWith("wd",true) ||
                    ball.endsWith("n",true) ||
                    ball.endsWith("lb",true) ||
                    ball.endsWith("b",true)
                -> mActivtyContext.resources.getColor(R.color.bowl_bg_extra)
            else -> Color.GRAY
        }

        holder.ballText.text = ball
        holder.cardView.setCardBackgroundColor(ballColor)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BallViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_balls, parent, false)
        return BallViewHolder(view)
    }


    inner class BallViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ballText: TextView = view.findViewById(R.id.textview)
        var cardView: CardView = view.findViewById(R.id.cardView)
    }
}

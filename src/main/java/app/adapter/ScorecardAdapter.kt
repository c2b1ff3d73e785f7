/*
 * Lays out one innings' scorecard as a single flat list. Rows come in order from the batting rows,
 * then the bowling rows, then the fall-of-wicket rows of one InningsScore. getItemCount adds up
 * the three list sizes. onBindViewHolder maps each position back to a list and an index by
 * subtracting the sizes of the lists before it. Every row uses the item_scoreboard layout: binding
 * hides all section titles and empties all three containers, then shows only the title that row
 * needs and inflates one row into its section's container.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nordero.R
import com.nordero.models.response.InningsScore


class ScorecardAdapter(var inningsScore: InningsScore) :

    RecyclerView.Adapter<ScorecardAdapter.ScorecardViewHolder>() {

    /**
     * Only the three row containers are looked up once per view; the title and did-not-bat layouts
     * are looked up again on every bind.
     */
    inner class ScorecardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val battingContainer: LinearLayout =
            view.findViewById<LinearLayout>(R.id.item_batsman_name_container)
        val bowlingContainer: LinearLayout =
            view.findViewById<LinearLayout>(R.id.item_bowler_name_container)
        val fallOfWicketContainer: LinearLayout =
            view.findViewById<LinearLayout>(R.id.item_fallofwicket_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScorecardViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_scoreboard, parent, false)
        return ScorecardViewHolder(view)
    }

    /**
     * Example: 11 batters, 6 bowlers and 10 wickets give 27 rows, with positions 0 to 10 batting,
     * 11 to 16 bowling and 17 to 26 fall of wickets.
     */
    override fun getItemCount(): Int {
        return inningsScore.batting_row.size + inningsScore.bowling_row.size + inningsScore.fallofWicket.size
    }

    override fun onBindViewHolder(holder: ScorecardViewHolder, position: Int) {
        // A local copy, so the bowling and wicket branches can rebase it to an index within their
        // own list.
        var position = position

        //Reset visibility
        holder.itemView.findViewById<LinearLayout>(R.id.item_scoreboard_top_title_container).visibility =
            View.GONE
        // Views are recycled, so every title and the did-not-bat layout are hidden first;
        // otherwise a holder that once showed a section head would keep it on a later row.
        holder.itemView.findViewById<LinearLayout>(R.id.didnotbatStringlayout).visibility =
            View.GONE
        holder.itemView.findViewById<LinearLayout>(R.id.item_scoreboard_bowler_top_title_container).visibility =
            View.GONE
        holder.itemView.findViewById<LinearLayout>(R.id.item_scoreboard_fallofwicket_top_title_container).visibility =
            View.GONE

        //1st row title
        if(position == 0){
            // Position 0 is the first batting row. If batting_row is empty, it is the first bowler
            // row instead, which then shows both this title and the bowler title.
            holder.itemView.findViewById<LinearLayout>(R.id.item_scoreboard_top_title_container).visibility =
                View.VISIBLE
        }


        //Clear row containers
        holder.battingContainer.removeAllViews()
        // A recycled holder may last have been bound to another section, so all three containers
        // are emptied, or the old row would stay beside the new one.
        holder.bowlingContainer.removeAllViews()
        holder.fallOfWicketContainer.removeAllViews()

        //batting
        if (position < inningsScore.batting_row.size) {
            val item = inningsScore.batting_row[position]
            val row = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.batting_row, holder.battingContainer, false)
            row.findViewById<TextView>(R.id.batsmanName).text = "${item.fullname}"
            row.findViewById<TextView>(R.id.batsmanRun).text = "${item.runs}"
            row.findViewById<TextView>(R.id.batsmanBallPlayed).text = "${item.balls}"
            row.findViewById<TextView>(R.id.batsman4s).text = "${item.fours}"
            row.findViewById<TextView>(R.id.batsman6s).text = "${item.sixes}"
            row.findViewById<TextView>(R.id.batsmanSR).text = "${item.strike_rate}"
            holder.battingContainer.addView(row)
        }

        //bowling
        else if (position >= inningsScore.batting_row.size && position < inningsScore.batting_row.size + inningsScore.bowling_row.size) {
            // Rebases to an index in bowling_row; with 11 batters, position 14 becomes 3.
            position -= inningsScore.batting_row.size
            if(position==0){
                holder.itemView.findViewById<LinearLayout>(R.id.item_scoreboard_bowler_top_title_container).visibility =
                    View.VISIBLE
                // The did-not-bat text appears only above the first bowler, so it sits between the
                // batting and bowling sections.
                holder.itemView.findViewById<LinearLayout>(R.id.didnotbatStringlayout).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.didnotbatString).text = inningsScore.didNotBat
            }

            val item = inningsScore.bowling_row[position]
            val row = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.list_scorecard_item_bowling, holder.bowlingContainer, false)
            row.findViewById<TextView>(R.id.bowlerName).text = "${item.fullname}"
            row.findViewById<TextView>(R.id.bowlerOver).text = "${item.overs}"
            row.findViewById<TextView>(R.id.bowlerMaiden).text = "${item.maiden_overs}"
            row.findViewById<TextView>(R.id.bowlerRun).text = "${item.runs}"
            row.findViewById<TextView>(R.id.bowlerWickets).text = "${item.wickets}"
            row.findViewById<TextView>(R.id.bowlerEconomy).text = "${item.economy}"
            holder.bowlingContainer.addView(row)
        }

        //fall of wickets
        else if (position >= (inningsScore.batting_row.size + inningsScore.bowling_row.size)) {
            // Rebases past both earlier lists; with 11 batters and 6 bowlers, position 20 becomes
            // fall-of-wicket index 3.
            position = position - (inningsScore.batting_row.size + inningsScore.bowling_row.size)
            if(position==0){
               holder.itemView.findViewById<LinearLayout>(R.id.item_scoreboard_fallofwicket_top_title_container).visibility =
                   View.VISIBLE
            }
            val item = inningsScore.fallofWicket[position]
            val row = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.list_scorecard_item_fallofwicket, holder.fallOfWicketContainer, false)
            row.findViewById<TextView>(R.id.wicketName).text = "${item.fullname}"
            row.findViewById<TextView>(R.id.score).text = "${item.score}"
            row.findViewById<TextView>(R.id.over).text = "${item.over}"
            holder.fallOfWicketContainer.addView(row)
        }
    }


}

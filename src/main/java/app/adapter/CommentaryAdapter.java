/*
 * Binds ball-by-ball commentary rows to a RecyclerView, where keys fixes the row order and
 * ballsMap supplies each row's ball. The optional over-summary data and match card add detail to
 * the rows that close an over. Every row shows the comment, over string and runs. A row for the
 * sixth legal ball also reveals an end-of-over panel with the batting team, the over's score, both
 * batsmen, the bowler's figures and, on the final over of a completed match, the man of the match.
 * Player ids become names through playerName, which reads the match card's player map.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordero.R;
import com.nordero.models.response.BallByBallApiResponse;
import com.nordero.models.response.BallByBallApiResponse.Balls;
import com.nordero.models.response.LiveMatchApiResponse;
import com.nordero.models.response.OversSummaryApiResponse;
import com.nordero.models.response.OversSummaryApiResponse.Data.InningsData;
import com.nordero.models.response.OversSummaryApiResponse.Data.InningsData.OversSummary;
import com.nordero.models.response.OversSummaryApiResponse.Data.InningsData.OversSummary.Batsman;
import com.nordero.models.response.OversSummaryApiResponse.Data.InningsData.OversSummary.Batsman.Batting;
import com.nordero.models.response.OversSummaryApiResponse.Data.InningsData.OversSummary.Bowler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentaryAdapter extends RecyclerView.Adapter {

    /**
     * Every key in keys needs an entry in ballsMap, because onBindViewHolder uses the looked-up
     * ball without a check.
     */
    public ArrayList<String> keys;
    public HashMap<String, BallByBallApiResponse.Balls> ballsMap;
    /**
     * May be null; the per-over score, batsman and bowler views are then left unfilled.
     */
    public OversSummaryApiResponse.Data summaryData;
    /**
     * May be null; the team label and man of match are then skipped, and playerName returns raw
     * ids.
     */
    public final LiveMatchApiResponse.Card match;

    /**
     * The context argument is not stored; inflation uses the parent's context instead.
     */
    public CommentaryAdapter(Context context, ArrayList<String> keys, HashMap<String, BallByBallApiResponse.Balls> ballsMap, OversSummaryApiResponse.Data data, LiveMatchApiResponse.Card match) {
        this.ballsMap = ballsMap;
        this.keys = keys;
        this.summaryData = data;
        this.match = match;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_commentary_row, parent, false);
        return new CommentaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentaryAdapter.CommentaryViewHolder commentaryViewHolder = (CommentaryAdapter.CommentaryViewHolder) holder;
        Balls model = ballsMap.get(keys.get(position));
        // Comment text is parsed as HTML into styled text before display.
        commentaryViewHolder.commentary.setText(Html.fromHtml(model.getComment()));
        commentaryViewHolder.overText.setText(model.getOver_str());
        // Concatenating with an empty string turns the int run count into text.
        commentaryViewHolder.runBall.setText(""+model.getRuns());

        String event = model.getBall_type();  // ball type, e.g. "normal"
        String ball = model.getBall();        // ball number within the over

        // runsTrail collects a space-separated list of runs across successive binds of this
        // holder, e.g. runs 1, 0 and 4 give "1 0 4".
        if(commentaryViewHolder.runsTrail.equalsIgnoreCase("")) {
            commentaryViewHolder.runsTrail = model.getRuns()+"";
        }
        else {
            commentaryViewHolder.runsTrail = commentaryViewHolder.runsTrail+" "+model.getRuns();
        }
        // Only a sixth ball of type normal closes an over, so a wide or no-ball numbered 6 leaves
        // the summary hidden like any other ball.
        if(ball.equalsIgnoreCase("6") && event.equalsIgnoreCase("normal")) {
            commentaryViewHolder.summaryLayout.setVisibility(View.VISIBLE);
            // The man-of-match panel is hidden first, so it shows only when the final-over check
            // below sets it visible again.
            commentaryViewHolder.manOfMatchLayout.setVisibility(View.GONE);
            commentaryViewHolder.overLabel.setText("END OF OVER "+model.getOver());
            commentaryViewHolder.overRuns.setText(commentaryViewHolder.runsTrail);
            // The trail is written into overRuns, but that view stays hidden; the trail then
            // restarts empty for the next over.
            commentaryViewHolder.overRuns.setVisibility(View.GONE);
            commentaryViewHolder.runsTrail = "";

            String battingTeamShortName = "";

            if(match != null) {
                // Any batting_team value other than "a" is treated as team b.
                if( model.getBatting_team().equalsIgnoreCase("a")) {
                    battingTeamShortName = match.getTeams().getA().getShort_name();

                }else {
                    battingTeamShortName = match.getTeams().getB().getShort_name();
                }
                commentaryViewHolder.teamText.setText(battingTeamShortName);
            }

            if(summaryData != null) {
                int overNumber = model.getOver();
                String strikerBatsman = model.getStriker();
                String nonStrikerBatsman = model.getNonstriker();

                // Innings keys pair batting team and innings, e.g. team "a" in innings 1 gives
                // "a_1"; the summary's innings map is assumed to hold this key.
                String inningsKey = model.getBatting_team()+"_"+model.getInnings();

                if(match != null) {
                    String matchStatus =match.getStatus();
                    // Builds team_innings_over for the last ball bowled, e.g. "a_1_20", and
                    // compares it case-insensitively with this row's key. Only the end-of-over row
                    // of the latest over can therefore show the man of the match, and only once
                    // the status is completed.
                    String lastBallOverKey = match.getNow().getBatting_team()+"_"+match.getNow().getInnings()+"_"+match.getNow().getLast_ball().getOver();
                    String overKey = inningsKey+"_"+model.getOver();
                    if(lastBallOverKey.equalsIgnoreCase(overKey)) {
                        if(matchStatus.equalsIgnoreCase("completed")) {
                            commentaryViewHolder.manOfMatchLayout.setVisibility(View.VISIBLE);
                            String playerId = match.getMan_of_match();
                            commentaryViewHolder.manOfMatchText.setText(playerName(playerId));


                        }
                        else {
                            commentaryViewHolder.manOfMatchLayout.setVisibility(View.GONE);
                        }
                    }
                }
                InningsData innings = summaryData.getInnings().get(inningsKey);
                // Over numbers are 1-based while the list is 0-based, so over 3 reads index 2. An
                // over past the list's end leaves the score, batsman and bowler views unchanged.
                if(overNumber <= innings.getOvers_summary().size()) {
                    OversSummary oversSummary = innings.getOvers_summary().get(overNumber - 1);
                    int overRuns = oversSummary.getMatch().getRuns();
                    int overWickets = oversSummary.getMatch().getWicket();
                    // Shows runs and wickets from the summary's match block, e.g. "87 - 3", while
                    // overTotalRuns shows the summary's own run count as "( 9 RUNS )".
                    commentaryViewHolder.runsText.setText(overRuns+" - "+overWickets);
                    commentaryViewHolder.overTotalRuns.setText("( "+oversSummary.getRuns()+" RUNS )");
                    List<Batsman> batsmansList = oversSummary.getBatsman();

                    // Both checks run for every entry, so striker and non-striker are each found
                    // wherever they sit in the list. A batsman absent from the list leaves that
                    // slot's earlier text.
                    for(int i=0;i<batsmansList.size();i++) {
                        Batsman batsman = batsmansList.get(i);
                        Batting batting = batsman.getBatting();
                        if(batsman.getKey().equalsIgnoreCase(strikerBatsman)) {
                            commentaryViewHolder.batsman1Name.setText(playerName(batsman.getKey()));
                            commentaryViewHolder.batsman1Runs.setText(batting.getRuns()+"("+batting.getBalls()+")");
                        }

                        if(batsman.getKey().equalsIgnoreCase(nonStrikerBatsman)) {
                            commentaryViewHolder.batsman2Name.setText(playerName(batsman.getKey()));
                            commentaryViewHolder.batsman2Runs.setText(batting.getRuns()+"("+batting.getBalls()+")");
                        }
                    }

                    // Only the first bowler entry is shown; its figures read
                    // overs-maidens-runs-wickets, e.g. "4-0-32-2".
                    Bowler bowler = oversSummary.getBowler().get(0);
                    commentaryViewHolder.bowlerName.setText(playerName(bowler.getKey()));
                    String bolwerRunDetail = bowler.getBowling().getOvers()+"-"+bowler.getBowling().getMaiden_overs()+"-"+bowler.getBowling().getRuns()+"-"+bowler.getBowling().getWickets();
                    commentaryViewHolder.bowlerFigures.setText(bolwerRunDetail);

                }
            }

        }
        else {
            // Balls that don't close an over hide both panels, so a recycled holder does not keep
            // an earlier over's summary.
            commentaryViewHolder.summaryLayout.setVisibility(View.GONE);
            commentaryViewHolder.manOfMatchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }


    /**
     * Looks each view up once per row and carries runsTrail, the only state kept from one bind to
     * the next.
     */
    public class CommentaryViewHolder extends RecyclerView.ViewHolder {

        public TextView commentary;
        public TextView overText;
        public TextView runBall;
        public LinearLayout summaryLayout;
        public LinearLayout manOfMatchLayout;
        public TextView overLabel,overRuns,teamText,runsText,batsman1Name,batsman2Name;
        public TextView bowlerName,batsman1Runs,batsman2Runs,bowlerFigures,overTotalRuns;
        public TextView manOfMatchText;
        public String runsTrail = "";

        public CommentaryViewHolder(View itemView) {
            super(itemView);
            commentary = itemView.findViewById(R.id.commentary_data);
            overText = itemView.findViewById(R.id.over_data);
            runBall = itemView.findViewById(R.id.run_ball);
            manOfMatchLayout = itemView.findViewById(R.id.llManOfMatch);
            summaryLayout = itemView.findViewById(R.id.summery_lay);
            overLabel = itemView.findViewById(R.id.over);
            overRuns = itemView.findViewById(R.id.over_run);
            teamText = itemView.findViewById(R.id.team);
            runsText = itemView.findViewById(R.id.runs);
            batsman1Name =itemView.findViewById(R.id.batsman1);
            batsman2Name =itemView.findViewById(R.id.batsman2);
            bowlerName = itemView.findViewById(R.id.bowler);
            batsman1Runs = itemView.findViewById(R.id.batsman1_run);
            batsman2Runs = itemView.findViewById(R.id.batsman2_run);
            bowlerFigures = itemView.findViewById(R.id.bowler_run);
            overTotalRuns = itemView.findViewById(R.id.over_total_run);
            manOfMatchText = itemView.findViewById(R.id.tvMom);
        }

    }

    /**
     * Maps a player id to its name from the match card, and returns the id itself when there is no
     * match or the id is empty. The id must be non-null and, with a match present, must be in its
     * players map.
     */
    public final String playerName(String playerId) {
        if(match != null && !playerId.isEmpty()) {
            return match.getPlayers().get(playerId).getName();

        }
        else {
            return playerId;
        }
    }
}

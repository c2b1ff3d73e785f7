/*
 * Shows a list of Match items as ODI cards in a RecyclerView. Each row shows both team names and
 * flags, the title, venue, start time and an ODI ribbon, with a result line only when the match
 * has one. Flags come from MatchUtils.getFlagResource, given each team key in lower case, and load
 * through Picasso with a default image while loading and on failure. Tapping a row opens
 * LiveMatchDetailActivity with the match id and title as the "key" and "shortName" extras.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordero.R;
import com.nordero.models.Match;
import com.nordero.ui.activity.LiveMatchDetailActivity;

import app.cricket.util.MatchUtils;
import app.news.callback.NewsCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class OdiMatchAdapter extends RecyclerView.Adapter {
    /**
     * Both onBindViewHolder and the row click handler read this list by position, and its size is
     * the row count.
     */
    public List<Match> matches;
    public Context context;
    public NewsCallback listener;

    public OdiMatchAdapter(Context context, List<Match> matches, NewsCallback listener) {
        this.context = context;
        this.matches = matches;
        this.listener = listener;
    }

    /**
     * Caches the child views of one rv_item_match_new row; the T20 and Test adapters inflate the
     * same layout and look up the same ids.
     */
    public class OdiMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView teamOneName;
        public TextView teamTwoName;
        public TextView resultText;
        public TextView placeText;
        public TextView startTimeText;
        public ImageView matchTypeIcon;
        public ImageView teamTwoFlag;
        public ImageView teamOneFlag;
        public LinearLayout rootLayout;

        public OdiMatchViewHolder(View itemView) {
            super(itemView);

            matchTypeIcon = itemView.findViewById(R.id.match_type);
            teamTwoFlag = itemView.findViewById(R.id.team_name_two_iv);
            teamTwoName = itemView.findViewById(R.id.tv_team_name_two);
            teamOneFlag = itemView.findViewById(R.id.team_name_one_iv);
            teamOneName = itemView.findViewById(R.id.tv_team_name_one);
            placeText = itemView.findViewById(R.id.tv_place);
            resultText = itemView.findViewById(R.id.tv_winning_team);
            startTimeText = itemView.findViewById(R.id.tv_date_time);
            titleText = itemView.findViewById(R.id.match_between_title);
            rootLayout = itemView.findViewById(R.id.ll_root_view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout and return a new ViewHolder
        return new OdiMatchViewHolder(LayoutInflater.from(context).inflate(
                R.layout.rv_item_match_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bind data to the views
        OdiMatchViewHolder odiHolder = (OdiMatchViewHolder) holder;
        Match match = matches.get(position);

        odiHolder.teamOneName.setText(match.getTeamA());
        odiHolder.teamTwoName.setText(match.getTeamB());
        // The start time goes in as stored on the match, without the MatchUtils.formatMatchTime
        // step the T20 adapter uses.
        odiHolder.startTimeText.setText(match.getStartTime());

        odiHolder.titleText.setText(match.getTitle());
        odiHolder.placeText.setText(match.getPlace());

        // ODI ribbon
        odiHolder.matchTypeIcon.setImageResource(R.drawable.odi_ribbon);

        // Both keys are lower-cased before lookup, so "IND" and "ind" pass the same string to
        // getFlagResource.
        int teamOneFlagRes = MatchUtils.getFlagResource(match.getTeamAKey().toLowerCase());
        int teamTwoFlagRes = MatchUtils.getFlagResource(match.getTeamBKey().toLowerCase());

        // The placeholder shows while loading and the error image if the resource fails, and
        // noFade swaps the image with no animation; the second team then reuses the variable for a
        // fresh request.
        RequestCreator imageRequest = Picasso.get().load(teamOneFlagRes);
        imageRequest.placeholder(R.drawable.default_image);
        imageRequest.error(R.drawable.default_image);
        imageRequest.noFade();
        imageRequest.into(odiHolder.teamOneFlag, null);

        imageRequest = Picasso.get().load(teamTwoFlagRes);
        imageRequest.placeholder(R.drawable.default_image);
        imageRequest.error(R.drawable.default_image);
        imageRequest.noFade();
        imageRequest.into(odiHolder.teamTwoFlag, null);


        // The else branch matters for recycled rows: without GONE, a row that last showed a
        // finished match would keep its old result visible.
        if (!match.getResult().isEmpty()) {
            odiHolder.resultText.setText(match.getResult());
            odiHolder.resultText.setVisibility(View.VISIBLE);
        } else {
            odiHolder.resultText.setVisibility(View.GONE);
        }


        odiHolder.placeText.setText(match.getPlace());

        // The lambda captures the position of this bind and fetches the match from the list again
        // at tap time, sending its id as "key" and its title as "shortName".
        odiHolder.rootLayout.setOnClickListener(v -> {
            Intent liveMatchDetailIntent = new Intent(context, LiveMatchDetailActivity.class);
            String matchKey = matches.get(position).getMatchId(); // Use the passed position
            String shortName = matches.get(position).getTitle();
            liveMatchDetailIntent.putExtra("key", matchKey);
            liveMatchDetailIntent.putExtra("shortName", shortName);
            // The activity is started from the Context given to the constructor.
            context.startActivity(liveMatchDetailIntent);
        });
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

}

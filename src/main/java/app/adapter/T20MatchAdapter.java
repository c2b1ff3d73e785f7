/*
 * Shows a list of Match items as T20 cards in a RecyclerView. A row shows the team names, flags,
 * title, venue, a T20 ribbon and a start time passed through MatchUtils.formatMatchTime, and the
 * result only when it is not empty. Flags come from MatchUtils.getFlagResource with the
 * lower-cased team keys and load through Picasso with a default image. A tap opens
 * LiveMatchDetailActivity with the match id under "key" and the title under "shortName".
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

public class T20MatchAdapter extends RecyclerView.Adapter{
    /**
     * Read by index in both onBindViewHolder and the click handler; its size gives getItemCount.
     */
    public List<Match> matches;
    public Context context;
    public NewsCallback listener;

    public T20MatchAdapter(Context context, List<Match> matches, NewsCallback listener) {
        this.context = context;
        this.matches = matches;
        this.listener = listener;
    }

    /**
     * Caches the child views of an rv_item_match_new row; the ODI and Test adapters use the same
     * ids from the same layout.
     */
    public class T20MatchViewHolder extends RecyclerView.ViewHolder{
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

        public T20MatchViewHolder(View itemView) {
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
            rootLayout  = itemView.findViewById(R.id.ll_root_view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item view

        return new T20MatchViewHolder(LayoutInflater.from(context).inflate(
                R.layout.rv_item_match_new, parent, false));
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T20MatchViewHolder t20MatchViewHolder = (T20MatchViewHolder) holder;
        Match t20Match = matches.get(position);

        t20MatchViewHolder.teamOneName.setText(t20Match.getTeamA());
        t20MatchViewHolder.teamTwoName.setText(t20Match.getTeamB());
        // Unlike the ODI and Test adapters, the raw start time is first converted by
        // MatchUtils.formatMatchTime before it is shown.
        String startTimeLocal = MatchUtils.formatMatchTime(t20Match.getStartTime());
        t20MatchViewHolder.startTimeText.setText(startTimeLocal);
        t20MatchViewHolder.titleText.setText(t20Match.getTitle());
        t20MatchViewHolder.placeText.setText(t20Match.getPlace());
        //Assign the ribbon
        t20MatchViewHolder.matchTypeIcon.setImageResource(R.drawable.t20_ribbon);

        // Lower-casing both keys makes the flag lookup ignore letter case in the key, so "AUS" and
        // "aus" give the same resource.
        int teamOneFlagRes = MatchUtils.getFlagResource(t20Match.getTeamAKey().toLowerCase());
        int teamTwoFlagRes = MatchUtils.getFlagResource(t20Match.getTeamBKey().toLowerCase());

        // The placeholder shows during loading and the error image if the load fails; noFade drops
        // the fade-in, and the variable is then reused for the second team's request.
        RequestCreator imageRequest = Picasso.get().load(teamOneFlagRes);
        imageRequest.placeholder(R.drawable.default_image);
        imageRequest.error(R.drawable.default_image);
        imageRequest.noFade();
        imageRequest.into(t20MatchViewHolder.teamOneFlag, null);

        imageRequest = Picasso.get().load(teamTwoFlagRes);
        imageRequest.placeholder(R.drawable.default_image);
        imageRequest.error(R.drawable.default_image);
        imageRequest.noFade();
        imageRequest.into(t20MatchViewHolder.teamTwoFlag, null);

        // Hiding the view when the result is empty keeps a recycled row from showing a result left
        // over from another match.
        if (!t20Match.getResult().isEmpty()) {
            t20MatchViewHolder.resultText.setText(t20Match.getResult());
            t20MatchViewHolder.resultText.setVisibility(View.VISIBLE);
        } else {
            t20MatchViewHolder.resultText.setVisibility(View.GONE);
        }

        t20MatchViewHolder.placeText.setText(t20Match.getPlace());

        // The position captured here is used at tap time to fetch the match from the list again;
        // its id becomes the "key" extra and its title the "shortName" extra.
        t20MatchViewHolder.rootLayout.setOnClickListener(v -> {
            Intent liveMatchDetailIntent = new Intent(context, LiveMatchDetailActivity.class);
            String matchKey = matches.get(position).getMatchId(); // Use the passed position
            String shortName = matches.get(position).getTitle();
            liveMatchDetailIntent.putExtra("key", matchKey);
            liveMatchDetailIntent.putExtra("shortName", shortName);
            // The detail screen is started from the Context given to the constructor.
            context.startActivity(liveMatchDetailIntent);
        });


    }
}

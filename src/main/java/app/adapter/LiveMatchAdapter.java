/*
 * Lists match cards in a RecyclerView, one row per card, showing series name, start time, status,
 * venue and two team slots. Each bind maps the API status to Upcoming, Finished or Live. Started
 * matches fill the slots with team keys, first-innings scores and overs, ordered by who batted
 * first, while not-started matches take the names from the card's short name. Logos are resolved
 * by teamLogoRes against FlagResources.flagIds and loaded with Picasso. The card list sits in a
 * static field that MatchClickListener reads on tap, so the most recently built adapter defines
 * the list that every row and listener sees.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordero.R;
import com.nordero.models.response.RecentMatchesApiResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import app.cricket.util.FlagResources;
import app.cricket.util.MatchUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.Map;

public class LiveMatchAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation and, through MatchClickListener, to start the detail screen.
     */
    public Context context;

    /**
     * Static and overwritten by each constructor call; MatchClickListener reads it by position at
     * click time.
     */
    public static List<RecentMatchesApiResponse.Card> cards;

    public LiveMatchAdapter(Context context, List<RecentMatchesApiResponse.Card> cards){
        this.context = context;
        LiveMatchAdapter.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the stored context; passing the parent with attach false still applies its
        // layout params.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.single_item_live_match_layout, parent, false);
        return new LiveMatchViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveMatchViewHolder liveMatchViewHolder = (LiveMatchViewHolder) holder;

        String status, teamName1, teamName2;

        RecentMatchesApiResponse.Card card = cards.get(position);

        // Season name and related name are joined with one space.
        liveMatchViewHolder.seriesName.setText(card.getSeason().getName()+" " +card.getRelated_name());
        String strTime = MatchUtils.formatMatchTime(card.getStart_date().getIso());
        liveMatchViewHolder.seriesInfo.setText(strTime);

        status = card.getStatus();
        // Only "notstarted" and "completed" are recognised, ignoring case; any other status shows
        // Live.
        String matchStatus = status.equalsIgnoreCase("notstarted") ? "Upcoming" : (status.equalsIgnoreCase("completed")? "Finished":"Live");
        liveMatchViewHolder.matchStatus.setText(matchStatus);


        // Started and finished matches read innings a_1 and b_1, so only each team's first innings
        // appears, as runs/wickets such as "154/6".
        if(!status.equalsIgnoreCase("notstarted")){
            String first_batting = card.getFirst_batting();

            // Team keys are uppercased for display and lowercased again for the logo lookup.
            String a_short_name = card.getTeams().getA().getKey().toUpperCase();
            String a_runs = "" + card.getInnings().getA_1().getRuns();
            String a_wkts = "" + card.getInnings().getA_1().getWickets();
            String a_overs = "" + card.getInnings().getA_1().getOvers();

            String b_short_name = card.getTeams().getB().getKey().toUpperCase();

            String b_runs = "" + card.getInnings().getB_1().getRuns();
            String b_wkts = "" + card.getInnings().getB_1().getWickets();
            String b_overs = "" + card.getInnings().getB_1().getOvers();


            // The team that batted first takes slot 1; any first_batting value other than "a" puts
            // team b there.
            if(first_batting.equalsIgnoreCase("a")) {
                liveMatchViewHolder.team1Name.setText(a_short_name);


                liveMatchViewHolder.team2Name.setText(b_short_name);


                liveMatchViewHolder.team1Score.setText(a_runs+"/"+a_wkts);
                liveMatchViewHolder.team2Score.setText(b_runs+"/"+b_wkts);

                liveMatchViewHolder.team1Overs.setText(a_overs+" Overs");
                liveMatchViewHolder.team2Overs.setText(b_overs+" Overs");

                int  team1LogoRes = teamLogoRes(a_short_name.toLowerCase());
                int  team2LogoRes = teamLogoRes(b_short_name.toLowerCase());
                // Placeholder and error both use the default image. noFade shows the image without
                // a fade-in, and the null callback means no completion notice.
                RequestCreator team1LogoRequest = Picasso.get().load(team1LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team1LogoRequest.noFade();
                team1LogoRequest.into(liveMatchViewHolder.team1Logo, null);
                RequestCreator team2LogoRequest = Picasso.get().load(team2LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team2LogoRequest.noFade();
                team2LogoRequest.into(liveMatchViewHolder.team2Logo, null);


            }else{
                // Same layout as the branch above, with teams a and b swapped.
                liveMatchViewHolder.team1Name.setText(b_short_name);


                liveMatchViewHolder.team2Name.setText(a_short_name);


                liveMatchViewHolder.team1Score.setText(b_runs+"/"+b_wkts);
                liveMatchViewHolder.team2Score.setText(a_runs+"/"+a_wkts);

                liveMatchViewHolder.team1Overs.setText(b_overs+" Overs");
                liveMatchViewHolder.team2Overs.setText(a_overs+" Overs");

                int  team1LogoRes = teamLogoRes(b_short_name.toLowerCase());
                int  team2LogoRes = teamLogoRes(a_short_name.toLowerCase());
                RequestCreator team1LogoRequest = Picasso.get().load(team1LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team1LogoRequest.noFade();
                team1LogoRequest.into(liveMatchViewHolder.team1Logo, null);
                RequestCreator team2LogoRequest = Picasso.get().load(team2LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team2LogoRequest.noFade();
                team2LogoRequest.into(liveMatchViewHolder.team2Logo, null);

            }
        }
        else {
            // Splits on the literal, case-sensitive "vs": "indvsaus" gives "ind" and "aus", while
            // "IND vs AUS" gives "IND " and " AUS". teamLogoRes trims those spaces, but the
            // displayed names keep them. An uppercase "VS" does not split and falls to the else
            // branch.
            String[] splits = card.getShort_name().split("vs");
            // With three or more pieces, only the first two are used.
            if (splits.length >= 2) {
                teamName1 = splits[0];
                teamName2 = splits[1];
                teamName1 = teamName1.toLowerCase();
                teamName2 = teamName2.toLowerCase();


                liveMatchViewHolder.team1Name.setText(teamName1.toUpperCase());


                liveMatchViewHolder.team2Name.setText(teamName2.toUpperCase());


                int team1LogoRes = teamLogoRes(teamName1);
                int team2LogoRes = teamLogoRes(teamName2);
                RequestCreator team1LogoRequest = Picasso.get().load(team1LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team1LogoRequest.noFade();
                team1LogoRequest.into(liveMatchViewHolder.team1Logo, null);
                RequestCreator team2LogoRequest = Picasso.get().load(team2LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team2LogoRequest.noFade();
                team2LogoRequest.into(liveMatchViewHolder.team2Logo, null);
            } else {

                // This runs when the short name has no "vs", so the logos come from the team keys.
                RequestCreator team1LogoRequest = Picasso.get().load(teamLogoRes(card.getTeams().getA().getKey())).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team1LogoRequest.noFade();
                team1LogoRequest.into(liveMatchViewHolder.team1Logo, null);
                RequestCreator team2LogoRequest = Picasso.get().load(teamLogoRes(card.getTeams().getB().getKey())).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team2LogoRequest.noFade();
                team2LogoRequest.into(liveMatchViewHolder.team2Logo, null);
            }
        }


        // The venue is shown for every status.
        liveMatchViewHolder.landingText.setText(card.getVenue());


        // A new listener is attached on every bind and carries the position passed to this bind.
        liveMatchViewHolder.cardLayout.setOnClickListener(new MatchClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        // Counts the static list, which a later-constructed adapter may have replaced.
        return cards.size();
    }

    /**
     * Lowercases and trims the name, so " IND" and "ind" find the same entry, and returns
     * default_image for names missing from flagIds. ScoreCardPagerAdapter keeps its own copy of
     * this lookup.
     */
    public static int teamLogoRes(String team_name) {
        Map<String, Integer> teamLogos = FlagResources.flagIds;
        boolean containsDrawable = teamLogos.containsKey(team_name.toLowerCase().trim());
        if (containsDrawable) {
            return teamLogos.get(team_name.toLowerCase().trim());
        } else {
            return R.drawable.default_image;
        }
    }



    /**
     * Looks each view up once when the row is created, so binding only sets content.
     */
    public class LiveMatchViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout cardLayout;
        public TextView seriesName;
        public TextView seriesInfo;
        public CircleImageView team1Logo;
        public TextView team1Name;
        public TextView team1Score;
        public TextView team1Overs;

        public CircleImageView team2Logo;
        public TextView team2Name;
        public TextView team2Score;
        public TextView team2Overs;
        public TextView matchStatus;
        public TextView landingText;

        public LiveMatchViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.card_lay);
            seriesName = itemView.findViewById(R.id.tv_score_card_series_name);
            seriesInfo = itemView.findViewById(R.id.tv_score_card_series_time_address);
            team1Score = itemView.findViewById(R.id.team1_score);
            team1Overs = itemView.findViewById(R.id.team1_over);
            matchStatus = itemView.findViewById(R.id.tv_match_status);
            landingText = itemView.findViewById(R.id.tv_landing_text);
            team2Score = itemView.findViewById(R.id.team2_score);
            team2Overs = itemView.findViewById(R.id.team2_over);
            team2Name = itemView.findViewById(R.id.team2_name);
            team1Name = itemView.findViewById(R.id.team1_name);
            team1Logo = itemView.findViewById(R.id.team_name_1_iv);
            team2Logo = itemView.findViewById(R.id.team_name_2_iv);




        }
    }
}

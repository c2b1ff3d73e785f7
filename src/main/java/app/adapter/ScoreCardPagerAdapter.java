/*
 * Builds one home-screen page per match card for a ViewPager and opens the detail screen when a
 * page is tapped. Each page shows series, favourite team, back and lay rates, start time, status,
 * team names, scores and logos. instantiateItem inflates and fills a fresh view, adds it to the
 * container and returns that view as the page key, and destroyItem removes it. getItemPosition
 * reporting POSITION_NONE, together with setCards, makes every page rebuild after the list is
 * replaced. Completed matches replace the favourite text with the winner and show the result
 * message.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nordero.R;
import com.nordero.models.response.RecentMatchesApiResponse;
import com.nordero.ui.activity.LiveMatchDetailActivity;

import app.cricket.util.FlagResources;
import app.cricket.util.MatchUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreCardPagerAdapter extends PagerAdapter {

    public List<RecentMatchesApiResponse.Card> cards;
    /**
     * Static, so all instances share the context from the latest constructor; it is used both for
     * inflation and for starting the detail activity.
     */
    public static Context appContext;

    public ScoreCardPagerAdapter(List<RecentMatchesApiResponse.Card> cards, Context context) {
        this.cards = cards;
        appContext = context;
        for (int i=0;i<this.cards.size();i++){
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RecentMatchesApiResponse.Card card;
        String teamName1,teamName2,status;
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are ignored and the ViewPager
        // supplies its own when the view is added.
        View view = inflater.inflate(R.layout.pager_view_home_score_card, null);
        TextView tvSeriesName = view.findViewById(R.id.tv_score_card_series_name);
        TextView tvFavTeam = view.findViewById(R.id.tv_fav_team);

        card = cards.get(position);
        TextView tv_left = view.findViewById(R.id.tv_match_rate_left);
        String seasonName = card.getSeason().getName();
        String relatedName =card.getRelated_name();
        TextView tv_right = view.findViewById(R.id.tv_match_rate_right);
        // Season name and related name are joined with one space.
        tvSeriesName.setText(""+seasonName+" "+relatedName);

        // A null fav leaves the layout's default text; otherwise its string form is shown.
        if(card.getFav()!=null) {
            tvFavTeam.setText(""+card.getFav());
        }
        // Without market data both rates show "0"; otherwise backF goes on the left and layF on
        // the right.
        if(card.getMarketData()!=null){
            tv_left.setText(card.getMarketData().getBackF());
            tv_right.setText(card.getMarketData().getLayF());
        }else{
            tv_left.setText("0");
            tv_right.setText("0");
        }

        String time = card.getStart_date().getIso();
        String strTime = MatchUtils.formatMatchTime(time);
        TextView tvSeriesTimeAddress = view.findViewById(R.id.tv_score_card_series_time_address);
        tvSeriesTimeAddress.setText(strTime);
        status = card.getStatus();
        TextView tv_status = view.findViewById(R.id.tv_match_status);
        // Only "notstarted" and "completed" are recognised, ignoring case; any other status shows
        // Live.
        String matchStatus = status.equalsIgnoreCase("notstarted") ? "Upcoming" : (status.equalsIgnoreCase("completed")? "Finished":"Live");
        tv_status.setText(matchStatus);

        if(!status.equalsIgnoreCase("notstarted")){
            String first_batting = card.getFirst_batting();

            // Team keys are uppercased for display. Scores come from innings a_1 and b_1 only,
            // shown as runs/wickets such as "154/6" and overs such as "18.2 Overs".
            String a_short_name = card.getTeams().getA().getKey().toUpperCase();
            String a_runs = "" + card.getInnings().getA_1().getRuns();
            String a_wkts = "" + card.getInnings().getA_1().getWickets();
            String a_overs = "" + card.getInnings().getA_1().getOvers();

            String b_short_name = card.getTeams().getB().getKey().toUpperCase();

            String b_runs = "" + card.getInnings().getB_1().getRuns();
            String b_wkts = "" + card.getInnings().getB_1().getWickets();
            String b_overs = "" + card.getInnings().getB_1().getOvers();


            // Any first_batting value other than "a", ignoring case, puts team b in slot 1.
            if(first_batting.equalsIgnoreCase("a")) {
                TextView team1_name = view.findViewById(R.id.team1_name);
                team1_name.setText(a_short_name);


                TextView team2_name = view.findViewById(R.id.team2_name);
                team2_name.setText(b_short_name);


                TextView team1_score = view.findViewById(R.id.team1_score);
                team1_score.setText(a_runs+"/"+a_wkts);
                TextView team2_score = view.findViewById(R.id.team2_score);
                team2_score.setText(b_runs+"/"+b_wkts);

                TextView team1_over = view.findViewById(R.id.team1_over);
                team1_over.setText(a_overs+" Overs");
                TextView team2_over = view.findViewById(R.id.team2_over);
                team2_over.setText(b_overs+" Overs");

                int  team1LogoRes = teamLogoRes(a_short_name.toLowerCase());
                int  team2LogoRes = teamLogoRes(b_short_name.toLowerCase());
                RequestCreator team1LogoRequest = Picasso.get().load(team1LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team1LogoRequest.noFade();
                // findViewById is typed by inference here, so the team_name_1_iv view must be an
                // ImageView or the implicit cast throws at runtime.
                team1LogoRequest.into(view.findViewById(R.id.team_name_1_iv), null);
                RequestCreator team2LogoRequest = Picasso.get().load(team2LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team2LogoRequest.noFade();
                team2LogoRequest.into(view.findViewById(R.id.team_name_2_iv), null);


            }else{
                TextView team1_name = view.findViewById(R.id.team1_name);
                team1_name.setText(b_short_name);


                TextView team2_name = view.findViewById(R.id.team2_name);
                team2_name.setText(a_short_name);


                TextView team1_score = view.findViewById(R.id.team1_score);
                team1_score.setText(b_runs+"/"+b_wkts);
                TextView team2_score = view.findViewById(R.id.team2_score);
                team2_score.setText(a_runs+"/"+a_wkts);

                TextView team1_over = view.findViewById(R.id.team1_over);
                team1_over.setText(b_overs+" Overs");
                TextView team2_over = view.findViewById(R.id.team2_over);
                team2_over.setText(a_overs+" Overs");

                int  team1LogoRes = teamLogoRes(b_short_name.toLowerCase());
                int  team2LogoRes = teamLogoRes(a_short_name.toLowerCase());
                RequestCreator team1LogoRequest = Picasso.get().load(team1LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team1LogoRequest.noFade();
                team1LogoRequest.into(view.findViewById(R.id.team_name_1_iv), null);
                RequestCreator team2LogoRequest = Picasso.get().load(team2LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team2LogoRequest.noFade();
                team2LogoRequest.into(view.findViewById(R.id.team_name_2_iv), null);

            }
        }
        else {
            // Splits on the literal, case-sensitive "vs", e.g. "indvsaus" gives "ind" and "aus".
            // The lowercased pieces feed teamLogoRes, which also trims surrounding spaces.
            String[] splits = card.getShort_name().split("vs");
            if (splits.length >= 2) {
                teamName1 = splits[0];
                teamName2 = splits[1];
                teamName1 = teamName1.toLowerCase();
                teamName2 = teamName2.toLowerCase();

                TextView team1_name = view.findViewById(R.id.team1_name);
                team1_name.setText(teamName1.toUpperCase());


                TextView team2_name = view.findViewById(R.id.team2_name);
                team2_name.setText(teamName2.toUpperCase());


                int team1LogoRes = teamLogoRes(teamName1);
                int team2LogoRes = teamLogoRes(teamName2);
                RequestCreator team1LogoRequest = Picasso.get().load(team1LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team1LogoRequest.noFade();
                team1LogoRequest.into(view.findViewById(R.id.team_name_1_iv), null);
                RequestCreator team2LogoRequest = Picasso.get().load(team2LogoRes).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team2LogoRequest.noFade();
                team2LogoRequest.into(view.findViewById(R.id.team_name_2_iv), null);

            } else {
                // This runs when the short name has no "vs", so the logos come from the team keys.
                RequestCreator team1LogoRequest = Picasso.get().load(teamLogoRes(card.getTeams().getA().getKey())).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team1LogoRequest.noFade();
                team1LogoRequest.into(view.findViewById(R.id.team_name_1_iv), null);
                RequestCreator team2LogoRequest = Picasso.get().load(teamLogoRes(card.getTeams().getB().getKey())).placeholder(R.drawable.default_image).error(R.drawable.default_image);
                team2LogoRequest.noFade();
                team2LogoRequest.into(view.findViewById(R.id.team_name_2_iv), null);
            }
        }

        // Completed matches overwrite the favourite text set earlier with the winner's key and
        // show the result message from msgs.info.
        if(status.equalsIgnoreCase("completed")){
            String winnerKey;
            // Unlike the first-batting test, this comparison is case-sensitive, so any winner
            // value other than exactly "a" selects team b.
            if(card.getWinner_team().equals("a")){
                winnerKey = card.getTeams().getA().getKey();
            }
            else{
                winnerKey = card.getTeams().getB().getKey();
            }
            TextView tvLandingText=view.findViewById(R.id.tv_landing_text);
            tvFavTeam.setText(winnerKey.toUpperCase());
            tvLandingText.setText(card.getMsgs().getInfo());
        }


        // The handler reads cards at click time using the captured position, so after setCards it
        // opens whichever card now sits at that index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext,LiveMatchDetailActivity.class);
                String matchKey = cards.get(position).getKey();
                String shortName = cards.get(position).getShort_name();
                intent.putExtra("key",matchKey);
                intent.putExtra("shortName",shortName);
                appContext.startActivity(intent);
            }
        });
        ((ViewPager) container).addView(view,0);
        // The returned view is the page key that isViewFromObject compares by identity.
        return  view;
    }

    @Override
    public int getCount() {
        // Reads the current list, so the count changes as soon as setCards swaps the field.
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return (view==o);
    }

    @Override
    public int getItemPosition(Object object) {
        // every page is recreated when the data changes
        return POSITION_NONE;
    }

    /**
     * Removes the view that instantiateItem added for this page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View) object);
    }

    /**
     * Lowercases and trims the name, e.g. "AUS " becomes "aus", and falls back to default_image
     * for names not in flagIds.
     */
    public static int teamLogoRes(String team_name) {
        Map<String, Integer> flagIds = FlagResources.flagIds;
        boolean containsDrawable = flagIds.containsKey(team_name.toLowerCase().trim());
        if (containsDrawable) {
            return flagIds.get(team_name.toLowerCase().trim());
        } else {
            return R.drawable.default_image;
        }
    }

    /**
     * The list is swapped before the notifications, so the count that getCount reports already matches
     * the new data when observers react.
     */
    public void setCards(ArrayList<RecentMatchesApiResponse.Card> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }
}

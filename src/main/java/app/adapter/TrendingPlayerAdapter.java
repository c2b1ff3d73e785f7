/*
 * Shows trending players in a RecyclerView with rv_item_team_list rows: the player name, the team
 * name, and the team's flag in the round image instead of a player photo. The flag resource is
 * found by MatchUtils.getFlagResource from the lower-cased team key and loaded with Picasso, with
 * a default image while loading and on error. Each bind writes both texts and starts a fresh image
 * load, so recycled rows show only the current player.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordero.R;
import com.nordero.models.data.TrendingPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import app.cricket.util.MatchUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class TrendingPlayerAdapter extends RecyclerView.Adapter {
    /**
     * Each adapter keeps its own list, so a second adapter does not change what the first shows.
     */
    public ArrayList<TrendingPlayer> trendingPlayers;
    public Context context;

    public TrendingPlayerAdapter(Context context, ArrayList<TrendingPlayer> trendingPlayers) {
        this.context = context;
        this.trendingPlayers = trendingPlayers;
    }

    /**
     * Reuses the squad row layout; the view with id tvPlayerStatus holds the team name here, not a
     * player type.
     */
    public class TrendingPlayerViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameText;
        public TextView teamText;

        public TrendingPlayerViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_player_image);
            nameText = itemView.findViewById(R.id.tv_player_name);
            teamText = itemView.findViewById(R.id.tvPlayerStatus);
        }
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView can attach the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item view

        return new TrendingPlayerViewHolder(LayoutInflater.from(context).inflate(
                R.layout.rv_item_team_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return trendingPlayers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only creates TrendingPlayerViewHolder.
        TrendingPlayerViewHolder trendingPlayerViewHolder = (TrendingPlayerViewHolder) holder;
        TrendingPlayer player = trendingPlayers.get(position);

        trendingPlayerViewHolder.nameText.setText(player.getPlayerName());
        // The team name goes into the view the squad adapters use for the player type.
        trendingPlayerViewHolder.teamText.setText(player.getTeamName());

        // The image is a local flag resource chosen from the team key in lower case, so players
        // from the same team get the same flag.
        RequestCreator imageRequest = Picasso.get().load(MatchUtils.getFlagResource(player.getTeamkey().toLowerCase()));
        imageRequest.placeholder(R.drawable.default_image);
        imageRequest.error(R.drawable.default_image);
        imageRequest.noFade();
        // A null callback means nothing reacts when the flag finishes loading or falls back to the
        // default image.
        imageRequest.into(trendingPlayerViewHolder.avatarView, null);
    }
}

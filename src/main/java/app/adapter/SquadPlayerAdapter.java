/*
 * Shows squad players in a RecyclerView with rv_item_team_list rows: name, player type and a round
 * avatar. onBindViewHolder sets both texts and then starts a Picasso load from the player's key
 * into the avatar, with a default image while loading and on error. SquadMemberAdapter has the
 * same body.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordero.R;
import com.nordero.models.data.TeamsSquad;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class SquadPlayerAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Each adapter keeps its own list, so a second adapter does not change what the first shows.
     */
    public ArrayList<TeamsSquad.PlayerData> players;

    public SquadPlayerAdapter(Context context, ArrayList<TeamsSquad.PlayerData> players) {
        this.context = context;
        this.players = players;
    }

    /**
     * Looks up the avatar, name and status views once per inflated row; binds only change their
     * contents.
     */
    public class SquadPlayerViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameText;
        public TextView statusText;

        public SquadPlayerViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_player_image);
            nameText = itemView.findViewById(R.id.tv_player_name);
            statusText = itemView.findViewById(R.id.tvPlayerStatus);
        }
    }

    /**
     * Uses the same row layout as SquadMemberAdapter and TrendingPlayerAdapter, so the view ids in
     * the holder must exist in rv_item_team_list.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item view

        return new SquadPlayerViewHolder(LayoutInflater.from(context).inflate(
                R.layout.rv_item_team_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast, since onCreateViewHolder creates no other holder type.
        SquadPlayerViewHolder squadPlayerViewHolder = (SquadPlayerViewHolder) holder;
        TeamsSquad.PlayerData player = players.get(position);

        squadPlayerViewHolder.nameText.setText(player.getName());
        // The player type fills the view with id tvPlayerStatus.
        squadPlayerViewHolder.statusText.setText(player.getPlayerType());

        // The key is used as the image address; while the load runs, and if it fails, the avatar
        // shows the default image.
        RequestCreator imageRequest = Picasso.get().load(player.getKey());
        imageRequest.placeholder(R.drawable.default_image);
        imageRequest.error(R.drawable.default_image);
        imageRequest.noFade();
        // No completion callback is given, so nothing reacts when the image arrives or fails.
        imageRequest.into(squadPlayerViewHolder.avatarView, null);
    }
}

/*
 * Opens the match detail screen for the card at a fixed position, passing its key and short name
 * as the "key" and "shortName" extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.nordero.ui.activity.LiveMatchDetailActivity;

public class MatchClickListener implements View.OnClickListener{

    public final int position;
    public final LiveMatchAdapter adapter;

    public MatchClickListener(LiveMatchAdapter adapter, int position){
        this.adapter = adapter;
        this.position= position;
    }

    @Override
    public void onClick(View view) {
        // The card is read from LiveMatchAdapter's static list at tap time, not bind time, so it
        // comes from whatever list that field holds then.
        Intent intent = new Intent(adapter.context, LiveMatchDetailActivity.class);
        String matchKey = LiveMatchAdapter.cards.get(position).getKey();
        String shortName = LiveMatchAdapter.cards.get(position).getShort_name();
        intent.putExtra("key",matchKey);
        intent.putExtra("shortName",shortName);
        adapter.context.startActivity(intent);

    }
}

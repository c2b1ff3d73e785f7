package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nordero.ui.activity.LiveMatchDetailActivity;

/**
 * Opens the match detail screen for one row.
 */
public class MatchClickListener implements View.OnClickListener{

    /**
     * The position is captured at bind time.
     */
    public final int position;
    public final LiveMatchAdapter adapter;

    public MatchClickListener(LiveMatchAdapter adapter, int position){
        this.adapter = adapter;
        this.position= position;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        Intent intent = new Intent(adapter.context, LiveMatchDetailActivity.class);
        // The card is read from the static list when clicked, so it indexes whatever list was set
        // most recently.
        String m_key = LiveMatchAdapter.cards.get(position).getKey();
        String short_name = LiveMatchAdapter.cards.get(position).getShort_name();
        intent.putExtra("key",m_key);
        intent.putExtra("shortName",short_name);
        adapter.context.startActivity(intent);

    }
}

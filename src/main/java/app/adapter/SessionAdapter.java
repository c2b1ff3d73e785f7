/*
 * Shows OnSessionResponse.MData.AData entries in a RecyclerView, one rv_item_session row each.
 * Each row shows the name, the no and yes labels with their values, and a status.
 * onCreateViewHolder builds rows, and onBindViewHolder copies each getter straight into its
 * TextView, with no formatting and no hiding of empty values.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordero.R;
import com.nordero.models.response.temp.OnSessionResponse;

import java.util.ArrayList;

public class SessionAdapter extends RecyclerView.Adapter {
    /**
     * The list's size is the row count, and onBindViewHolder reads the entry at each position.
     */
    public ArrayList<OnSessionResponse.MData.AData> sessionList;
    public Context context;

    public SessionAdapter(Context context, ArrayList<OnSessionResponse.MData.AData> sessionList) {
        this.context = context;
        this.sessionList = sessionList;
    }

    /**
     * Holds the six TextViews of one row, found once when the row is inflated and reused after
     * recycling.
     */
    public class SessionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView noText;
        public TextView noValueText;
        public TextView yesText;
        public TextView yesValueText;
        public TextView statusText;

        public SessionViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.sessionName);
            noText = itemView.findViewById(R.id.sessionNo);
            noValueText = itemView.findViewById(R.id.sessionNoValue);
            yesText = itemView.findViewById(R.id.sessionYes);
            yesValueText = itemView.findViewById(R.id.sessionYesValue);
            statusText = itemView.findViewById(R.id.sessionStatus);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item view

        return new SessionViewHolder(LayoutInflater.from(context).inflate(
                R.layout.rv_item_session, parent, false));
    }

    @Override
    public int getItemCount() {
        return sessionList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SessionViewHolder.
        SessionViewHolder sessionViewHolder = (SessionViewHolder) holder;
        OnSessionResponse.MData.AData sessionItem = sessionList.get(position);

        // Every field is written on each bind, so a recycled row never keeps text from the entry
        // it showed before.
        sessionViewHolder.nameText.setText(sessionItem.getName());
        sessionViewHolder.noText.setText(sessionItem.getNo());
        sessionViewHolder.noValueText.setText(sessionItem.getNoValue());
        sessionViewHolder.yesText.setText(sessionItem.getYes());
        sessionViewHolder.yesValueText.setText(sessionItem.getYesValue());
        sessionViewHolder.statusText.setText(sessionItem.getStatus());
    }
}

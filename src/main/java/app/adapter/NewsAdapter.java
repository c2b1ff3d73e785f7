/*
 * Shows a list of CricketNews items in a RecyclerView, one card per item with its title,
 * description and updated time. onCreateViewHolder inflates a row and caches its views in
 * NewsViewHolder. onBindViewHolder fills those views from the list entry at the given position and
 * attaches a NewsClickListener, which passes the tapped item to the NewsCallback held in the
 * listener field.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nordero.R;
import com.nordero.models.CricketNews;

import app.news.callback.NewsCallback;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * getItemCount returns this list's size, and onBindViewHolder reads it by position, so each
     * index is one card.
     */
    public List<CricketNews> newsList;
    /**
     * NewsClickListener reads this field through the adapter when a card is clicked, not when the
     * card is bound.
     */
    public NewsCallback listener;



    public NewsAdapter(Context context, List<CricketNews> news, NewsCallback listener) {
        this.context = context;
        this.newsList = news;
        this.listener = listener;
    }

    /**
     * Finds the card's child views once for each inflated row, so a recycled row only has its text
     * reset on bind.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descriptionText;
        public TextView timeText;
        public CardView cardView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_news_title);
            descriptionText = itemView.findViewById(R.id.tv_news_description);
            timeText = itemView.findViewById(R.id.tv_news_time);
            cardView  = itemView.findViewById(R.id.card_news_root);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent only supplies layout params, and the RecyclerView adds the
        // row itself.
        return new NewsViewHolder(LayoutInflater.from(context).inflate(
                R.layout.rv_item_home_news_feeds, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        CricketNews news = newsList.get(position);

        newsViewHolder.titleText.setText(news.getTitle());
        newsViewHolder.descriptionText.setText(news.getDescription());
        newsViewHolder.timeText.setText(news.getUpdatedTime());

        // A new listener is made on every bind, so a recycled card reports the item it shows now,
        // not the one it showed before.
        newsViewHolder.cardView.setOnClickListener(new NewsClickListener(this, news));

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}

/*
 * Click handler for one news card: it keeps the adapter and the bound item, and on click hands the
 * item to the adapter's NewsCallback.
 */
package app.adapter;

import android.view.View;

import com.nordero.models.CricketNews;

public class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final CricketNews news;
    public NewsClickListener(NewsAdapter adapter, CricketNews news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onNewsReceived(news);
    }

}

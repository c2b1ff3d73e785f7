/*
 * Hides the news screen's progress bar once the WebView reports that a page finished loading,
 * looking the bar up by id on each call.
 */
package app.ui.handlers

import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.nordero.R
import com.nordero.ui.activity.NewsWebActivity

class LoadingWebViewClient(private val activity: NewsWebActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        Log.d("criclive", "Page Loaded")
        activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }
}

/*
 * Loads the intent's URL into the layout's WebView, with LoadingWebViewClient set before the load
 * starts so it sees the first page. A missing extra is passed as an empty string rather than null.
 */
package com.nordero.ui.activity

import android.os.Bundle
import android.webkit.WebView
import app.di.BaseActivity
import app.ui.handlers.LoadingWebViewClient
import com.nordero.R

/**
 * Shows the news page given as the "Url" extra.
 */
class NewsWebActivity : BaseActivity() {
    override fun initViews() {}

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_news_web)
        val webView = findViewById<WebView>(R.id.web_view)
        webView.webViewClient = LoadingWebViewClient(this)
        webView.loadUrl(intent.getStringExtra("Url") ?: "")
    }
}

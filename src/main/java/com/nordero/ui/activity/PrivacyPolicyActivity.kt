/*
 * Sets the title extra as given and parses the content extra as HTML in legacy mode, so its tags
 * become styled text. A missing content extra is parsed as empty text, and a missing title sets
 * null, which the TextView shows as empty.
 */
package com.nordero.ui.activity

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import app.di.BaseActivity
import com.nordero.R

/**
 * Shows the "title" extra and the HTML of the "content" extra.
 */
class PrivacyPolicyActivity : BaseActivity() {
    override fun initViews() {}

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_privacy_policy)
        findViewById<TextView>(R.id.privacy_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.privacy_content).text =
            Html.fromHtml(intent.getStringExtra("content") ?: "", Html.FROM_HTML_MODE_LEGACY)
    }
}

/*
 * Models a cricket news reply: status fields, cache metadata, and a data wrapper that holds the
 * list of news items.
 */
package com.nordero.models.response

data class CricketNewsResponse(
    val Etag: Any,
    val cache_key: String,
    val data: Data,
    val expires: String,
    val status: Boolean,
    val status_code: Int,
    val version: String
) {
    data class Data(
        val news: List<News>
    )

    /**
     * Each news item carries two description fields, a link, a title and an update string.
     */
    data class News(
        val description: String,
        val description_text: String,
        val link: String,
        val title: String,
        val updated: String
    )
}

/*
 * Serializable news item holding the title, description, link and update time.
 */
package com.nordero.models

import java.io.Serializable

data class CricketNews(
    var title: String,
    var description: String,
    var link: String,
    var updatedTime: String
): Serializable

/*
 * Read-only market snapshot for a match; every field is nullable, so readers must handle null.
 */
package com.nordero.models.data

data class MarketData(
    val matchId: String?,
    val teamName: String?,
    val startTime: String?,
    val status: String?,
    val volume: String?,
    val matchType: String?,
    val backF: String?,
    val layF: String?,
    val backS: String?,
    val layS: String?
)

/*
 * Pairs a player's name and key with their team's name and key.
 */
package com.nordero.models.data

data class TrendingPlayer(
    val teamName: String,
    val teamkey: String,
    val playerName: String,
    val playerKey: String
)

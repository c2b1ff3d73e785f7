/*
 * Immutable values for creating a contest: fee, participant cap, joining window, dates and user
 * reference.
 */
package com.nordero.models.data

data class CreateContestData(
    val entry_fee: Int,
    val expiryDate: String,
    val joining_window: Int,
    val match_id: Int,
    val max_participants: Int,
    val name: String,
    val prize_distribution_id: Int,
    val startDate: String,
    val userRefId: String
)

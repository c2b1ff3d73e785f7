/*
 * Mutable, serializable record of one match; every field, including start time and result, is a
 * String.
 */
package com.nordero.models

import java.io.Serializable

data class Match(
    var matchId: String,
    var title: String,
    var startTime: String,
    var teamA: String,
    var teamB: String,
    var place: String,
    var result: String,
    var format: String,
    var teamAKey: String,
    var teamBKey: String
): Serializable

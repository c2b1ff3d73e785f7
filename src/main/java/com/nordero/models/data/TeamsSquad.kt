/*
 * Holds two sides' playing elevens as Serializable player lists.
 */
package com.nordero.models.data

import java.io.Serializable

data class TeamsSquad (
    val playing_xi_a: ArrayList<PlayerData>,
    val playing_xi_b : ArrayList<PlayerData>,

    ): Serializable{
    /**
     * Must stay Serializable so the outer squad can serialize; only name is mutable.
     */
    data class PlayerData(
        var name :String,
        val playerType:String,
        val imageurl:String,
        val key:String

    ): Serializable
}

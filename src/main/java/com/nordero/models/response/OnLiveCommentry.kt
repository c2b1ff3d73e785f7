/*
 * Nests a list of MData under string c, and each MData's list a may be null.
 */
package com.nordero.models.response

data class OnLiveCommentry(
    val c: String,
    val m: List<MData>
) {
    data class MData(
        val a: List<String>?,
        val h: String,
        val m: String
    )
}

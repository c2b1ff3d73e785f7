/*
 * Immutable response holding MData entries; only their string list may be null.
 */
package com.nordero.models.response.temp

data class OnSessionRemoveResponse (
    val c : String,
    val m: List<MData>
){
    data class MData (
        val a: List<String>?,
        val h: String,
        val m: String
    )
}

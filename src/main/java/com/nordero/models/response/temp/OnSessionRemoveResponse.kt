package com.nordero.models.response.temp

data class OnSessionRemoveResponse (
    val C : String,
    val M: List<MData>
){
    data class MData (
        val A: List<String>?,
        val H: String,
        val M: String
    )
}
